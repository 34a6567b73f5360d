package DE.gardetro.jwammc.core.meldung;

import DE.gardetro.jwammc.core.pf.PfList;
import DE.gardetro.jwammc.core.pf.PfPanel;
import DE.gardetro.jwammc.core.pf.PfScrollPane;

import java.awt.BorderLayout;
import java.awt.Dimension;

/** Standard-Dialog fuer Anzeige von Listen.
 */
public class ListeDialog extends MeldungDialog {
    public static final String RCS_REVISION = "$Revision: 200631 $";

	/**
	 * Konstruktor.
	 * @param prozessor IMeldungProzessor, von dem der Dialog aufgerufen wird. 
	 */
	public ListeDialog(ListeProzessor prozessor, Object parentComponent) {
		// The superclass constructor calls createZusatzPanel, so the list is filled during
		// construction.
		super(prozessor, parentComponent);
	}

	/**
	 * Liefert PfList als zusaetzliches Panel der Listenmeldung an.
	 * 
	 * @see MeldungDialog#createZusatzPanel()
	 */
    protected PfPanel createZusatzPanel() {
		PfList list = new PfList();
		// Entries appear in the same order as the Meldung texts, which the clipboard copy also
		// uses.
		list.setListData(getProzessor().getMeldungListe());
		
        PfScrollPane scrollPane = new PfScrollPane(list);
        // The panel is placed with weight 1.0 in both directions, so it takes all extra space when
        // the dialog grows.
        scrollPane.setPreferredSize(new Dimension(500, 300));
        PfPanel panel = new PfPanel(new BorderLayout());
        panel.add(scrollPane, BorderLayout.CENTER);
        
        return panel;
	}

	/** Liefert abgeleiteten Meldungsprozessor, von dem dieser Dialog erzeugt wurde.
	 * 
	 * @return ListeProzessor.
	 */
	public ListeProzessor getProzessor() {
		return (ListeProzessor)super.getProzessor();
	}

}
