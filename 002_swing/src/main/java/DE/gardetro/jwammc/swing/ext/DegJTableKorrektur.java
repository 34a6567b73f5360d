/*
 * A DegJTable in which selecting an editable cell opens its editor at once. changeSelection calls
 * editCellAt, which commits any running edit, fires the before-edit event, focuses the editor and
 * binds Tab, and optionally Enter, on it; removeEditor then reselects the cell just left. Tab or
 * Enter runs setFocusOnNextCell, which first lets TraverseCellListeners veto the move. Column
 * drags by the user are reported to ResizeCellListeners with the model column index and the new
 * width.
 */
package DE.gardetro.jwammc.swing.ext;

import DE.gardetro.jwam.gui.interaction.TraverseCellEvent;
import DE.gardetro.jwam.gui.interfaces.TraverseCellListener;
import DE.gardetro.jwammc.core.interfaces.IConverter;
import DE.gardetro.jwammc.core.interfaces.ResizeCellEvent;
import DE.gardetro.jwammc.core.interfaces.ResizeCellListener;
import DE.gardetro.jwammc.core.pf.PrimitiveConverter;

import java.awt.AWTKeyStroke;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableColumn;
import javax.swing.text.JTextComponent;

  public class DegJTableKorrektur extends DegJTable {

    public static final String RCS_REVISION = "$Revision: 252516 $";

    
    /*************************************************************************
     * Konstruktor
     * 
     */

    public DegJTableKorrektur() {
      super();
      // Tab stays within the table, and typing into a selected cell hands focus to its editor.
      setFocusCycleRoot(true);
      setSurrendersFocusOnKeystroke(true);
      equipWithFocusTraversal(this, KeyEvent.VK_TAB);
    }

    /*************************************************************************
     * anmelden f ein interesse fuer verbreiterung zelle
     *
     */
    public void addResizeCellListener(ResizeCellListener listener) {
      listenerList.add(ResizeCellListener.class,listener);
    }

    /*************************************************************************
     * entfernen interesse verbreitern zelle
     *
     */

    public void removeResizeCellListener(ResizeCellListener listener) {
      listenerList.remove(ResizeCellListener.class,listener);
    }
    
    public void addTraverseCellListener(TraverseCellListener listener) {
      listenerList.add(TraverseCellListener.class,listener);
    }

    public void removeTraverseCellListener(TraverseCellListener listener) {
      listenerList.remove(TraverseCellListener.class,listener);
    }

    public boolean editCellAt(final int row, final int column, EventObject event) {
      // Asking again for the cell already being edited keeps the running editor and its text.
      if (isEditing() && getEditingRow() == row && getEditingColumn() == column) {
        return true;
      }
      if (isEditing()) {
        // editingStopped writes the editor's value into the model and removes the editor, without
        // asking the editor whether it may stop.
        editingStopped(null);
      }
      if (isCellEditable(row, column)) {
        setSelectedRow(row);
        setSelectedColumn(column);
        fireBeforeEditTableEvent(row, column, getModelObjectIndex(row));
      }
      boolean result = super.editCellAt(row, column, event);
      if (editorComp != null && editorComp instanceof JComponent) {
        // For starts without an event or by mouse, a text editor gets one focus listener. Editors
        // are reused across cells, so the client property keyed by this table keeps the listener
        // from being added twice.
        if ((event == null) || (event instanceof MouseEvent)) {
          if (editorComp instanceof JTextComponent
              && ((JTextComponent) editorComp).getClientProperty(this) == null) {
            final JTextComponent txtComp = (JTextComponent) editorComp;
            txtComp.putClientProperty(this, Boolean.TRUE);
            txtComp.addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent e) {
                  txtComp.selectAll();
                }
                public void focusLost(FocusEvent e) {
                  // Editing ends only when focus moves to a known component that is neither the
                  // editor, nor this table, nor something whose focus cycle root is the editor;
                  // focus leaving to nothing or to the table keeps the edit open. The table's own
                  // focus listeners then receive the event.
                  if (e.getOppositeComponent() != null  
                      && e.getOppositeComponent() != e.getComponent()
                      && e.getOppositeComponent() != DegJTableKorrektur.this  
                          && e.getOppositeComponent().getFocusCycleRootAncestor() != e.getComponent()) {
                    editingStopped(null);
                    final FocusListener[] listeners = getListeners(FocusListener.class);
                    for (FocusListener l : listeners) {
                      l.focusLost(e);                      
                    }
                  }
                }});
          }
        }
        editorComp.requestFocus();
        equipWithFocusTraversal((JComponent) editorComp, KeyEvent.VK_TAB);
        // Enter is bound only when setFocusTraversalKeys found it among the forward keys, and
        // never on combo box editors.
        if (enterAsTraversalKey
            && !(editorComp instanceof JComboBox)) {
          equipWithFocusTraversal((JComponent) editorComp,
              KeyEvent.VK_ENTER);
        }
      }
      return result;
    }

    public void removeEditor() {
      int lastSelectedColumn = getEditingColumn();
      int lastSelectedRow = getEditingRow();
      super.removeEditor();
      // Calls JTable's changeSelection directly, so the override below does not at once reopen the
      // editor on the cell just left.
      super.changeSelection(lastSelectedRow,lastSelectedColumn,false,false);
    }

    public void columnMarginChanged(ChangeEvent e) {
      super.columnMarginChanged(e);
      // The header reports a resizing column only while the user drags one, so width changes made
      // in code send no event.
      TableColumn col = getTableHeader().getResizingColumn();
      if (col != null) {
        fireResizeCellEvent(col.getModelIndex(), col.getWidth());
      }
    }

    public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) {
      super.changeSelection(rowIndex, columnIndex, toggle, extend);
      // Any selection of an editable cell, by mouse or keys, starts editing; the two-argument
      // editCellAt passes a null event.
      if (isCellEditable(rowIndex, columnIndex)) {
        editCellAt(rowIndex, columnIndex);
      }
    }
    
    public void setFocusTraversalKeys(int id,
        Set<? extends AWTKeyStroke> strokes) {
      if (id == KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS) {
        // If the forward keys contain plain Enter, it is taken out of the given set, which
        // therefore must be modifiable, and bound as a cell-traversal action instead; otherwise
        // the Enter action is cleared.
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false);
        enterAsTraversalKey = false;
        for (AWTKeyStroke s : strokes) {
          if (s == stroke) {
            // enter zum focustraversal nutzen
            enterAsTraversalKey = true;
          }
        }
        if (enterAsTraversalKey) {
          strokes.remove(stroke);
          equipWithFocusTraversal(this, KeyEvent.VK_ENTER);
        } else {
          unequipFromFocusTraversal(this, KeyEvent.VK_ENTER);
        }
      }
      super.setFocusTraversalKeys(id, strokes);
    }

    /*************************************************************************
     * announce resize Event
     *
     */

    protected void fireResizeCellEvent(int colIndex, int width) {
      // notify all listeners that have registered interest for notification on this event type
      final ResizeCellListener[] listeners = getListeners(ResizeCellListener.class);
      for (ResizeCellListener l : listeners) {
        l.cellResized(new ResizeCellEvent(this, colIndex, width));
      }
    }

    protected void createDefaultEditors() {
      super.createDefaultEditors();
      // Cells of any class without a more specific editor are edited through
      // JDomainValueCellEditor with a String PrimitiveConverter.
      setDefaultEditor(Object.class,
          new JDomainValueCellEditor((IConverter) new PrimitiveConverter(String.class)));
    }

    protected void setFocusOnNextCell(ActionEvent e) {
      // Unlike the parent, this commits the edit with no chance to refuse, and it computes the
      // next cell from the current selection.
      boolean isEditing = isEditing();
      if (isEditing) {
        editingStopped(null);
      }
      Point next = getNextFocusableCell(getSelectedRow(),getSelectedColumn(),isEditing);
      TraverseCellEvent rcl = announceTraverseCellEvent(e, next.y,next.x);
      // A listener that consumed the event cancels the move, though the edit has already been
      // committed by then.
      if (rcl.isConsumed()) {
        return;
      }
      if (editCellAt(next.y,next.x,null)) {
        getEditorComponent().requestFocus();
      }
      else {
        setSelectedRow(next.y);
        setSelectedColumn(next.x);
      }
      Rectangle cellRect = getCellRect(next.y,next.x,false);
      if (cellRect != null) {
        scrollRectToVisible(cellRect);
      }
    }

    /*************************************************************************
     * announce traverse event
     *
     */
    private TraverseCellEvent announceTraverseCellEvent(ActionEvent e, int nextRow, int nextColumn) {
      // One event object goes to every listener in turn, so a consumption by any of them is
      // visible to the caller afterwards.
      TraverseCellEvent event = new TraverseCellEvent(e, nextRow, nextColumn, 0, null);
      for (final TraverseCellListener l : getListeners(TraverseCellListener.class)) {
        l.traverseCell(event);
      }
      return event;
    }

    
    private void unequipFromFocusTraversal(JComponent component, int keyCode) {
      getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).remove(KeyStroke.getKeyStroke(keyCode, 0, false));
      getActionMap().put(KeyEvent.VK_ENTER + "Pressed", null);
    }

    //~ Instance Fields .....................................................................

    private boolean enterAsTraversalKey = false;

  }
