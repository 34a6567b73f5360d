/*
 * Component type with no operations beyond those of IComponent.
 */
package DE.gardetro.jwammc.core.interfaces;

public interface ISeparator extends IComponent{

    public static final String RCS_REVISION = "$Revision: 200631 $"; //$NON-NLS-1$

}
