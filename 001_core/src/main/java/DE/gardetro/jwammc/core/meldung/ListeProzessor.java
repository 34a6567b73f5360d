/*
 * Shows a ListeMeldung in a ListeDialog and handles its buttons: the command equal to the second
 * entry of Meldung.OK_ZWISCHENABLAGE copies the list texts to the system clipboard, and any other
 * command, null included, goes to MeldungProzessor.actionPerformed, which disposes the dialog and
 * passes the command on to the Reaktion.
 */
package DE.gardetro.jwammc.core.meldung;

import DE.gardetro.util.meldung.ListeMeldung;
import DE.gardetro.util.meldung.Meldung;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.util.List;

/** Prozessor fuer {@link ListeMeldung}.
 */
public class ListeProzessor extends MeldungProzessor {
    public static final String RCS_REVISION = "$Revision: 279082 $";

	/**
	 * Konstruktor.
	 * 
	 * @param meldung die anzuzeigende Meldung.
	 */
	protected ListeProzessor(ListeMeldung meldung) {
		super(meldung);
	}

	/**
	 * @see MeldungProzessor#createDialog(Object)
	 */
	public void createDialog(Object parentComponent) {
		setDialog(new ListeDialog(this, parentComponent));
	}

	/** Zusaetzliches Handling fuer ListeMeldungen: Kopieren in die Zwischenablage.
	 * 
	 * @see MeldungProzessor#actionPerformed(String)
	 */
	public void actionPerformed(String actionCommand) {
		if (actionCommand != null) {
			if(actionCommand.equals(Meldung.OK_ZWISCHENABLAGE[1])) {
				copyToClipboard();
				// Returning here skips disposeDialog, so the dialog stays open after copying and
				// can still be closed by another button.
				return;			
			}
		}
		super.actionPerformed(actionCommand);
	}
	
	private void copyToClipboard() {
		Clipboard clipBoard = Toolkit.getDefaultToolkit().getSystemClipboard();
		StringBuffer buffer = new StringBuffer();
		// Each element is written in its string form followed by a newline, so an empty list puts
		// an empty string on the clipboard.
		for (Object elem : getMeldungListe()) {
			buffer.append(elem + "\n");
		}
		StringSelection sel = new StringSelection(buffer.toString());
		clipBoard.setContents(sel, null);
	}

	public ListeMeldung getMeldung() {
		return (ListeMeldung)super.getMeldung();
	}

	public List getMeldungListe() {
		return getMeldung().getMeldungTexte();
	}

}
