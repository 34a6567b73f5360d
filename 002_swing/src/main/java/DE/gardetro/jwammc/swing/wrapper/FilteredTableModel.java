/*
 * Shows the elements of a wrapped list table model through per-column filters. Row 0 holds one
 * editable filter value per column. Rows 1 onward show the wrapped model's elements that pass each
 * enabled filter whose value is not null. refresh copies the wrapped list, narrows it column by
 * column with that column's Matcher and notifies this model's own listeners. It runs after
 * construction, after every edit, matcher change or filter toggle, and whenever the wrapped model
 * reports a change. Calls that take a row find the shown element first and then ask the wrapped
 * model for that element's row.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwam.gui.interaction.HasRowLabel;
import DE.gardetro.jwam.gui.interaction.HasStyledTableCells;
import DE.gardetro.jwam.gui.interaction.HasToolTips;
import DE.gardetro.jwam.gui.interaction.StyleInfo;
import DE.gardetro.jwam.gui.swingpf.ListTableModel;
import DE.gardetro.jwam.gui.swingpf.TableSorter;
import DE.gardetro.jwammc.core.pf.DefaultMatcher;
import DE.gardetro.jwammc.core.pf.Matcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Row numbers here are one higher than positions in filteredAndSortedList because row 0 is the
 * filter row, so every row method adds or subtracts one.
 */
