/*
 * Extends a list-backed table with an editable flag and edit notifications. Registered
 * TableEditListeners get a before-edit event when an editor is prepared, one dirty event on the
 * first change in an editor, and an after-edit event once editing stops. editCellAt attaches the
 * dirty listener and keeps it in one shared field, and removeEditor detaches it through that same
 * reference. Traversal goes through setFocusOnNextCellInternal, which commits the edit, finds the
 * row again from the model object index, fires a TraverseCellEvent and then edits or selects the
 * target cell.
 */
package DE.gardetro.jwammc.swing.ext;

import DE.gardetro.jwam.gui.interaction.TraverseCellEvent;
import DE.gardetro.jwammc.core.interfaces.TableEditEvent;
import DE.gardetro.jwammc.core.interfaces.TableEditListener;

import java.awt.AWTKeyStroke;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.EventListener;
import java.util.EventObject;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableCellEditor;
import javax.swing.text.JTextComponent;

public class JEditableTable extends JListTable {

	/**
	 * Starts as false, so until setEditable(true) is called only filter rows can be edited, and
	 * only as far as the model allows.
	 */
	private boolean editable;

	/**
	 * Holds only the most recently attached dirty listener; the remove step casts this reference
	 * back to the type matching the current editor, so attach and remove must see the same editor.
	 */
	private EventListener editorCompEditListener;
	
	/**
	 * Created on the first combo box editor and reused for later ones, so the wrapped default
	 * Enter action is the one found on that first combo box.
	 */
	private volatile WrappingKeyAction comboBoxKeyActionRight;
	private volatile WrappingKeyAction comboBoxKeyActionLeft;

	public static final String RCS_REVISION = "$Revision: 509024 $";

	public JEditableTable() {
		createDefaultEditors();
		setEnterAsTraversalKey(true);
	}

	
	public void addTableEditListener(TableEditListener listener) {
		listenerList.add(TableEditListener.class, listener);
	}

	
	public void removeTableEditListener(TableEditListener listener) {
		listenerList.remove(TableEditListener.class, listener);
	} 

	
	/**
	 * The before-edit event fires before super.prepareEditor, so listeners run before the editor
	 * component is configured for the cell.
	 */
	public Component prepareEditor(TableCellEditor editor, int row, int column) {
		fireBeforeEditTableEvent(row, column, getModelObjectIndex(row));
		Component editorComponent = super.prepareEditor(editor, row, column);

		if (editorComponent instanceof JTextComponent) {
			selectAllText((JTextComponent)editorComponent);
		}
		
		return editorComponent;
	}


	@Override
	public void editingStopped(ChangeEvent e) {
		// Row, column and object index are read before super.editingStopped because JTable's
		// removeEditor resets the editing row and column to -1.
		int lastSelectedColumn = this.getEditingColumn();
		int lastSelectedRow = this.getEditingRow();
		int modelObjectIndex = getModelObjectIndex(lastSelectedRow);
		super.editingStopped(e);
		fireAfterEditTableEvent(lastSelectedRow, lastSelectedColumn, modelObjectIndex);
	}


	public boolean isCellEditable(int row, int column) {
		// Filter rows ignore the editable flag and pass the column to the model as given; other
		// rows need the flag and convert the view column to a model column.
		if (isFilterRow(row)) {
			return getModel().isCellEditable(row, column);
		} else {
			return this.isEditable() &&
				getModel().isCellEditable(row, this.convertColumnIndexToModel(column));			
		}
	}


	
	public boolean isEditable() {
		return editable;
	}


	
	public void setEditable(boolean editable) {
		this.editable = editable;
	}



	/**
	 * Passes the current editing state as mustBeEditing, unlike the combo box actions, which
	 * always pass true.
	 */
	protected void setFocusOnNextCell(TraverseCellEvent e)
	{
		int selectedRow = getSelectedRow();
		int modelObjectIndex = getModelObjectIndex(selectedRow);
		int currentColumn = getSelectedColumn();
		setFocusOnNextCellInternal(e, selectedRow, currentColumn, modelObjectIndex, this.isEditing());
	}
	

	

	
	public boolean editCellAt(int row, int column, EventObject e){
		boolean result = super.editCellAt(row, column, e);
		if (result) {
			// Only on success: the edited cell becomes the selection, dirty listeners and Enter
			// handling are set up, and focus moves into the editor except on a filter row.
			this.setSelectedRow(row);
			this.setSelectedColumn(column);
			initializeEditorComp();
			if (this.editorComp != null && !this.isFilterRowSelected()) {
				this.editorComp.requestFocus();
			}
		}
		return result;
	}


