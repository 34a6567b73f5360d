/*
 * Adds no methods to IMeldungProzessor; it serves only as a type distinction.
 */
package DE.gardetro.util.meldung;

/**
 * Prozessor fuer Konfigurationsdialoge.
 */
public interface IKonfigurationProzessor extends IMeldungProzessor {
    public static final String RCS_REVISION = "$Revision$";
}
