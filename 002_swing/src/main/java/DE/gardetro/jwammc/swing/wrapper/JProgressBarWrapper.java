package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.IProgressBar;

import javax.swing.JProgressBar;

/**
 * Wrapper um ein JProgressBar.
 *
 * @version $Revision: 200822 $
 */
public class JProgressBarWrapper extends JComponentWrapper implements IProgressBar {

	/**
	 * RCS Revision.
	 */
	public static final String RCS_REVISION = "$Revision: 200822 $";

	/**
	 * Standard-Konstruktor.
	 *
	 * @param orientation
	 *          Ausrichtung der ProgressBar
	 */
	public JProgressBarWrapper(int orientation) {
		setDelegationObject(new JProgressBar(orientation));
	}

	/**
	 * @see DE.gardetro.jwammc.core.interfaces.IProgressBar#setCurrentValue(int)
	 */
	public void setCurrentValue(int act) {
		// Swing clamps the value into the current minimum..maximum range.
		getDelegationObject().setValue(act);
	}

	/**
	 * @see DE.gardetro.jwammc.core.interfaces.IProgressBar#setMaxValue(int)
	 */
	public void setMaxValue(int act) {
		// The minimum is reset to 0 on every call. With max 200, setCurrentValue(50) shows 25 %.
		getDelegationObject().setMinimum(0);
		getDelegationObject().setMaximum(act);
	}

	/**
	 * @see DE.gardetro.jwammc.core.interfaces.IProgressBar#setText(java.lang.String)
	 */
	public void setText(String act) {
		// The text is only drawn after setStringPainted(true).
		getDelegationObject().setString(act);
	}

	/**
	 * Macht Text sichtbar. (JWAM)
	 * 
	 * @param actBool
	 *          Anzeigen true / false
	 */
	public void setStringPainted(boolean actBool) {
		getDelegationObject().setStringPainted(actBool);
	}

	/**
	 * Liefert das gewrappte Objekt.
	 *
	 * @return gewrapptes Objekt.
	 */
	@Override
	protected JProgressBar getDelegationObject() {
		return (JProgressBar) super.getDelegationObject();
	}
}
