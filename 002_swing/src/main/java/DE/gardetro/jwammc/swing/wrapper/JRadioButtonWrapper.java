package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.IRadioButton;

import javax.swing.JRadioButton;

/**
 * Wrapper um einen JRadioButton.
 *
 * @version $Revision: 200822 $
 */
public class JRadioButtonWrapper extends JToggleButtonWrapper implements IRadioButton {

	/**
	 * RCS Revision.
	 */
	public static final String RCS_REVISION = "$Revision: 200822 $";

	/**
	 * Standard-Konstruktor.
	 */
	public JRadioButtonWrapper() {
		// The superclass constructor takes the button, so the delegate is set before any other
		// wrapper code runs.
		super(new JRadioButton());
	}
}
