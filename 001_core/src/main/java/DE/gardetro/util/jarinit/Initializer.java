package DE.gardetro.util.jarinit;

/**
 * Basis der Initialisierer, die die Objekte eines JARs einrichten.
 */
public abstract class Initializer {
    public static final String RCS_REVISION = "$Revision$";

    /**
     * Richtet die Objekte des JARs ein.
     */
    protected abstract void doInit();
}
