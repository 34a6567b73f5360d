package DE.gardetro.jwam.gui.command;

import de.jwamx.technology.iafpf.command.cmdObject;

/**
 * Kommando, das eine Tabelle ausführt, bevor sie von der aktuellen in die nächste Zelle wechselt.
 * Die Tabelle setzt vorher beide Zellen, die Richtung und die Taste. Das Kommando kann den Wechsel
 * abbrechen oder eine andere nächste Zelle setzen; die Tabelle liest beides danach aus.
 */
public abstract class TraverseCellCommand extends cmdObject {
    public static final String RCS_REVISION = "$Revision$";

    private int currentRow = -1;

    private int currentColumn = -1;

    private int currentIndex = -1;

    private int nextRow = -1;

    private int nextColumn = -1;

    private int nextIndex = -1;

    private boolean canceled;

    private int traverseType;

    private int keyCode;

    /**
     * Setzt die Zeile (Ansicht) der aktuellen Zelle.
     */
    public void setCurrentRow(int row) {
        currentRow = row;
    }

    /**
     * Setzt die Spalte der aktuellen Zelle.
     */
    public void setCurrentColumn(int column) {
        currentColumn = column;
    }

    /**
     * Setzt den Listenindex der aktuellen Zeile.
     */
    public void setCurrentIndex(int index) {
        currentIndex = index;
    }

    /**
     * Setzt die Zeile (Ansicht) der nächsten Zelle.
     */
    public void setNextRow(int row) {
        nextRow = row;
    }

    /**
     * Liefert die Zeile (Ansicht) der nächsten Zelle.
     */
    public int getNextRow() {
        return nextRow;
    }

    /**
     * Setzt die Spalte der nächsten Zelle.
     */
    public void setNextColumn(int column) {
        nextColumn = column;
    }

    /**
     * Liefert die Spalte der nächsten Zelle.
     */
    public int getNextColumn() {
        return nextColumn;
    }

    /**
     * Setzt den Listenindex der nächsten Zeile.
     */
    public void setNextIndex(int index) {
        nextIndex = index;
    }

    /**
     * Liefert den Listenindex der nächsten Zeile.
     */
    public int getNextIndex() {
        return nextIndex;
    }

    /**
     * Bricht den Zellwechsel ab (<code>true</code>) oder lässt ihn zu.
     */
    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    /**
     * Liefert, ob der Zellwechsel abgebrochen wird.
     */
    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Setzt die Richtung des Wechsels (2 hoch, 3 runter, 4 rückwärts, 5 vorwärts).
     */
    public void setTraverseType(int traverseType) {
        this.traverseType = traverseType;
    }

    /**
     * Setzt den Tastencode der auslösenden Taste.
     */
    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }
}
