package DE.gardetro.jwam.gui.interaction;

/**
 * Zelleditor, der bei Wertänderungen ein Kommando ausführt.
 */
public interface IfCommandedCellEditor {
    public static final String RCS_REVISION = "$Revision$";
}
