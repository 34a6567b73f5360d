package DE.gardetro.jwam.gui.interaction;

/**
 * Taskleiste mit je einem Icon pro geöffnetem Werkzeug.
 */
public interface IfTaskbarIconContainer {
    public static final String RCS_REVISION = "$Revision$";
}
