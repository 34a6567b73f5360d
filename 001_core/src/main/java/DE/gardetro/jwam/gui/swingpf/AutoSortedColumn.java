package DE.gardetro.jwam.gui.swingpf;

/**
 * Spalte, nach der gleiche Werte der sortierten Spalte automatisch nachsortiert werden, mit fester
 * Richtung.
 */
public class AutoSortedColumn {
    public static final String RCS_REVISION = "$Revision$";

    private final int column;

    private final boolean ascending;

    /**
     * @param column Spalte (Index im Modell)
     * @param ascending true für aufsteigend
     */
    public AutoSortedColumn(int column, boolean ascending) {
        this.column = column;
        this.ascending = ascending;
    }

    public int getColumn() {
        return column;
    }

    public boolean isAscending() {
        return ascending;
    }
}