	/**
	 * Reports against the cell being edited at the moment of the first change, with the row mapped
	 * to its model object index.
	 */
	private void fireDirtyEvent() {
		int row = this.getEditingRow();
		fireDirtyEvent(row, this.getEditingColumn(), getModelObjectIndex(row));
	}
	

	/**
	 * Initialisiert die Editor-Komponente: haengt Listener an, die die erste Aenderung
	 * als Dirty-Event melden, und setzt die Traversierungstasten.
	 */
	private void initializeEditorComp() {
		// Filter rows get no dirty listener, which matches removeEditor skipping the removal for
		// them.
		if (this.editorComp == null || this.isFilterRowSelected()) {
			return;
		}
		
		if(editorComp instanceof JTextComponent) {
			attachDirtyListenderToJTextComponent((JTextComponent)editorComp);
		}
				
		if (editorComp instanceof AbstractButton) {
			attachDirtyListenerToButton((AbstractButton)editorComp);
		}

		if (editorComp instanceof JComboBox) {
			attachDirtyListenderToCombobox((JComboBox)editorComp);
		}
		
		// The cell editor checks run after the component checks, so if both match, the field ends
		// up holding the cell editor's listener.
		if (this.getCellEditor() instanceof JMultiSelectionCellEditor) {
			attachDirtyListenerToMultiSelectionCellEditor((JMultiSelectionCellEditor)this.getCellEditor());
		}
		
		if(this.getCellEditor() instanceof JSplitCellEditor) {
			attachDirtyListenerToJSplitCellEditor((JSplitCellEditor) this.getCellEditor());
		}

		if (editorComp instanceof JComponent) {
			useDefaultTraversalKeysOnComponent((JComponent)editorComp);
			// Combo boxes keep their own Enter action wrapped rather than replaced, so selecting
			// from the popup still works before traversal.
			if (!(editorComp instanceof JComboBox)) {
				setEnterAsTraversalKey((JComponent)editorComp, isEnterTraversalKey());
			} else {
				setEnterAsTraversalKeyOnComboBox((JComboBox)editorComp);
			}
		}
    }




	private void attachDirtyListenerToJSplitCellEditor(
			JSplitCellEditor splitCellEditor) {
		editorCompEditListener = createDirtyDocumentListener();
		splitCellEditor.addDocumentListener((DocumentListener) editorCompEditListener);
	}




	private void attachDirtyListenerToMultiSelectionCellEditor(
			JMultiSelectionCellEditor msCE) {
		// The clean flag makes each listener instance fire cellDirty at most once; a new instance
		// is made for each editing session.
		editorCompEditListener = new CellEditorListener() {
			boolean clean = true;
			public void editingStopped(ChangeEvent e) {
				if (clean) {
					fireDirtyEvent();
					clean = false;
				}
			}
			public void editingCanceled(ChangeEvent e) { }
		};
		msCE.addCellEditorListener((CellEditorListener)editorCompEditListener);
	}




	private void attachDirtyListenderToCombobox(JComboBox combobox) {
		editorCompEditListener = new ItemListener() {
			boolean clean = true;
			public void itemStateChanged(ItemEvent e) {
				if (clean) {
					fireDirtyEvent();
					clean = false;
				}
			}
		};
		combobox.addItemListener((ItemListener)editorCompEditListener);
	}




	private void attachDirtyListenerToButton(AbstractButton btn) {
		editorCompEditListener = new ChangeListener() {
			boolean clean = true;
			public void stateChanged(ChangeEvent e) {
				if (clean) {
					fireDirtyEvent();
					clean = false;
				}
			}
		};
		btn.addChangeListener((ChangeListener)editorCompEditListener);
	}


	private void attachDirtyListenderToJTextComponent(JTextComponent component) {
		editorCompEditListener = createDirtyDocumentListener();
		component.getDocument().addDocumentListener((DocumentListener)editorCompEditListener);
	}

	


	/**
	 * All three document callbacks share one clean flag, so an insert followed by a removal still
	 * yields a single dirty event.
	 */
	private DocumentListener createDirtyDocumentListener() {
		return new DocumentListener() {
			boolean clean = true;
			public void removeUpdate(DocumentEvent e) {
				processUpdate();
			}
			public void insertUpdate(DocumentEvent e) {
				processUpdate();
			}
			public void changedUpdate(DocumentEvent e) {
				processUpdate();
			}
			private void processUpdate() {
				if (clean) {
					fireDirtyEvent();
					clean = false;
				}
			}
		};
	}

	


