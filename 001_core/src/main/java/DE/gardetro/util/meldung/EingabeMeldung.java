package DE.gardetro.util.meldung;

/**
 * Meldung, die eine Texteingabe erfragt; Optionen OK und Abbrechen.
 */
public class EingabeMeldung extends Meldung {
    public static final String RCS_REVISION = "$Revision$";

    private String eingabeText;

    /**
     * @param text Text der Meldung.
     * @param art Art der Meldung.
     * @param titel Titel des Fensters.
     */
    public EingabeMeldung(String text, MeldungArt art, String titel) {
        super(text, art, titel, OK_ABBRECHEN);
    }

    /**
     * @return Vorbelegung des Eingabefelds oder null.
     */
    public String getEingabeText() {
        return eingabeText;
    }

    /**
     * @param eingabeText Vorbelegung des Eingabefelds.
     */
    public void setEingabeText(String eingabeText) {
        this.eingabeText = eingabeText;
    }
}
