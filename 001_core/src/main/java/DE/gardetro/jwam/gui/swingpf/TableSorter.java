package DE.gardetro.jwam.gui.swingpf;

import DE.gardetro.jwam.gui.interaction.HasRowLabel;
import DE.gardetro.jwam.gui.interaction.HasStyledTableCells;
import DE.gardetro.jwam.gui.interaction.HasToolTips;
import DE.gardetro.jwam.gui.interaction.StyleInfo;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;

/**
 * Sortierende Sicht auf ein ListTableModel. Ein Klick auf eine Spaltenüberschrift sortiert nach
 * dieser Spalte aufsteigend, ein weiterer Klick kehrt die Richtung um. Alle Zeilen dieses Models
 * sind Zeilen der Ansicht; {@link #modelIndex(int)} bildet sie auf Zeilen des inneren Models ab.
 * Zeilenbeschriftungen, Tooltips und Zellstile des inneren Models werden durchgereicht.
 *
 * @param <E> Typ der Elemente
 */
public class TableSorter<E> extends AbstractTableModel implements ListTableModel<E>, TableModelListener,
        HasRowLabel, HasToolTips, HasStyledTableCells {
    public static final String RCS_REVISION = "$Revision$";

    private static final long serialVersionUID = 1L;

    /**
     * Vergleicht Texte sprachabhängig, gleichartige Comparables über compareTo und alles andere über
     * toString().
     */
    private static final Comparator STANDARD_VERGLEICH = new Comparator() {
        public int compare(Object wert1, Object wert2) {
            if (wert1 instanceof String && wert2 instanceof String) {
                return Collator.getInstance().compare(wert1, wert2);
            }
            if (wert1 instanceof Comparable && wert1.getClass().isInstance(wert2)) {
                return ((Comparable) wert1).compareTo(wert2);
            }
            return Collator.getInstance().compare(wert1.toString(), wert2.toString());
        }
    };

    /** Das sortierte Model. */
    private final ListTableModel<E> tableModel;

    /** Zeile der Ansicht → Zeile des Models; null solange nicht sortiert wird (gleiche Zeilen). */
    private int[] viewToModel;

    /** Umkehrung von viewToModel, bei Bedarf berechnet. */
    private int[] modelToView;

    /** Sortierspalte (Index im Model), -1 wenn nicht sortiert wird. */
    private int sortColumn = -1;

    private boolean ascending = true;

    private final Map<Integer, Comparator> columnComparators = new HashMap<Integer, Comparator>();

    private final Map<Class, Comparator> classComparators = new HashMap<Class, Comparator>();

    private final Map<Integer, Boolean> sortableColumns = new HashMap<Integer, Boolean>();

    private final Map<Integer, AutoSortedColumn[]> autoSortedColumns = new HashMap<Integer, AutoSortedColumn[]>();

    /**
     * Erzeugt den Sorter und meldet ihn am Model und an der Spaltenüberschrift an. Ein Sorter, der
     * bisher an derselben Überschrift hing, reagiert danach nicht mehr auf Klicks.
     *
     * @param tableModel zu sortierendes Model
     * @param header Spaltenüberschrift der Tabelle; darf null sein
     */
    public TableSorter(ListTableModel<E> tableModel, JTableHeader header) {
        this.tableModel = tableModel;
        tableModel.addTableModelListener(this);
        if (header != null) {
            for (MouseListener listener : header.getMouseListeners()) {
                if (listener instanceof HeaderListener) {
                    header.removeMouseListener(listener);
                }
            }
            header.addMouseListener(new HeaderListener(this, header));
        }
    }

    /**
     * Liefert das sortierte (innere) Model.
     */
    public ListTableModel<E> getTableModel() {
        return tableModel;
    }

    /**
     * Liefert die Zeile des inneren Models zur Zeile der Ansicht, -1 außerhalb der sortierten Zeilen.
     */
    public int modelIndex(int viewRow) {
        if (viewToModel == null) {
            return viewRow;
        }
        return (viewRow >= 0 && viewRow < viewToModel.length) ? viewToModel[viewRow] : -1;
    }

    // ---------------------------------------------------------------------------------------
    // Sortiereinstellungen
    // ---------------------------------------------------------------------------------------

    /**
     * Setzt den Comparator einer Spalte; er hat Vorrang vor dem Comparator für die Spaltenklasse.
     */
    public void setColumnComparator(int column, Comparator comparator) {
        columnComparators.put(column, comparator);
    }

    /**
     * Setzt den Comparator für alle Spalten dieser Klasse (oder einer Unterklasse).
     */
    public void setColumnComparator(Class type, Comparator comparator) {
        classComparators.put(type, comparator);
    }

    /**
     * Liefert den für die Spalte gesetzten Comparator, null wenn keiner gesetzt ist.
     */
    public Comparator getComparator(int column) {
        return columnComparators.get(column);
    }

    /**
     * Legt fest, ob ein Klick auf die Überschrift der Spalte sortiert.
     */
    public void setColumnSortable(int column, boolean sortable) {
        sortableColumns.put(column, sortable);
    }

    /**
     * Spalten sind sortierbar, solange nichts anderes gesetzt ist.
     */
    public boolean isColumnSortable(int column) {
        Boolean sortable = sortableColumns.get(column);
        return sortable == null || sortable.booleanValue();
    }

    /**
     * Legt fest, nach welchen Spalten gleiche Werte nachsortiert werden, wenn nach der Spalte
     * sortiert wird. Wird gerade nach ihr sortiert, wird neu sortiert.
     *
     * @param sortedColumnIndex Spalte, nach der sortiert wird
     * @param columnsToSort Spalten für gleiche Werte, in dieser Reihenfolge
     */
    public void setAutoSortedColumns(int sortedColumnIndex, AutoSortedColumn[] columnsToSort) {
        autoSortedColumns.put(sortedColumnIndex, columnsToSort);
        if (sortedColumnIndex == sortColumn) {
            sortieren();
            fireTableDataChanged();
        }
    }

    /**
     * Sortiert nach der Spalte in der Richtung und meldet die neue Reihenfolge.
     */
    private void sortByColumn(int column, boolean ascendingOrder) {
        sortColumn = column;
        ascending = ascendingOrder;
        sortieren();
        fireTableDataChanged();
    }

    // ---------------------------------------------------------------------------------------
    // ListTableModel
    // ---------------------------------------------------------------------------------------

    /**
     * Liefert die angezeigten Elemente in der Reihenfolge der Ansicht (neue Liste).
     */
    public List<E> getListe() {
        List<E> liste = new ArrayList<E>(getRowCount());
        for (int row = 0; row < getRowCount(); row++) {
            liste.add(getObject(row));
        }
        return liste;
    }

    public void setListe(List<E> liste) {
        tableModel.setListe(liste);
    }

    public E getObject(int row) {
        return tableModel.getObject(modelIndex(row));
    }

    public int getIndex(int row) {
        int modelRow = modelIndex(row);
        return (modelRow < 0) ? -1 : tableModel.getIndex(modelRow);
    }

    public int getRow(int index) {
        return viewRow(tableModel.getRow(index));
    }

    public int getRow(E object) {
        return viewRow(tableModel.getRow(object));
    }

    public Object getValueAt(E object, int column) {
        return tableModel.getValueAt(object, column);
    }

    public int[] getRowIdentColumns() {
        return tableModel.getRowIdentColumns();
    }

    public void objectAdded(Object object) {
        tableModel.objectAdded(object);
    }

    /**
     * @param row bisherige Zeile der Ansicht
     */
    public void objectRemoved(Object object, int row) {
        tableModel.objectRemoved(object, (row < 0) ? row : modelIndex(row));
    }

    // ---------------------------------------------------------------------------------------
    // TableModel
    // ---------------------------------------------------------------------------------------

    public int getRowCount() {
        return (viewToModel == null) ? tableModel.getRowCount() : viewToModel.length;
    }

    public int getColumnCount() {
        return tableModel.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        return tableModel.getColumnName(column);
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return tableModel.getColumnClass(column);
    }

    public Object getValueAt(int row, int column) {
        return tableModel.getValueAt(modelIndex(row), column);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return tableModel.isCellEditable(modelIndex(row), column);
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        tableModel.setValueAt(value, modelIndex(row), column);
    }

    /**
     * Sortiert nach Änderungen des inneren Models neu und meldet sie weiter.
     */
    public void tableChanged(TableModelEvent e) {
        if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
            if (sortColumn >= tableModel.getColumnCount()) {
                sortColumn = -1;
            }
            sortieren();
            fireTableChanged(new TableModelEvent(this, TableModelEvent.HEADER_ROW));
        } else if (sortColumn < 0) {
            sortieren();
            fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
        } else {
            int[] alt = viewToModel;
            sortieren();
            // Bleibt die Reihenfolge bei einer Wertänderung gleich, bleibt auch die Selektion erhalten.
            if (e.getType() == TableModelEvent.UPDATE && e.getLastRow() != Integer.MAX_VALUE
                    && Arrays.equals(alt, viewToModel)) {
                fireTableChanged(new TableModelEvent(this, 0, getRowCount() - 1, e.getColumn()));
            } else {
                fireTableDataChanged();
            }
        }
    }

    // ---------------------------------------------------------------------------------------
    // Durchgereichte Zeileninformationen
    // ---------------------------------------------------------------------------------------

    public Object getTableRowLabel(int row) {
        if (tableModel instanceof HasRowLabel) {
            return ((HasRowLabel) tableModel).getTableRowLabel(modelIndex(row));
        }
        return null;
    }

    public String getToolTipText(int row, int column) {
        if (tableModel instanceof HasToolTips) {
            return ((HasToolTips) tableModel).getToolTipText(modelIndex(row), column);
        }
        return null;
    }

    public StyleInfo getCellStyle(int row, int column) {
        if (tableModel instanceof HasStyledTableCells) {
            return ((HasStyledTableCells) tableModel).getCellStyle(modelIndex(row), column);
        }
        return StyleInfo.DEFAULT;
    }

    // ---------------------------------------------------------------------------------------
    // Sortierung
    // ---------------------------------------------------------------------------------------

    /**
     * Baut die Zuordnung der Zeilen nach der aktuellen Sortierspalte neu auf. Gleiche Zeilen
     * behalten ihre Reihenfolge im Model.
     */
    private void sortieren() {
        modelToView = null;
        if (sortColumn < 0) {
            viewToModel = null;
            return;
        }
        Integer[] zeilen = new Integer[tableModel.getRowCount()];
        for (int i = 0; i < zeilen.length; i++) {
            zeilen[i] = i;
        }
        Arrays.sort(zeilen, new Comparator<Integer>() {
            public int compare(Integer zeile1, Integer zeile2) {
                return vergleicheZeilen(zeile1, zeile2);
            }
        });
        viewToModel = new int[zeilen.length];
        for (int i = 0; i < zeilen.length; i++) {
            viewToModel[i] = zeilen[i];
        }
    }

    private int vergleicheZeilen(int zeile1, int zeile2) {
        int ergebnis = vergleiche(zeile1, zeile2, sortColumn, ascending);
        AutoSortedColumn[] weitere = autoSortedColumns.get(sortColumn);
        if (weitere != null) {
            for (int i = 0; ergebnis == 0 && i < weitere.length; i++) {
                ergebnis = vergleiche(zeile1, zeile2, weitere[i].getColumn(), weitere[i].isAscending());
            }
        }
        return ergebnis;
    }

    /**
     * Vergleicht die Werte zweier Zeilen des Models in der Spalte; null steht vor allen Werten.
     */
    private int vergleiche(int zeile1, int zeile2, int column, boolean aufsteigend) {
        Object wert1 = tableModel.getValueAt(zeile1, column);
        Object wert2 = tableModel.getValueAt(zeile2, column);
        int ergebnis;
        if (wert1 == null || wert2 == null) {
            ergebnis = (wert1 == null) ? ((wert2 == null) ? 0 : -1) : 1;
        } else {
            ergebnis = comparatorFor(column).compare(wert1, wert2);
        }
        return aufsteigend ? ergebnis : -ergebnis;
    }

    /**
     * Spalten-Comparator, sonst der Comparator der Spaltenklasse oder eines ihrer Obertypen, sonst der
     * Standardvergleich.
     */
    private Comparator comparatorFor(int column) {
        Comparator comparator = columnComparators.get(column);
        Class<?> type = tableModel.getColumnClass(column);
        if (comparator == null) {
            comparator = classComparators.get(type);
        }
        if (comparator == null && type != null) {
            for (Map.Entry<Class, Comparator> eintrag : classComparators.entrySet()) {
                if (eintrag.getKey().isAssignableFrom(type)) {
                    return eintrag.getValue();
                }
            }
        }
        return (comparator != null) ? comparator : STANDARD_VERGLEICH;
    }

    /**
     * Liefert die Zeile der Ansicht zur Zeile des Models, -1 wenn es keine gibt.
     */
    private int viewRow(int modelRow) {
        if (viewToModel == null || modelRow < 0) {
            return modelRow;
        }
        if (modelToView == null) {
            modelToView = new int[viewToModel.length];
            for (int i = 0; i < viewToModel.length; i++) {
                modelToView[viewToModel[i]] = i;
            }
        }
        return (modelRow < modelToView.length) ? modelToView[modelRow] : -1;
    }

    /**
     * Sortiert bei einem einfachen Linksklick auf eine sortierbare Spaltenüberschrift. Klicks auf den
     * Rand zum Ändern der Spaltenbreite sortieren nicht.
     */
    private static class HeaderListener extends MouseAdapter {
        private final TableSorter<?> sorter;

        private final JTableHeader header;

        HeaderListener(TableSorter<?> sorter, JTableHeader header) {
            this.sorter = sorter;
            this.header = header;
        }

        @Override
        public void mouseClicked(MouseEvent e) {
            if (e.getClickCount() != 1 || !SwingUtilities.isLeftMouseButton(e)
                    || header.getCursor().getType() == Cursor.E_RESIZE_CURSOR) {
                return;
            }
            int viewColumn = header.columnAtPoint(e.getPoint());
            if (viewColumn < 0) {
                return;
            }
            int column = header.getColumnModel().getColumn(viewColumn).getModelIndex();
            if (!sorter.isColumnSortable(column)) {
                return;
            }
            // Eine laufende Bearbeitung gehört zur bisherigen Zeile und wird vorher beendet.
            JTable table = header.getTable();
            if (table != null && table.isEditing() && !table.getCellEditor().stopCellEditing()) {
                table.getCellEditor().cancelCellEditing();
            }
            sorter.sortByColumn(column, column != sorter.sortColumn || !sorter.ascending);
        }
    }
}
