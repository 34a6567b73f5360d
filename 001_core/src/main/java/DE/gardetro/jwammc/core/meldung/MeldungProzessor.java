package DE.gardetro.jwammc.core.meldung;

import DE.gardetro.allg.KonfigFactory;
import DE.gardetro.jwam.gui.IToolWindow;
import DE.gardetro.util.meldung.BasisMeldungProzessor;
import DE.gardetro.util.meldung.IMeldungProzessor;
import DE.gardetro.util.meldung.Meldung;
import DE.gardetro.util.meldung.Reaktion;

/**
 * Implementierung von MeldungProzessor, die Dialog wie gewohnt aufbaut, abgeleitete Klassen greifen nach Bedarf ein.
 */
public class MeldungProzessor extends BasisMeldungProzessor implements IMeldungProzessor {

    private Reaktion reaktion;
    private IToolWindow dialog;
    public static final String RCS_REVISION = "$Revision: 279082 $";

    /**
     * Konstruktor.
     * 
     * @param meldung die anzuzeigende Meldung.
     */
    protected MeldungProzessor(Meldung meldung) {
        super(meldung);
        // Same source as the default MeldungDialog configuration.
        setKonfig(KonfigFactory.getKonfig("DE.gardetro.jwammc.core.meldung.Meldung"));
    }

    /** Erzeugt einen Dialog fuer den Meldungsinhalt und zeigt ihn an. Die Benutzerantwort wird an die optional gesetzte
     * {@link Reaktion} weitergegeben.
     * 
     * @param reaktion Zu dieser BasisMeldung zugeordnete Reaktion.
     * @param parentComponent Fenster, zu dem der Dialog modal sein soll.
     */
    public void verarbeiteMeldung(Reaktion reaktion, Object parentComponent) {
        // The Reaktion is set before the dialog is created and shown, because actionPerformed
        // reads it when the user answers.
        setReaktion(reaktion);
        createDialog(parentComponent);
        // createDialog must have run before this; showDialog dereferences the dialog without a
        // check.
        showDialog();
    }

    /** Erzeugt Dialog zum Anzeigen von Meldung.
     * 
     * @param parentComponent Fenster, zu dem der Dialog modal sein soll. */
    public void createDialog(Object parentComponent) {
        this.setDialog(new MeldungDialog(this, parentComponent));
    }


    /** Zeigt den Dialog an. */
    public void showDialog() {
        // Sizes the window to its components before it becomes visible.
        getDialog().pack();
        getDialog().setVisible(true);
    }

    /** Schliesst den Dialog und entfernt ihn. */
    public void disposeDialog() {
        // Afterwards getDialog returns null. Calling disposeDialog again without a new
        // createDialog fails on null.
        getDialog().dispose();
        setDialog(null);
    }

    /** Verarbeitet die Benutzerantwort des abgeleiteten {@link MeldungDialog}.
     * 
     * @param actionCommand Mit dem Ergebnis der Vorgangsbestaetigung belegter ActionCommand des Dialogs. */
    public void actionPerformed(String actionCommand) {
        // The dialog is closed before the Reaktion runs. Without a Reaktion the answer is
        // discarded.
        disposeDialog();
        if (getReaktion() != null) {
            getReaktion().ausfuehren(actionCommand);
        }
    }

    /** Liefert den Dialog, der den Inhalt der Meldung anzeigt.
     * 
     * @return <code>IToolWindow</code>-Dialog, der den Inhalt der Meldung anzeigt. */
    protected IToolWindow getDialog() {
        return dialog;
    }

    /** Setzt den Dialog, der den Meldungsinhalt anzeigt.
     * 
     * @param dialog <code>IToolWindow</code>-Dialog, der den Inhalt der Meldung anzeigen wird. */
    protected void setDialog(IToolWindow dialog) {
        this.dialog = dialog;
    }

    /** Liefert die Reaktion, die noch ausgefuehrt werden muss, nachdem der Vorgang abgeschlossen ist.
    * 
    * @return Abzuarbeitende Reaktion, oder null, falls zurzeit keine vorliegt. */
    protected Reaktion getReaktion() {
        return reaktion;
    }

    /** Setzt die Reaktion, die noch ausgefuehrt werden muss, nachdem der Vorgang abgeschlossen ist.
    * 
    * @param reaktion Abzuarbeitende Reaktion, oder null, falls zurzeit keine vorliegt. */
    protected void setReaktion(Reaktion reaktion) {
        // Kept after the answer is processed. Only the next verarbeiteMeldung replaces it.
        this.reaktion = reaktion;
    }

}
