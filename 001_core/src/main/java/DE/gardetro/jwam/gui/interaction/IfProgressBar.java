/*
 * Marker interface for progress displays; it declares no methods, only a revision constant.
 */
package DE.gardetro.jwam.gui.interaction;

/**
 * Fortschrittsanzeige.
 */
public interface IfProgressBar {
    public static final String RCS_REVISION = "$Revision$";
}
