/*
 * Adapts a DegJTable to the ITable interface. The constructor puts a TableSorter between the given
 * ListTableModel and the table, installs default renderers and a header mouse listener, and stores
 * the table as delegate; most methods then forward to the table, its column model or the sorter.
 * Action listeners are kept in the wrapper's own listener list and fired by a mouse listener,
 * installed lazily, on double clicks. Several ITable operations are not supported here, either as
 * no-ops or by throwing UnsupportedOperationException.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwam.gui.command.TraverseCellCommand;
import DE.gardetro.jwam.gui.interfaces.TraverseCellListener;
import DE.gardetro.jwam.gui.swingpf.ColumnFitAdapter;
import DE.gardetro.jwam.gui.swingpf.ListTableModel;
import DE.gardetro.jwam.gui.swingpf.TableSorter;
import DE.gardetro.jwammc.core.interfaces.ICellEditor;
import DE.gardetro.jwammc.core.interfaces.ICellRenderer;
import DE.gardetro.jwammc.core.interfaces.ITable;
import DE.gardetro.jwammc.core.interfaces.ResizeCellListener;
import DE.gardetro.jwammc.core.interfaces.TableEditListener;
import DE.gardetro.jwammc.swing.ext.DegJTable;
import DE.gardetro.jwammc.swing.ext.JCheckBoxCellRenderer;
import DE.gardetro.jwammc.swing.ext.JIconCellRenderer;
import DE.gardetro.jwammc.swing.ext.JStyledTableCellRenderer;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Comparator;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

public class JTableWrapper extends JComponentWrapper implements ITable {

  public static final String RCS_REVISION = "$Revision: 357486 $";

  /**
   * Sorting layer over the caller's model. It is also the table's model, so getModel returns this
   * object cast to ListTableModel rather than the original model.
   */
  private final TableSorter tableSorter;

  // the double click mouse listener is registered only once for all action listeners
  private boolean doubleClickListenerInstalled;

  public JTableWrapper(ListTableModel dm) {
    // Default path; subclasses pass their own DegJTable subtype through the protected constructor.
    this(dm, new DegJTable());
  }

  protected JTableWrapper(ListTableModel dm, DegJTable table) {
    super();
    tableSorter = new TableSorter(dm, table.getTableHeader());
    table.setModel(tableSorter);
    table.setDefaultRenderer(Object.class, new JStyledTableCellRenderer());
    // Each type gets its own renderer instance, so Object and Number columns do not share one.
    table.setDefaultRenderer(Number.class, new JStyledTableCellRenderer());    
    table.setDefaultRenderer(Icon.class, new JIconCellRenderer());
    // ImageIcon is registered separately because JTable looks up default renderers by walking
    // superclasses, not interfaces. Without this, an ImageIcon column would fall back to the
    // Object renderer.
    table.setDefaultRenderer(ImageIcon.class, new JIconCellRenderer());
    table.setDefaultRenderer(Boolean.class, new JCheckBoxCellRenderer());

    // add mouse listener for column fit action
    table.getTableHeader().addMouseListener(new ColumnFitAdapter());

    // The table must be stored before getDelegationObject is used on the next line.
    setDelegationObject(table);
    getDelegationObject().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
  }

  @Override
  protected DegJTable getDelegationObject() {
    return (DegJTable) super.getDelegationObject();
  }

  public void setAutoResizeMode(int mode) {
    getDelegationObject().setAutoResizeMode(mode);
  }

  /**
   * Returns true when no editor is active, treating that as nothing left to stop. Otherwise it
   * returns the editor's result, which is false when the editor keeps editing, for example on a
   * value it rejects.
   */
  public boolean stopCellEditing() {

    // may be null after a call to cancelCellEditing()
    return getDelegationObject().getCellEditor() != null ? getDelegationObject().getCellEditor().stopCellEditing() : true;
  }

  /**
   * Does nothing when no cell is being edited.
   */
  public void cancelCellEditing() {

    // may be null after a call to stopCellEditing()
    if (getDelegationObject().getCellEditor() != null) {
      getDelegationObject().getCellEditor().cancelCellEditing();
    }
  }

  public void setRowHeight(int rowHeight) {
    getDelegationObject().setRowHeight(rowHeight);
  }

  public void setColumnWidth(int columnIndex, int width) {
    // columnIndex counts view columns in the column model. Setting only the preferred width leaves
    // the auto resize mode free to change the shown width.
    TableColumn column = getDelegationObject().getColumnModel().getColumn(columnIndex);
    column.setPreferredWidth(width);
  }

  public void setSelectionMode(int selectionMode) {
    getDelegationObject().setSelectionMode(selectionMode);
  }

  public void setSelectionModeNoSelection() {
    // not supported
  }

  public void setDefaultRenderer(Class<?> columnClass, ICellRenderer renderer) {
    // Only JTableCellRendererWrapper instances are accepted, others raise ClassCastException; the
    // table sees only the wrapped Swing renderer.
    getDelegationObject().setDefaultRenderer(columnClass, ((JTableCellRendererWrapper) renderer).getDelegationObject());
  }

  public void setCellRenderer(int column, ICellRenderer renderer) {
    // Applies per view column and takes precedence over the class defaults set with
    // setDefaultRenderer.
    getDelegationObject().getColumnModel().getColumn(column).setCellRenderer(
        ((JTableCellRendererWrapper) renderer).getDelegationObject());
  }

  public void setDefaultEditor(Class<?> columnClass, ICellEditor editor) {
    // Only JCellEditorWrapper instances are accepted, others raise ClassCastException.
    getDelegationObject().setDefaultEditor(columnClass, ((JCellEditorWrapper) editor).getDelegationObject());
  }

  public ListTableModel getModel() {
    // Returns the sorter installed by the constructor, unless the table's model has been replaced
    // since.
    return (ListTableModel) getDelegationObject().getModel();
  }

  public int getSelectedRow() {
    return getDelegationObject().getSelectedRow();
  }

  public void addActionListener(ActionListener l) {
    addEventListener(ActionListener.class, l);

    // The flag keeps a single mouse listener on the table however many action listeners are added.
    // Removing action listeners leaves it installed, and it then fires to whichever listeners
    // remain, possibly none.
    if (!doubleClickListenerInstalled) {
      doubleClickListenerInstalled = true;
      getDelegationObject().addMouseListener(new MouseAdapter() {

        @Override
        public void mouseClicked(MouseEvent e) {
          JTableWrapper.this.mouseClicked(e);
        }
      });
    }
  }

  public void removeActionListener(ActionListener l) {
    removeEventListener(ActionListener.class, l);
  }

  public void addSelectionListener(final ListSelectionListener listener) {
    ListSelectionModel model = getDelegationObject().getSelectionModel();

    // Events come from the table's selection model as it is now; a selection model set later does
    // not notify this listener.
    model.addListSelectionListener(new ListSelectionListener() {

      public void valueChanged(ListSelectionEvent e) {
        listener.valueChanged(e);
      }
    });
  }

  public void addTableEditListener(TableEditListener listener) {
    getDelegationObject().addTableEditListener(listener);
  }

  public void removeTableEditListener(TableEditListener listener) {
    getDelegationObject().removeTableEditListener(listener);
  }

  public void addTraverseCellListener(TraverseCellListener listener) {
    // not supported
  }

  public void removeTraverseCellListener(TraverseCellListener listener) {
    // not supported
  }

  public void select(int row) {
    getDelegationObject().setSelectedRow(row);
  }

  public void setEditable(boolean editable) {
    getDelegationObject().setEditable(editable);
  }

  public boolean isEditable() {
    return getDelegationObject().isEditable();
  }

  public int getEditingRow() {
    return getDelegationObject().getEditingRow();
  }

  @Override
  public void setEnabled(boolean enabled) {
    // Both enabled-state accessors go straight to the table, so the state is written to and read
    // from the same Swing component.
    getDelegationObject().setEnabled(enabled);
  }

  @Override
  public boolean isEnabled() {
    return getDelegationObject().isEnabled();
  }

  public void setColumnComparator(Class type, Comparator comparator) {
    // Forwarded to the sorter, which owns all sorting settings for this table.
    getTableSorter().setColumnComparator(type, comparator);
  }

  public void setColumnSortable(int column, boolean sortable) {
    getTableSorter().setColumnSortable(column, sortable);
  }

  private TableSorter getTableSorter() {
    return tableSorter;
  }

  public void setPreferredScrollableViewportSize(Dimension size) {
    getDelegationObject().setPreferredScrollableViewportSize(size);
  }

  public int[] getSelectedRows() {
    return getDelegationObject().getSelectedRows();
  }

  public void addResizeCellListener(ResizeCellListener listener) {
    // Resize listeners, traverse commands and column width reading throw here.
    // JTableKorrekturWrapper overrides the resize and traverse listener methods and
    // getColumnWidth, but not the traverse commands.
    throw new UnsupportedOperationException();
  }

  public void attachTraverseCellCommand(TraverseCellCommand command) {
    throw new UnsupportedOperationException();
  }

  public boolean editCellAt(int row, int column) {
    return getDelegationObject().editCellAt(row, column);
  }

  public void detachTraverseCellCommand() {
    throw new UnsupportedOperationException();
  }

  public int getColumnWidth(int columnIndex) {
    throw new UnsupportedOperationException();
  }

  public int getEditingColumn() {
    return getDelegationObject().getEditingColumn();
  }

  public int getSelectedColumn() {
    return getDelegationObject().getSelectedColumn();
  }

  public void removeResizeCellListener(ResizeCellListener listener) {
    throw new UnsupportedOperationException();
  }

  public void enableRowColorAlternation(boolean alternate) {
    // not supported
  }

  private void mouseClicked(MouseEvent e) {
    // Fires only on a click count of exactly two and only when getSelectedRow is not -1. A third
    // click in the same burst has count three and is ignored.
    if (e != null && e.getClickCount() == 2 && getSelectedRow() != -1) {
      // Listeners receive a null event, so they must not read the source or command from it.
      fireActionPerformed(null);
    }
  }

  private void fireActionPerformed(ActionEvent e) {
    // Listeners are called in the order the list returns them; one that throws stops the rest.
    for (ActionListener l : getListeners(ActionListener.class)) {
      l.actionPerformed(e);
    }
  }

}
