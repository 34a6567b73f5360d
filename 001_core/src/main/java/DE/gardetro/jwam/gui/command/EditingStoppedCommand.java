package DE.gardetro.jwam.gui.command;

import de.jwamx.technology.iafpf.command.cmdObject;

/**
 * Kommando, das eine Tabelle ausführt, nachdem die Bearbeitung einer Zelle beendet wurde. Die
 * Tabelle setzt vorher die Zelle.
 */
public abstract class EditingStoppedCommand extends cmdObject {
    public static final String RCS_REVISION = "$Revision$";

    private int editingRow = -1;

    private int editingColumn = -1;

    /**
     * Setzt die bearbeitete Zelle.
     * @param row Zeile (Index im Modell)
     * @param column Spalte
     */
    public void setCell(int row, int column) {
        editingRow = row;
        editingColumn = column;
    }

    /**
     * Liefert die Zeile (Index im Modell) der bearbeiteten Zelle, -1 wenn keine gesetzt ist.
     */
    public int getEditingRow() {
        return editingRow;
    }
}
