package DE.gardetro.jwam.gui.interaction;

/**
 * Rollbarer Bereich um eine Komponente.
 */
public interface IfScrollpane {
    public static final String RCS_REVISION = "$Revision$";
}
