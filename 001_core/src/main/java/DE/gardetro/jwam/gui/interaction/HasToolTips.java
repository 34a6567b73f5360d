package DE.gardetro.jwam.gui.interaction;

/**
 * Tabellenmodell, das für jede Zelle einen Tooltip liefert.
 */
public interface HasToolTips {
    public static final String RCS_REVISION = "$Revision$";

    /**
     * Liefert den Tooltip der Zelle oder <code>null</code>.
     */
    public String getToolTipText(int row, int column);
}
