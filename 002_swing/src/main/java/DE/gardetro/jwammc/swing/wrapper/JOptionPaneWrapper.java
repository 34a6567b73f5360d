package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.IOptionPane;

import javax.swing.JOptionPane;

/**
 * Wrapper um eine Standard-Java-Dialogbox.
 *
 * @version $Revision: 200822 $
 */
public class JOptionPaneWrapper implements IOptionPane {

	/**
	 * RCS Revision.
	 */
	public static final String RCS_REVISION = "$Revision: 200822 $";

	/**
	 * Das gewrappte Objekt.
	 */
	private JOptionPane delegationObject;

	/**
	 * Standard-Konstruktor.
	 */
	public JOptionPaneWrapper() {
		// The stored pane is never used to show dialogs, because both show methods call the static
		// JOptionPane methods.
		setDelegationObject(new JOptionPane());
	}

	/**
	 * @see DE.gardetro.jwammc.core.interfaces.IOptionPane#showMessageDialog(java.lang.Object, java.lang.String, int)
	 */
	public void showMessageDialog(Object meldung, String undinhalt, int meldungsTyp) {
		getDelegationObject();
		// Static call with a null parent: the dialog blocks until closed and uses a default frame
		// rather than an application window.
		JOptionPane.showMessageDialog(null, meldung, undinhalt, meldungsTyp);
	}

	/**
	 * @see DE.gardetro.jwammc.core.interfaces.IOptionPane#showConfirmDialog(java.lang.Object,
	 *      java.lang.String, int, int)
	 */
	public int showConfirmDialog(Object meldung, String undinhalt, int confirm, int meldungsTyp) {
		getDelegationObject();
		// Blocks until the user answers; confirm selects the button set, for example
		// JOptionPane.YES_NO_OPTION. The answer is returned, for example JOptionPane.NO_OPTION.
		return JOptionPane.showConfirmDialog(null, meldung, undinhalt, confirm, meldungsTyp);
	}

	/**
	 * Liefert das gewrappte Objekt.
	 *
	 * @return das gewrappte Objekt.
	 */
	protected JOptionPane getDelegationObject() {
		return delegationObject;
	}

	/**
	 * Setzt das zu wappende Objekt.
	 *
	 * @param actDelegationObject
	 *          Zu wrappendes Objekt
	 */
	protected void setDelegationObject(JOptionPane actDelegationObject) {
		this.delegationObject = actDelegationObject;
	}
}
