package DE.gardetro.util;

/**
 * Objekt mit einem Namen.
 */
public interface BenanntesObject {
    public static final String RCS_REVISION = "$Revision$";

    /**
     * @return Name des Objekts.
     */
    String getName();
}
