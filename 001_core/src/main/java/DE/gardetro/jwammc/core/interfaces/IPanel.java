/*
 * Container type that adds nothing beyond its revision constant. IDesktopPanel builds on it.
 */
package DE.gardetro.jwammc.core.interfaces;

public interface IPanel extends IContainer {
    
    public static final String RCS_REVISION = "$Revision: 200631 $"; //$NON-NLS-1$

}
