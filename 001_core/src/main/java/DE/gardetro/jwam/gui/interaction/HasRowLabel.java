package DE.gardetro.jwam.gui.interaction;

/**
 * Tabellenmodell, das für jede Zeile eine Beschriftung für den Zeilenkopf liefert.
 */
public interface HasRowLabel {
    public static final String RCS_REVISION = "$Revision$";

    /**
     * Liefert die Beschriftung der Zeile.
     */
    public Object getTableRowLabel(int row);
}
