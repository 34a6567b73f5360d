package DE.gardetro.util.meldung;

/**
 * Zeigt eine Meldung an und gibt die Antwort an eine {@link Reaktion} weiter.
 */
public interface IMeldungProzessor {
    public static final String RCS_REVISION = "$Revision$";

    /**
     * @param reaktion erhaelt die Antwort; darf null sein.
     * @param parentComponent Fenster, zu dem die Anzeige modal ist, oder null.
     */
    void verarbeiteMeldung(Reaktion reaktion, Object parentComponent);
}
