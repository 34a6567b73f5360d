package DE.gardetro.util.meldung;

/**
 * Art einer Meldung. <code>toString()</code> liefert die Endung des Bildschluessels <code>Image.&lt;art&gt;</code>.
 */
public final class MeldungArt {
    public static final String RCS_REVISION = "$Revision$";

    /** Meldung ohne Bild (Code 0). */
    public static final MeldungArt STANDARD = new MeldungArt("Standard");
    /** Hinweis (Code 1). */
    public static final MeldungArt INFORMATION = new MeldungArt("Information");
    /** Warnung (Code 2). */
    public static final MeldungArt WARNUNG = new MeldungArt("Warnung");
    /** Fehler (Code 3). */
    public static final MeldungArt FEHLER = new MeldungArt("Fehler");
    /** Frage (Code 4). */
    public static final MeldungArt FRAGE = new MeldungArt("Frage");

    /** Die Arten, Index = Code. */
    private static final MeldungArt[] NACH_CODE = {STANDARD, INFORMATION, WARNUNG, FEHLER, FRAGE};

    private final String bezeichnung;

    private MeldungArt(String bezeichnung) {
        this.bezeichnung = bezeichnung;
    }

    /**
     * @param code Code der Art (0 bis 4).
     * @return die Art zum Code.
     */
    static MeldungArt zuCode(int code) {
        if (code < 0 || code >= NACH_CODE.length) {
            throw new IllegalArgumentException("Unbekannte Meldungsart " + code);
        }
        return NACH_CODE[code];
    }

    @Override
    public String toString() {
        return bezeichnung;
    }
}
