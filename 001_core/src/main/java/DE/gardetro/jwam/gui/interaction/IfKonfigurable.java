package DE.gardetro.jwam.gui.interaction;

/**
 * Interaktionsform, die ihre Texte aus einer Konfiguration liest.
 */
public interface IfKonfigurable {
    public static final String RCS_REVISION = "$Revision$";
}
