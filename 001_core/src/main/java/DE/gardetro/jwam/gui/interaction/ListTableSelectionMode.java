package DE.gardetro.jwam.gui.interaction;

/**
 * Auswahlmodus einer Listentabelle.
 */
public enum ListTableSelectionMode {
    /** Genau eine Zeile. */
    ROW,
    /** Genau eine Zelle. */
    CELL,
    /** Beliebig viele Zeilen. */
    MULTIPLE_ROWS,
    /** Keine Auswahl. */
    NO_SELECTION;

    public static final String RCS_REVISION = "$Revision$";
}
