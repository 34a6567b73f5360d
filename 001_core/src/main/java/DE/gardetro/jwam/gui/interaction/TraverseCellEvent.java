package DE.gardetro.jwam.gui.interaction;

import java.awt.AWTKeyStroke;
import java.awt.event.ActionEvent;

/**
 * Ereignis für den Wechsel einer Tabelle von der aktuellen in die nächste Zelle. Ein Listener kann
 * die nächste Zelle ändern oder das Ereignis verbrauchen; dann unterbleibt der Wechsel.
 * Quelle, Kommando, Zeitpunkt und Modifier stammen aus dem auslösenden ActionEvent.
 */
public class TraverseCellEvent extends ActionEvent {
    public static final String RCS_REVISION = "$Revision$";

    private final int traverseType;

    private final AWTKeyStroke keyStroke;

    private int currentRow = -1;

    private int currentColumn = -1;

    private int nextRow = -1;

    private int nextColumn = -1;

    private boolean verbraucht;

    /**
     * @param event auslösendes Ereignis
     * @param traverseType Richtung (2 hoch, 3 runter, 4 rückwärts, 5 vorwärts)
     * @param keyStroke auslösende Taste
     */
    public TraverseCellEvent(ActionEvent event, int traverseType, AWTKeyStroke keyStroke) {
        super(event.getSource(), event.getID(), event.getActionCommand(), event.getWhen(),
                event.getModifiers());
        this.traverseType = traverseType;
        this.keyStroke = keyStroke;
    }

    /**
     * Ereignis, dessen nächste Zelle schon feststeht.
     */
    public TraverseCellEvent(ActionEvent event, int nextRow, int nextColumn, int traverseType,
            AWTKeyStroke keyStroke) {
        this(event, traverseType, keyStroke);
        this.nextRow = nextRow;
        this.nextColumn = nextColumn;
    }

    public int getCurrentRow() {
        return currentRow;
    }

    public void setCurrentRow(int currentRow) {
        this.currentRow = currentRow;
    }

    public int getCurrentColumn() {
        return currentColumn;
    }

    public void setCurrentColumn(int currentColumn) {
        this.currentColumn = currentColumn;
    }

    public int getNextRow() {
        return nextRow;
    }

    public void setNextRow(int nextRow) {
        this.nextRow = nextRow;
    }

    public int getNextColumn() {
        return nextColumn;
    }

    public void setNextColumn(int nextColumn) {
        this.nextColumn = nextColumn;
    }

    /**
     * Liefert die Richtung des Wechsels (2 hoch, 3 runter, 4 rückwärts, 5 vorwärts; 0 unbekannt).
     */
    public int getTraverseType() {
        return traverseType;
    }

    /**
     * Liefert die auslösende Taste oder <code>null</code>.
     */
    public AWTKeyStroke getKeyStroke() {
        return keyStroke;
    }

    /**
     * Verbraucht das Ereignis: die Tabelle wechselt die Zelle nicht. Ein eigenes Feld, weil AWT
     * Action-Ereignisse schon als verbraucht anlegt.
     */
    @Override
    public void consume() {
        verbraucht = true;
    }

    @Override
    public boolean isConsumed() {
        return verbraucht;
    }
}
