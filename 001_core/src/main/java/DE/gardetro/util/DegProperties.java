package DE.gardetro.util;

/**
 * Laufzeiteigenschaften des Prozesses: Standalone-Client oder Server.
 */
public final class DegProperties {
    public static final String RCS_REVISION = "$Revision$";

    private static final DegProperties INSTANCE = new DegProperties();

    private volatile boolean server;

    private DegProperties() {
    }

    /**
     * @return die Eigenschaften des Prozesses.
     */
    public static DegProperties getInstance() {
        return INSTANCE;
    }

    /** Kennzeichnet den Prozess als Server. */
    public void setServer() {
        server = true;
    }

    /**
     * @return true, solange der Prozess nicht als Server gekennzeichnet ist.
     */
    public boolean isStandalone() {
        return !server;
    }
}
