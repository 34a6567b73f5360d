/*
 * Close icon treated as a button; it adds nothing to IAbstractButton.
 */
package DE.gardetro.jwammc.core.interfaces;

public interface ICloseIcon extends IAbstractButton {
    public static final String RCS_REVISION = "$Revision: 200631 $"; //$NON-NLS-1$
}
