package DE.gardetro.allg;

/**
 * Erzeugt {@link Konfig}-Objekte. Jeder Aufruf liefert ein neues Objekt.
 */
public final class KonfigFactory {
    public static final String RCS_REVISION = "$Revision$";

    private KonfigFactory() {
    }

    /**
     * @return Konfig ohne Quellen.
     */
    public static Konfig getKonfig() {
        return new Konfig();
    }

    /**
     * @param name Name der Quelle (mit Punkten oder Schraegstrichen).
     * @return Konfig mit dieser Quelle.
     */
    public static Konfig getKonfig(String name) {
        Konfig konfig = new Konfig();
        konfig.addParamSource(name);
        return konfig;
    }

    /**
     * @param namen Namen der Quellen; die erste gewinnt bei gleichen Schluesseln.
     * @return Konfig mit diesen Quellen.
     */
    public static Konfig getKonfig(String[] namen) {
        Konfig konfig = new Konfig();
        for (String name : namen) {
            konfig.addParamSource(name);
        }
        return konfig;
    }
}
