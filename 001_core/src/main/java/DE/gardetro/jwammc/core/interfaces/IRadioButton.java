/*
 * Toggle button subtype adding only its own revision constant.
 */
package DE.gardetro.jwammc.core.interfaces;

public interface IRadioButton extends IToggleButton {

    public static final String RCS_REVISION = "$Revision: 200631 $"; //$NON-NLS-1$

}
