/*
 * A JTable bound to a ListTableModel that tells registered TableEditListeners when a cell edit
 * begins and ends, passing the model column index and the model object index the ListTableModel
 * reports for the row. prepareEditor fires the before-event and removeEditor the after-event, both
 * through the shared listenerList. Editing also needs setEditable(true), and text editors get
 * their text selected. Tab moves to the next cell through setFocusOnNextCell and
 * getNextFocusableCell, which subclasses override.
 */
package DE.gardetro.jwammc.swing.ext;

import DE.gardetro.jwam.gui.swingpf.JTableData;
import DE.gardetro.jwam.gui.swingpf.ListTableModel;
import DE.gardetro.jwammc.core.interfaces.TableEditEvent;
import DE.gardetro.jwammc.core.interfaces.TableEditListener;

import de.jwam.lang.contract.Contract;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.EventObject;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

  public class DegJTable extends JTable {

    public static final String RCS_REVISION = "$Revision: 200822 $";

    //~ Constructors ........................................................................

    public DegJTable() {
      super();
      // Binds Tab on the table itself; editCellAt repeats the binding on each editor so that Tab
      // keeps working while a cell is edited.
      equipWithFocusTraversal(this, KeyEvent.VK_TAB);
    }

    public void setModel(TableModel model) {
      // The default model from createDefaultDataModel must pass this check too, because JTable's
      // constructor installs it through setModel.
      Contract.require(model instanceof ListTableModel, 
          "table model implementiert " + ListTableModel.class.getName());
      super.setModel(model);
    }

    /*************************************************************************
     * add table edit listener 
     *
     */
    public void addTableEditListener(TableEditListener listener) {
      listenerList.add(TableEditListener.class,listener);
    }

    /*************************************************************************
     * remove table edit listener 
     *
     */

    public void removeTableEditListener(TableEditListener listener) {
      listenerList.remove(TableEditListener.class,listener);
    }

    public Component prepareEditor(TableCellEditor editor, int row, int column) {
      // Fired before super.prepareEditor hands the cell value to the editor, so listeners act
      // before the editor exists.
      fireBeforeEditTableEvent(row,column,getModelObjectIndex(row));
      Component editorComponent = super.prepareEditor(editor,row,column);
      if (editorComponent instanceof JTextComponent) {
      	selectAllText((JTextComponent) editorComponent);
      }
      return editorComponent;
    }

    private void selectAllText(JTextComponent editorComponent) {
      // Selects only when the text is editable and the component already has a width, that is,
      // once it has been laid out.
      if (editorComponent.isEditable() && editorComponent.getSize() != null  
          && editorComponent.getSize().getWidth() > 0) {
        editorComponent.selectAll();
      }
    }

    public void removeEditor() {
      // Row and column are read before super.removeEditor resets them to -1; otherwise the
      // after-event would carry -1.
      int lastSelectedColumn = getEditingColumn();
      int lastSelectedRow = getEditingRow();
      int modelObjectIndex = getModelObjectIndex(lastSelectedRow);
      super.removeEditor();
      fireAfterEditTableEvent(lastSelectedRow,lastSelectedColumn,modelObjectIndex);
    }

    public boolean isCellEditable(int row, int column) {
      return isEditable() && super.isCellEditable(row,column);
    }

    /**
     * The flag has no initializer, so a new table is read-only until setEditable(true), whatever
     * the model allows.
     */
    public boolean isEditable() {
      return editable;
    }

    public void setEditable(boolean editable) {
      this.editable = editable;
    }

    public void setSelectedRow(final int selectedIndex) {
      getSelectionModel().setSelectionInterval(selectedIndex,selectedIndex);
      scrollRectToVisible(getCellRect(getSelectedRow(), getSelectedColumn(), false));
    }

    public boolean editCellAt(int row, int column, EventObject e) {
      boolean result = super.editCellAt(row, column, e);
      if (result) {
        setSelectedRow(row);
        setSelectedColumn(column);
      }
      // Focuses the editor and binds Tab on it as well, so that Tab typed inside the editor also
      // moves on to the next cell.
      if (editorComp != null && editorComp instanceof JComponent) {
        editorComp.requestFocus();
        equipWithFocusTraversal((JComponent) editorComp, KeyEvent.VK_TAB);
      }
      return result;
    }

    public void setSelectedColumn(final int selectedIndex) {
      getColumnModel().getSelectionModel().setSelectionInterval(selectedIndex,selectedIndex);
      scrollRectToVisible(getCellRect(getSelectedRow(), getSelectedColumn(), false));
    }

    protected void fireBeforeEditTableEvent(int row, int column, int modelObjectIndex) {
      final TableEditListener[] listeners = getListeners(TableEditListener.class); 
      for (TableEditListener l : listeners) {
        l.beforeCellEdit(new TableEditEvent(this, row, convertColumnIndexToModel(column),modelObjectIndex));
      }
    }

    protected void fireAfterEditTableEvent(int row, int column, int modelObjectIndex) {
      final TableEditListener[] listeners = getListeners(TableEditListener.class);
      for (TableEditListener l : listeners) {
        l.afterCellEdit(new TableEditEvent(this, row, convertColumnIndexToModel(column),
                modelObjectIndex));
      }
    }

    protected void equipWithFocusTraversal(final JComponent component, final int keyCode) {
      component.getInputMap().put(KeyStroke.getKeyStroke(keyCode, 0, false), keyCode + "Pressed");
      component.getActionMap().put(keyCode + "Pressed", new AbstractAction() {
          public void actionPerformed(ActionEvent e) {
            setFocusOnNextCell(e);
          }
        });
    }

    protected void setFocusOnNextCell(ActionEvent e) {
      // The start cell is taken before editing stops. If the editor refuses to stop, for example
      // over an invalid value, focus stays put; otherwise the next cell is edited if possible,
      // else only selected.
      boolean isEditing = isEditing();
      Point now = new Point(getSelectedColumn(),getSelectedRow());
      if (isEditing && !getCellEditor().stopCellEditing()) {
        return;
      }
      Point next = getNextFocusableCell(now.y,now.x,isEditing);
      if (!editCellAt(next.y,next.x,null)) {
        setSelectedRow(next.y);
        setSelectedColumn(next.x);
      }
      Rectangle cellRect = getCellRect(next.y,next.x,false);
      if (cellRect != null) {
        scrollRectToVisible(cellRect);
      }
    }

    /**
     * Scans row by row from the cell after (row, column) to the end, then wraps to the top and
     * stops just before the start cell; it returns the start cell when nothing qualifies. Example
     * with 3 columns and 2 rows, starting at row 1, column 2: the first pass finds nothing and the
     * wrap returns Point(0, 0). The Point holds the column as x and the row as y.
     */
    protected Point getNextFocusableCell(int row, int column, boolean mustBeEditable) {
      int columnCount = getColumnCount();
      int rowCount = getRowCount();
      int c = column + 1;
      for (int r = row; r < rowCount; r++) {
        for (; c < columnCount; c++) {
          if (!mustBeEditable || isCellEditable(r,c)) {
            return new Point(c,r);
          }
        }
        c = 0;
      }
      for (int r = 0; r <= row; r++) {
        for (c = 0; (c < columnCount) && (r < row || c < column); c++) {
          if (!mustBeEditable || (isCellEditable(r,c))) {
            return new Point(c,r);
          }
        }
      }
      return new Point(column,row);
    }


    protected final ListTableModel getListTableModel() {
      // The cast relies on the contract checked in setModel.
      return (ListTableModel) getModel();
    }
    
    protected TableModel createDefaultDataModel() {
      return new DefaultListTableModel();
    }

    protected final int getModelObjectIndex(int row) {
      return getListTableModel().getIndex(row);
    }

    private static class DefaultListTableModel extends JTableData {
      /**
       * No column labels, so the default model has no columns.
       */
      protected String[] getSpaltenLabel() {
        return new String[0];
      }
    }
    //~ Instance Fields .....................................................................

    private boolean editable;

  }