	/**
	 * Diese Methode verdrahtet Enter und Shift+Enter auf der ComboBox mit dem Traversieren
	 * zur naechsten bzw. vorherigen Zelle. Die bisherige Enter-Aktion der ComboBox wird
	 * dabei vor dem Traversieren weiterhin ausgefuehrt.
	 * 
	 * @param comboBox Die ComboBox, die Entertaste zum Traversieren der Zelle verwenden soll
	 */
	private void setEnterAsTraversalKeyOnComboBox(JComboBox comboBox) {
		KeyStroke enterKey = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
		KeyStroke shiftEnterKey = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, KeyEvent.SHIFT_DOWN_MASK);
		String actionName;

		// The binding is read from the WHEN_ANCESTOR_OF_FOCUSED_COMPONENT map before it is
		// overwritten, so the old action can still be looked up.
		InputMap inputMap = comboBox.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		
		actionName = enterKey.toString();
		// The keystroke text is parsed back into a KeyStroke and also serves as the action name,
		// tying the input map entry to the action map entry.
		KeyStroke key = KeyStroke.getKeyStroke(actionName);
		Object defaultBinding = inputMap.get(key);
		inputMap.put(key, actionName);
		
		ActionMap actionMap = comboBox.getActionMap();
		Action defaultAction = actionMap.get(defaultBinding);

		if (comboBoxKeyActionRight == null) 
			comboBoxKeyActionRight = new WrappingKeyAction(enterKey, 5, defaultAction);
		actionMap.put(actionName, comboBoxKeyActionRight);

		actionName = shiftEnterKey.toString();
		// Shift+Enter gets no default binding of its own; its wrapper also runs the default Enter
		// action looked up above.
		inputMap.put(KeyStroke.getKeyStroke(actionName), actionName);
		
