package DE.gardetro.jwam.gui.interaction;

/**
 * Zweigeteilter Bereich mit verschiebbarem Trenner.
 */
public interface IfSplitPane {
    public static final String RCS_REVISION = "$Revision$";
}
