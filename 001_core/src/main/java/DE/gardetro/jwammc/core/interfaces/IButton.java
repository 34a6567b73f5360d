/*
 * Plain button type adding nothing to IAbstractButton; createButton and createLink both return it.
 */
package DE.gardetro.jwammc.core.interfaces;

public interface IButton extends IAbstractButton {
    public static final String RCS_REVISION = "$Revision: 200631 $"; //$NON-NLS-1$
}
