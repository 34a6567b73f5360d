package DE.gardetro.jwam.gui.interaction;

/**
 * Eingabe mehrerer Fachwerte, je einer pro Schlüssel.
 */
public interface IfMultiFillIn {
    public static final String RCS_REVISION = "$Revision$";
}
