/*
 * Button subtype declaring only its revision constant.
 */
package DE.gardetro.jwammc.core.interfaces;

public interface ITaskbarIcon extends IAbstractButton {

    public static final String RCS_REVISION = "$Revision: 200631 $"; //$NON-NLS-1$

}
