package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.IPasswordField;

import javax.swing.JPasswordField;

/**
 * Wrapper um JPasswordField.
 * 
 * @version $Revision: 200822 $
 */
public class JPasswordFieldWrapper extends JTextFieldWrapper implements IPasswordField {

	/**
	 * RCS Revision.
	 */
	public static final String RCS_REVISION = "$Revision: 200822 $";

	/**
	 * Standard-Konstruktor.
	 */
	public JPasswordFieldWrapper() {
		// Replaces the delegate that JTextFieldWrapper set, so the cast in getPassword holds.
		setDelegationObject(new JPasswordField());
	}

	/**
	 * Liefert das Password aus dem Password-Feld.
	 * 
	 * @return Password
	 */
	public String getPassword() {
		// Copies the field's chars into a new String; an empty field yields "".
		return (new String(((JPasswordField) getDelegationObject()).getPassword()));
	}
}
