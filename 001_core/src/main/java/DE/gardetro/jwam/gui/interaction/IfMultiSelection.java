package DE.gardetro.jwam.gui.interaction;

/**
 * Interaktionsform zur Auswahl mehrerer Elemente.
 */
public interface IfMultiSelection {
    public static final String RCS_REVISION = "$Revision$";
}
