package DE.gardetro.util;

/**
 * Benanntes Objekt mit einer Nummer als Schluessel.
 */
public interface KeyIntfc extends BenanntesObject {
    public static final String RCS_REVISION = "$Revision$";

    /**
     * @return Nummer des Objekts.
     */
    Long getNummer();
}
