/*
 * Check box type; it adds nothing to IToggleButton.
 */
package DE.gardetro.jwammc.core.interfaces;

public interface ICheckBox extends IToggleButton {
    public static final String RCS_REVISION = "$Revision: 200631 $"; //$NON-NLS-1$
}
