package DE.gardetro.util.meldung;

import java.util.List;

/**
 * Meldung mit einer Liste von Zeilen, die in die Zwischenablage kopiert werden koennen; Optionen
 * {@link Meldung#OK_ZWISCHENABLAGE}.
 */
public class ListeMeldung extends Meldung {
    public static final String RCS_REVISION = "$Revision$";

    private final List meldungTexte;

    /**
     * @param text Text der Meldung.
     * @param art Art der Meldung.
     * @param titel Titel des Fensters.
     * @param meldungTexte anzuzeigende Zeilen.
     */
    public ListeMeldung(String text, MeldungArt art, String titel, List meldungTexte) {
        super(text, art, titel, OK_ZWISCHENABLAGE);
        this.meldungTexte = meldungTexte;
    }

    /**
     * @return die anzuzeigenden Zeilen.
     */
    public List getMeldungTexte() {
        return meldungTexte;
    }
}
