package DE.gardetro.jwam.gui.command;

import de.jwamx.technology.iafpf.command.cmdObject;

/**
 * Kommando, das eine Tabelle ausführt, bevor eine Zelle bearbeitet wird. Die Tabelle setzt vorher
 * die Zeile (Index im Modell) und die Spalte der Zelle.
 */
public abstract class BeforeEditTableCellCommand extends cmdObject {
    public static final String RCS_REVISION = "$Revision$";

    private int editingRow = -1;

    private int editingColumn = -1;

    /**
     * Setzt die Zeile (Index im Modell) der zu bearbeitenden Zelle.
     */
    public void setEditingRow(int row) {
        editingRow = row;
    }

    /**
     * Setzt die Spalte der zu bearbeitenden Zelle.
     */
    public void setEditingColumn(int column) {
        editingColumn = column;
    }

    /**
     * Liefert die Zeile (Index im Modell) der zu bearbeitenden Zelle, für die Einhängepunkte der
     * Bearbeiter.
     */
    public int getEditingRow() {
        return editingRow;
    }

    /**
     * Liefert die Spalte der zu bearbeitenden Zelle.
     */
    public int getEditingColumn() {
        return editingColumn;
    }
}
