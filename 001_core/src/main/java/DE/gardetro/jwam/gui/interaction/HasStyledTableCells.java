package DE.gardetro.jwam.gui.interaction;

/**
 * Tabellenmodell, das für jede Zelle die Darstellung (Ausrichtung, Schrift, Farben) vorgibt.
 */
public interface HasStyledTableCells {
    public static final String RCS_REVISION = "$Revision$";

    /**
     * Liefert die Darstellung der Zelle; <code>null</code> heißt Standard.
     */
    public StyleInfo getCellStyle(int row, int column);
}
