package DE.gardetro.jwammc.core.meldung;

import DE.gardetro.util.meldung.EingabeMeldung;
import DE.gardetro.util.meldung.Meldung;

/**
 * Prozessor fuer {@link EingabeMeldung}.
 */
public class EingabeProzessor extends MeldungProzessor {
    /**
     * Default text for the input field, read by the dialog when it is built.
     */
    private String defaultEingabe;
    public static final String RCS_REVISION = "$Revision: 279082 $";

    /**
     * Konstruktor.
     * 
     * @param meldung die anzuzeigende Meldung.
     */
    protected EingabeProzessor(EingabeMeldung meldung) {
        super(meldung);
        // Taken from the Meldung when the processor is created. A later call to setDefaultEingabe
        // only takes effect if it comes before createDialog.
        setDefaultEingabe(meldung.getEingabeText());
    }

    /** Erzeugt den Dialog fuer die Anzeige des Inhalts der zugeordneten Meldung.
     * @param parentComponent Fenster, zu dem der Dialog modal sein soll.  */
    public void createDialog(Object parentComponent) {
        setDialog(new EingabeDialog(this, parentComponent));
    }


    /** Verarbeitet die Benutzerantwort des abgeleiteten {@link MeldungDialog}.
     * 
     * @param actionCommand Mit dem Ergebnis der Vorgangsbestaetigung belegter 
     *  ActionCommand des Dialogs. */
    public void actionPerformed(String actionCommand) {
        // Stays null for every command except the first OK_ABBRECHEN option, including null and a
        // closed window. So the Reaktion gets the entered text or null, never the command string.
        String result = null;
        if (actionCommand != null) {
            if (actionCommand.equals(Meldung.OK_ABBRECHEN[0])) {
                // Must be read before disposeDialog, which sets the dialog to null.
                result = getDialog().getEingabeText();
            }
        }
        disposeDialog();
        if (getReaktion() != null) {
            getReaktion().ausfuehren(result);
        }
    }

    /**
     * @see MeldungProzessor#getDialog()
     */
    protected EingabeDialog getDialog() {
        // The cast holds only between createDialog and disposeDialog. Outside that window the
        // dialog is null.
        return (EingabeDialog) super.getDialog();
    }


    /** Setzt die anzuzeigende Standard-Eingabe, die im Dialog vorbelegt wird.
     * 
     * @param defaultEingabe Standard-Eingabetext.
     */
    protected void setDefaultEingabe(String defaultEingabe) {
        this.defaultEingabe = defaultEingabe;
    }


    /** Getter fuer die Standard-Eingabe.
     * 
     * @return Standard-Eingabetext. */
    protected String getDefaultEingabe() {
        return defaultEingabe;
    }

}
