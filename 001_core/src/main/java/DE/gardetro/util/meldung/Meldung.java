package DE.gardetro.util.meldung;

/**
 * Inhalt einer Meldung an den Benutzer: Text (Zeilen durch <code>\n</code> getrennt), Titel, Art, Antwortoptionen
 * und Standardoption. Die Optionen sind zugleich die Antworten an die {@link Reaktion} und die Schluesselpraefixe der
 * Beschriftungen (<code>&lt;Option&gt;.Text</code>).
 */
public class Meldung {
    public static final String RCS_REVISION = "$Revision$";

    public static final String[] OK = {"OK"};
    public static final String[] OK_ABBRECHEN = {"OK", "Abbrechen"};
    public static final String[] ABBRECHEN = {"Abbrechen"};
    public static final String[] JA_NEIN = {"Ja", "Nein"};
    public static final String[] JA_NEIN_ABBRECHEN = {"Ja", "Nein", "Abbrechen"};
    public static final String[] OK_ZWISCHENABLAGE = {"OK", "Zwischenablage"};

    private final String text;
    private String titel;
    private MeldungArt art;
    private String[] optionen;
    private String defaultOption;

    /**
     * Standardmeldung ohne Titel mit der Option OK.
     *
     * @param text Text der Meldung.
     */
    public Meldung(String text) {
        this(text, MeldungArt.STANDARD, "");
    }

    /**
     * Meldung mit der Option OK.
     *
     * @param text Text der Meldung.
     * @param art Art der Meldung.
     * @param titel Titel des Fensters.
     */
    public Meldung(String text, MeldungArt art, String titel) {
        this(text, art, titel, OK);
    }

    /**
     * @param text Text der Meldung.
     * @param art Art der Meldung.
     * @param titel Titel des Fensters.
     * @param optionen Antwortoptionen.
     */
    public Meldung(String text, MeldungArt art, String titel, String[] optionen) {
        this.text = text;
        this.art = art;
        this.titel = titel;
        this.optionen = optionen;
    }

    public String getText() {
        return text;
    }

    public String getTitel() {
        return titel;
    }

    public void setTitel(String titel) {
        this.titel = titel;
    }

    public MeldungArt getArt() {
        return art;
    }

    /**
     * @param code Code der Art, siehe {@link MeldungArt}.
     */
    public void setArt(int code) {
        this.art = MeldungArt.zuCode(code);
    }

    public String[] getOptionen() {
        return optionen;
    }

    public void setOptionen(String[] optionen) {
        this.optionen = optionen;
    }

    /**
     * @return Standardoption oder null.
     */
    public String getDefaultOption() {
        return defaultOption;
    }

    public void setDefaultOption(String defaultOption) {
        this.defaultOption = defaultOption;
    }
}
