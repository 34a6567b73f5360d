package DE.gardetro.jwam.gui.interaction;

/**
 * Reiterleiste als Einfachauswahl: ausgewählt wird ein Reiter.
 */
public interface IfTabbedPaneList extends IfSingleSelection {
    public static final String RCS_REVISION = "$Revision$";
}
