/*
 * Wraps a ListTableModel so that only a subset of its elements appears as table rows. A row number
 * is a position in this model's own filtered list. Each cell read, write, edit check and style
 * lookup turns the row into its element, then into that element's position in the inner model's
 * full list, and passes that position on. The filtered list starts as a copy of the full list, and
 * subclasses replace it through setFilteredListe to narrow what is shown. Column count, names,
 * classes and identity columns come unchanged from the inner model.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.gui.interaction.HasStyledTableCells;
import DE.gardetro.jwam.gui.interaction.StyleInfo;
import DE.gardetro.jwam.gui.swingpf.ListTableModel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Filtern einer Tabelle.
 * 
 * @param <E> Typ der Elemente des ListTableModels
 */
public class FilterableTableModel<E> extends AbstractTableModel implements
        ListTableModel<E>, HasStyledTableCells {

    /**
     * The inner model owns the full, unfiltered list, and all cell values come from it.
     */
    private ListTableModel<E> tableModel;
    /**
     * The rows in display order: row i is element i of this list, which can be shorter than the
     * inner list.
     */
    private List<E> filteredListe;

    public static final String RCS_REVISION = "$Revision: 279082 $";

    /**
     * Erzeugt eine neue Instanz.
     * 
     * @param tableModel wird intern um Filterfunktionen erweitert.
     */
    public FilterableTableModel(final ListTableModel<E> tableModel) {
        this.tableModel = tableModel;
        // The list is copied, so narrowing it later does not change the inner model's list.
        this.filteredListe = new ArrayList<E>(tableModel.getListe());
    }

    /**
     * Maps a display row to its position in the full list with an equals lookup. With equal
     * duplicates the first one is found, and the result is -1 if the element is not in the full
     * list.
     */
    public int getIndex(int row) {
        return tableModel.getListe().indexOf(getObject(row));
    }

    public List<E> getListe() {
        return tableModel.getListe();
    }

    public E getObject(int row) {
        return filteredListe.get(row);
    }

    /**
     * Works the other way round: a full-list position becomes a display row, or -1 if that element
     * is filtered out.
     */
    public int getRow(int index) {
        return getRow(tableModel.getListe().get(index));
    }

    public int getRow(E o) {
        return filteredListe.indexOf(o);
    }

    public int[] getRowIdentColumns() {
        return tableModel.getRowIdentColumns();
    }

    public Object getValueAt(E o, int column) {
        return tableModel.getValueAt(o, column);
    }

    public void objectAdded(Object o) {
        tableModel.objectAdded(o);
    }

    public void objectRemoved(Object object, int row) {
        tableModel.objectRemoved(object, row);
    }

    /**
     * The filter is reset to an unfiltered copy, while the inner model receives the list itself.
     */
    public void setListe(List<E> liste) {
        this.filteredListe = new ArrayList<E>(liste);
        this.tableModel.setListe(liste);
    }

    public int getColumnCount() {
        return tableModel.getColumnCount();
    }

    /**
     * Counts only filtered rows, so the table never asks for rows beyond the filtered list.
     */
    public int getRowCount() {
        return filteredListe.size();
    }

    /**
     * For example, with full list [a,b,c] and filtered list [b,c], row 1 is c, getIndex gives 2,
     * and the inner model is asked for getValueAt(2, column).
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        return tableModel.getValueAt(getIndex(rowIndex), columnIndex);
    }

    public Class<?> getColumnClass(int columnIndex) {
        return tableModel.getColumnClass(columnIndex);
    }

    public String getColumnName(int columnIndex) {
        return tableModel.getColumnName(columnIndex);
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return tableModel.isCellEditable(getIndex(rowIndex), columnIndex);
    }

    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        tableModel.setValueAt(aValue,
                getIndex(rowIndex), columnIndex);
    }

    public StyleInfo getCellStyle(int rowIndex, int columnIndex) {
        // Styles come only from an inner model whose runtime class implements HasStyledTableCells;
        // otherwise there is no style.
        if (HasStyledTableCells.class.isAssignableFrom(tableModel.getClass())) {
            return ((HasStyledTableCells) tableModel).getCellStyle(getIndex(rowIndex),
                    columnIndex);
        } else {
            return null;
        }

    }

    /**
     * 
     * @return aktuell angezeigte Liste
     */
    protected List<E> getFilteredListe() {
        return filteredListe;
    }

    /**
     * The given list is stored without copying, so later changes to it change the displayed rows
     * directly.
     */
    protected void setFilteredListe(List<E> filteredListe) {
        this.filteredListe = filteredListe;
    }

    protected ListTableModel<E> getInnerTableModel() {
        return tableModel;
    }
}
