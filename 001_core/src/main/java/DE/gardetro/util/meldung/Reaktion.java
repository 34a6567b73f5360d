package DE.gardetro.util.meldung;

/**
 * Rueckruf mit der Antwort des Benutzers auf eine Meldung.
 *
 * @param <T> Typ der Antwort.
 */
public interface Reaktion<T> {
    public static final String RCS_REVISION = "$Revision$";

    /**
     * @param ergebnis Antwort des Benutzers, z.B. die gewaehlte Option.
     */
    void ausfuehren(T ergebnis);
}
