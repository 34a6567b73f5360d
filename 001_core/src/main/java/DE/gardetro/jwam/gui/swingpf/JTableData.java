package DE.gardetro.jwam.gui.swingpf;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Basisklasse für ListTableModels: Zeile und Listenindex sind gleich. Unterklassen liefern die
 * Spaltenüberschriften und überschreiben eine der beiden <code>getValueAt</code>-Methoden.
 *
 * @param <E> Typ der Elemente
 */
public abstract class JTableData<E> extends AbstractTableModel implements ListTableModel<E> {
    public static final String RCS_REVISION = "$Revision$";

    private static final long serialVersionUID = 1L;

    private List<E> liste = new ArrayList<E>();

    /**
     * Liefert die Spaltenüberschriften; ihre Anzahl ist die Spaltenanzahl.
     */
    protected abstract String[] getSpaltenLabel();

    public int getColumnCount() {
        return getSpaltenLabel().length;
    }

    @Override
    public String getColumnName(int column) {
        return getSpaltenLabel()[column];
    }

    public int getRowCount() {
        return liste.size();
    }

    /**
     * Liefert den Wert über {@link #getValueAt(Object, int)} für das Element der Zeile.
     */
    public Object getValueAt(int row, int column) {
        return getValueAt(getObject(row), column);
    }

    /**
     * Liefert den Wert über {@link #getValueAt(int, int)} für die Zeile des Elements.
     */
    public Object getValueAt(E object, int column) {
        return getValueAt(getRow(object), column);
    }

    public List<E> getListe() {
        return liste;
    }

    /**
     * Übernimmt die Liste selbst (keine Kopie); <code>null</code> gilt als leere Liste.
     */
    public void setListe(List<E> liste) {
        this.liste = (liste != null) ? liste : new ArrayList<E>();
        fireTableDataChanged();
    }

    public E getObject(int row) {
        return liste.get(row);
    }

    public int getIndex(int row) {
        return (row >= 0 && row < liste.size()) ? row : -1;
    }

    public int getRow(int index) {
        return (index >= 0 && index < liste.size()) ? index : -1;
    }

    public int getRow(E object) {
        return liste.indexOf(object);
    }

    /**
     * Alle Spalten identifizieren eine Zeile.
     */
    public int[] getRowIdentColumns() {
        return null;
    }

    /**
     * Das Element wurde der Liste schon hinzugefügt (in der Regel angehängt); meldet die neue Zeile.
     */
    public void objectAdded(Object object) {
        int row = liste.lastIndexOf(object);
        if (row >= 0) {
            fireTableRowsInserted(row, row);
        } else {
            fireTableDataChanged();
        }
    }

    /**
     * Das Element wurde schon aus der Liste entfernt; meldet die entfallene Zeile.
     */
    public void objectRemoved(Object object, int row) {
        if (row >= 0) {
            fireTableRowsDeleted(row, row);
        } else {
            fireTableDataChanged();
        }
    }
}
