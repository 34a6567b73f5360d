package DE.gardetro.jwam.gui.interaction;

/**
 * Interaktionsform, die ein Icon anzeigt.
 */
public interface IfIconDisplay {
    public static final String RCS_REVISION = "$Revision$";
}