public class FilteredTableModel<E> implements TableModelListener, ListTableModel<E>,
                                                                      HasStyledTableCells, HasToolTips, HasRowLabel {
  private final ListTableModel<E> wrappedModel;
  /**
   * Elements shown below the filter row, in wrapped list order; refresh replaces it with a new
   * list instead of editing it.
   */
  private List<E> filteredAndSortedList;
  /**
   * One entry per column, indexed by column, each starting as ""; only String values are stored
   * from the table.
   */
  private final ArrayList<Object> filterValues;
  private final ArrayList<TableModelListener> listeners = new ArrayList<>();
  /**
   * Columns missing from this map count as filterable.
   */
  private final Map<Integer, Boolean> filterColumns = new HashMap<>();
  /**
   * Every column starts with the same shared DefaultMatcher; setColumnMatcher replaces one
   * column's entry.
   */
  private final Map<Integer, Matcher> columnMatchers = new HashMap<>();

  public static final String RCS_REVISION = "$Revision: 333224 $";

  public FilteredTableModel(final ListTableModel<E> modelDelegate) {
    // Takes the delegate as an argument because wrappedModel is not assigned yet and
    // getColumnCount reads it.
    initDefaultColumnMatchers(modelDelegate);
    wrappedModel = modelDelegate;
    wrappedModel.addTableModelListener(this);
    // The argument is only a capacity, so the list is still empty and set() would fail until
    // resetFilters adds entries.
    filterValues = new ArrayList<>(getColumnCount());
    // resetFilters has to run before refresh, which reads one filter value for every column.
    resetFilters();
    refresh();
  }


  /**
   * Stops this model from refreshing on the wrapped model's events; its own listeners stay
   * registered.
   */
  public ListTableModel<E> unwrap() {
    wrappedModel.removeTableModelListener(this);
    return wrappedModel;
  }

  private void initDefaultColumnMatchers(final ListTableModel<E> tableModel) {
    DefaultMatcher matcher = new DefaultMatcher();
    for (int i = 0; i < tableModel.getColumnCount(); i++) {
      columnMatchers.put(i, matcher);
    }
  }

  public ListTableModel<E> getWrappedModel() {
    return wrappedModel;
  }

  /**
   * Prefers the model under a TableSorter and passes it the wrapped index of the shown element;
   * for row 0, getIndex yields -1.
   */
  public StyleInfo getCellStyle(final int rowIndex, final int columnIndex) {
    if ((wrappedModel instanceof TableSorter)
        && (((TableSorter)wrappedModel).getTableModel() instanceof HasStyledTableCells)) {
      return ((HasStyledTableCells)((TableSorter)wrappedModel).getTableModel()).getCellStyle(getIndex(rowIndex), columnIndex);
    }
    else if (wrappedModel instanceof HasStyledTableCells) {
      return ((HasStyledTableCells)wrappedModel).getCellStyle(getIndex(rowIndex), columnIndex);
    }
    return StyleInfo.DEFAULT;
  }

  public Object getTableRowLabel(final int row) {
    if (wrappedModel instanceof HasRowLabel) {
      return ((HasRowLabel)wrappedModel).getTableRowLabel(wrappedModel.getRow(getObject(row)));
    }
    return null;
  }

  /**
   * Adding a listener that is already registered does nothing, so it is notified once per event.
   */
  public void addTableModelListener(final TableModelListener l) {
    if (!listeners.contains(l)) {
      listeners.add(l);
    }
  }

  public String getToolTipText(final int row, final int column) {
    if (wrappedModel instanceof HasToolTips) {
      return ((HasToolTips)wrappedModel).getToolTipText(wrappedModel.getRow(getObject(row)), column);
    }
    return null;
  }

  public Class<?> getColumnClass(final int columnIndex) {

    return wrappedModel.getColumnClass(columnIndex);
  }

  public int getColumnCount() {
    return wrappedModel.getColumnCount();
  }

  public String getColumnName(final int columnIndex) {
    return wrappedModel.getColumnName(columnIndex);
  }

  public int getRowCount() {
    // one extra row at the top for the filter values
    return filteredAndSortedList.size() + 1;
  }

  /**
   * Row 0 returns the filter text; any other row reads the element at row - 1 through the wrapped
   * model.
   */
  public Object getValueAt(final int rowIndex, final int columnIndex) {
    if (rowIndex == 0) {
      return filterValues.get(columnIndex);
    }
    return getValueAt(filteredAndSortedList.get(rowIndex - 1), columnIndex);
  }

  /**
   * A filter cell can be edited only while its column is filterable; data cells follow the wrapped
   * model at the element's wrapped row.
   */
  public boolean isCellEditable(final int rowIndex, final int columnIndex) {
    if (rowIndex == 0) {
      return isFilterable(columnIndex);
    }
    return wrappedModel.isCellEditable(wrappedModel.getRow(filteredAndSortedList.get(rowIndex - 1)), columnIndex);
  }

  public void removeTableModelListener(final TableModelListener l) {
    listeners.remove(l);
  }

  /**
   * A non-String value for the filter row is dropped, but refresh still runs. An edited data row
   * can disappear if it no longer matches its filters.
   */
  public void setValueAt(final Object aValue, final int rowIndex, final int columnIndex) {
    if (rowIndex == 0) {
      if (aValue instanceof String) {
        filterValues.set(columnIndex, aValue);
      }
    }
    else {
      final E changedObject = filteredAndSortedList.get(rowIndex - 1);
      ((ListTableModel)wrappedModel).setValueAt(aValue, wrappedModel.getRow(changedObject), columnIndex);
    }
    refresh();
  }


  public void tableChanged(final TableModelEvent e) {
    // Rebuilds the list, then forwards the event as an update of all rows, since wrapped rows do not
    // map onto filtered rows, so listeners also receive the event from refresh.
    refresh();
    // The range covers the filter row and all shown rows, and the wrapped event's column is kept.
    fireTableDataChanged(new TableModelEvent(this, 0, getRowCount() - 1, e.getColumn()));
  }

  /**
   * Disabling a filter clears its stored value, so re-enabling it starts from "".
   */
  public void enableFilter(final int column, final boolean enable) {
    filterColumns.put(column, enable);
    if (!enable) {
      filterValues.set(column, "");
    }
    refresh();
  }

  /**
   * Goes from shown row to element, then to wrapped row and wrapped index; row 0 or below gives
   * -1.
   */
  public int getIndex(final int row) {
    if (row > 0) {
      return wrappedModel.getIndex(wrappedModel.getRow((filteredAndSortedList.get(row - 1))));
    }
    return -1;
  }

  public List<E> getListe() {
    return filteredAndSortedList;
  }

  /**
   * Row 0 and negative rows give null.
   */
  public E getObject(final int row) {
    if (row > 0) {
      return filteredAndSortedList.get(row - 1);
    }
    return null;
  }

  /**
   * Reverse of getIndex. For example, an element at position 2 of the filtered list gives row 3,
   * and an element that was filtered out gives -1.
   */
  public int getRow(final int index) {
    final int indexInListe = filteredAndSortedList.indexOf(wrappedModel.getObject(wrappedModel.getRow(index)));
    return indexInListe == -1 ? -1 : indexInListe + 1;
  }

  public int getRow(final Object o) {
    final int indexInListe = filteredAndSortedList.indexOf(o);
    return indexInListe == -1 ? -1 : indexInListe + 1;
  }

  public int[] getRowIdentColumns() {
    return wrappedModel.getRowIdentColumns();
  }

  public Object getValueAt(E object, int column) {
    return wrappedModel.getValueAt(wrappedModel.getRow(object), column);
  }

  /**
   * Goes straight to the wrapped model without filtering; rows here change only when that model's
   * event triggers refresh.
   */
  public void objectAdded(Object o) {
    // Filter beruecksichtigen?!
    ((ListTableModel)wrappedModel).objectAdded(o);   
  }


  /**
   * The row argument is ignored and the wrapped model's own row for the object is passed instead.
   */
  public void objectRemoved(Object o, int row) {
    // Filter beruecksichtigen?!
    ((ListTableModel)wrappedModel).objectRemoved(o, ((ListTableModel)wrappedModel).getRow(o));
  }


  /**
   * This model's list changes only when the wrapped model's change event calls refresh.
   */
  public void setListe(List<E> liste) {
    wrappedModel.setListe(liste);
  }

  public void setColumnMatcher(int col, Matcher matcher) {
    columnMatchers.put(col, matcher);
    refresh();
  }

  /**
   * Returns null for a column that has no matcher entry.
   */
  public Matcher getColumnMatcher(int col) {
    if (columnMatchers.containsKey(col)) {
      return columnMatchers.get(col);
    }
    return null;
  }

  private boolean isFilterable(int column) {
    Integer key = column;
    if (filterColumns.containsKey(key)) {
      return filterColumns.get(key);
    }
    return true;
  }

  private void fireTableDataChanged(TableModelEvent e) {
    for (TableModelListener listener : listeners) {
      listener.tableChanged(e);
    }
  }

  private void refresh() {
    // The previous list is kept so the new one can be compared with it when choosing which event
    // to fire.
    final List<E> shownList = filteredAndSortedList;
    filteredAndSortedList = new ArrayList<>(wrappedModel.getListe());
    for (int column = 0; column < getColumnCount(); column++) {
      final Object filterValue = filterValues.get(column);
      // A null filter value skips its column, as does a disabled column.
      if (isFilterable(column) && filterValue != null) {
        applyFilter(column, filterValue);
      }
    }
    // Covers the filter row plus all data rows; if other elements are shown now, all data changed.
    fireTableDataChanged(filteredAndSortedList.equals(shownList) ? new TableModelEvent(this, 0, getRowCount() - 1)
                                                                 : new TableModelEvent(this));
  }

  /**
   * Keeps the elements whose column value the matcher accepts. Each call narrows the previous
   * result, so the filters combine as AND: for example, 10 elements, 5 left after column 0 and 2
   * after column 1 give 3 rows.
   */
  private void applyFilter(int column, Object pattern) {
    final Matcher matcher = columnMatchers.get(column);
    List<E> result = new ArrayList<>();
    for (E e : filteredAndSortedList) {
      final Object value = getValueAt(e, column);
      if (matcher.matches(value, pattern)) {
        result.add(e);
      }
    }
    filteredAndSortedList = result;
  }

  /**
   * Appends one "" per column, so it relies on filterValues being empty.
   */
  private void resetFilters() {
    filteredAndSortedList = new ArrayList<>(wrappedModel.getListe());
    for (int i = 0; i < getColumnCount(); i++) {
      filterValues.add("");
    }
  }
}