		if (comboBoxKeyActionLeft == null)
			comboBoxKeyActionLeft = new WrappingKeyAction(shiftEnterKey, 4, defaultAction);
		actionMap.put(actionName, comboBoxKeyActionLeft);
	}

	

	private void removeDirtyListendersFromEditorComp() {
		if (editorComp == null)
			return;
		
		if(editorComp instanceof JTextComponent) {
			((JTextComponent)editorComp).getDocument().removeDocumentListener((DocumentListener)editorCompEditListener);
		}
				
		if (editorComp instanceof AbstractButton) {
			((AbstractButton)editorComp).removeChangeListener((ChangeListener)editorCompEditListener);
		}

		if (editorComp instanceof JComboBox) {
			((JComboBox)editorComp).removeItemListener((ItemListener)editorCompEditListener);
		}
		
		if (this.getCellEditor() instanceof JMultiSelectionCellEditor) {
			this.getCellEditor().removeCellEditorListener((CellEditorListener)editorCompEditListener);
		}

		if (this.getCellEditor() instanceof JSplitCellEditor) {
			((JSplitCellEditor)this.getCellEditor()).removeDocumentListener((DocumentListener) editorCompEditListener);
		}
	}
	

	
	public void removeEditor() {
		// Mirrors initializeEditorComp: on a filter row nothing was attached, so nothing is
		// removed before the editor goes away.
		if (!this.isFilterRowSelected()) {
			removeDirtyListendersFromEditorComp();
		}
		
		super.removeEditor();
	}
	

	private void selectAllText(JTextComponent editorComponent) {
		Dimension size = editorComponent.getSize();
		// A component with zero width is not yet laid out, and a read-only one gets no selection;
		// both are left as they are.
		if (editorComponent.isEditable() && size != null && size.getWidth() > 0) 
			editorComponent.selectAll();
	}

	
	private int getModelObjectIndex(int row){
		return getListTableModel().getIndex(row);
	}

	
	
	/**
	 * Each event carries the view row, the model column and the model object index; one event
	 * object is built per listener.
	 */
	private void fireBeforeEditTableEvent(int row, int column, int modelObjectIndex) {
		for(final TableEditListener l : getListeners(TableEditListener.class))
			l.beforeCellEdit(new TableEditEvent(this, row, convertColumnIndexToModel(column), modelObjectIndex));
	}


	private void fireAfterEditTableEvent(int row, int column, int modelObjectIndex) {
		for(final TableEditListener l : getListeners(TableEditListener.class))
			l.afterCellEdit(new TableEditEvent(this, row, convertColumnIndexToModel(column), modelObjectIndex));
	}


	private void fireDirtyEvent(int row, int column, int modelObjectIndex) {
		for(final TableEditListener l : getListeners(TableEditListener.class))
			l.cellDirty(new TableEditEvent(this, row, convertColumnIndexToModel(column), modelObjectIndex));
	}
	
	
	/**
	 * Diese Methode setzt den Focus auf die nächste Zelle.
	 * Ein laufendes Editieren wird zuvor beendet; schlaegt das fehl, passiert nichts.
	 * Ist die Zeile des Modellobjekts nicht mehr vorhanden, wird die Selektion aufgehoben.
	 * Andernfalls wird ein TraverseCellEvent gefeuert und, falls dieses nicht konsumiert wurde,
	 * die naechste Zelle editiert oder selektiert.
	 *  
	 * @param	e Eine TraverseCellEvent
	 * @param	selRow Die selektierte Reihe
	 * @param	selColumn Die selektierte Spalte
	 * @param	modelObjectIndex Index des Modellobjekts der selektierten Reihe
	 * @param	mustBeEditing Wird an die Suche nach der naechsten Zelle weitergegeben
	 */
	private void setFocusOnNextCellInternal(TraverseCellEvent e, int selRow, int selColumn, int modelObjectIndex, boolean mustBeEditing)	{

		// If the editor refuses to stop, for example because a value is invalid, traversal is
		// dropped and the user stays in the cell.
		if (this.cellEditor != null && !cellEditor.stopCellEditing())
			return;
		
		
		int currentRow = -1;

		// The row is looked up again from the object index because committing the edit may move or
		// remove rows. Example: selRow 3 with object 7; if the model now shows object 7 at row 5,
		// currentRow becomes 5. If it is gone, getRow returns -1 and the selection is cleared.
		if (selRow > -1) {
			if (isFilterRow(selRow)) {
				currentRow = selRow;
			} else if (modelObjectIndex >= 0) {
				currentRow = getListTableModel().getRow(modelObjectIndex);
			}
			
			if (currentRow == -1) {
				clearSelection();
				resizeAndRepaint();
				return;
			}
		}
		
		// With no selection, currentRow stays -1 and findNextCell works out the start from that
		// value.
		Point next = findNextCell(e, selColumn, currentRow, mustBeEditing);
		e.setCurrentRow(currentRow);
		
		e.setCurrentColumn(selColumn);
		
		e.setNextRow(next.y);
		e.setNextColumn(next.x);
		fireTraverseCellEvent(e);
		
		if (e.isConsumed())
			return;
		
		// If the target cell cannot be edited, it is still selected so focus moves visibly.
		if(editCellAt(e.getNextRow(), e.getNextColumn(), null) == false) {
			setSelectedRow(e.getNextRow());
			setSelectedColumn(e.getNextColumn());
		}
	}


	



	/**
	 * Wraps a key's previous action so it runs first, then traverses with the given traverse type
	 * and keystroke.
	 */
	private class WrappingKeyAction extends AbstractAction {
		private final AWTKeyStroke keyStroke;
		private final int traverseType;
		private final Action binding;

		public WrappingKeyAction(AWTKeyStroke stroke, int traverseType, Action defaultBinding) {
			this.keyStroke = stroke;
			this.traverseType = traverseType;
			this.binding = defaultBinding;
		}

		public void actionPerformed(ActionEvent event) {
			// The state is captured first because the wrapped combo box action may stop editing or
			// change the selection.
			int selectedRow = getSelectedRow();
			int selectedColumn = getSelectedColumn();
			int editingRowBefore = getEditingRow();
			int editingColumnBefore = getEditingColumn();
			int modelObjectIndex = getModelObjectIndex(selectedRow);
			if (binding != null) {
				try {
					binding.actionPerformed(event);
				} finally {
					// Editier- und Selektionszustand von vor der Standardaktion wiederherstellen
					setEditingColumn(editingColumnBefore);
					setEditingRow(editingRowBefore);
					// Restoring the selection lets traversal start from the cell the key was
					// pressed in, not from wherever the default action left it.
					getColumnModel().getSelectionModel().setSelectionInterval(selectedColumn, selectedColumn);
					getSelectionModel().setSelectionInterval(selectedRow, selectedRow);
				}
			}
			
			// The traversal uses the row, column and object index captured before the default
			// action, not the restored table state.
			TraverseCellEvent cellEvent = new TraverseCellEvent(event, traverseType, keyStroke);
			
			setFocusOnNextCellInternal(cellEvent, selectedRow, selectedColumn, modelObjectIndex, true);
		}
	}	



}
