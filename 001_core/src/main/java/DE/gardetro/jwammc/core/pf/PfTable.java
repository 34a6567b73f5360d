/*
 * Wraps a table component supplied by ComponentFactory (the delegation object, an ITable) and
 * turns its events into runs of attached command objects. The constructor hooks the delegate's
 * action and selection events to activate and selectionChanged. Attaching commands may register
 * further Enter-key and drag listeners. Each command sits in a field and runs with this table as
 * commander, only when it is set and, except for drag commands, only when the component is not
 * quiet. select and set turn quiet mode on while they change the delegate, so selection events
 * they cause run no select command. Cell editing works in pairs: beforeCellEdit records the cell's
 * model value, and afterCellEdit compares it with the new value before resetting the record to the
 * NO_VALUE marker.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.gui.command.BeforeEditTableCellCommand;
import DE.gardetro.jwam.gui.command.EditingStoppedCommand;
import DE.gardetro.jwam.gui.interaction.IfActivator;
import DE.gardetro.jwam.gui.interaction.IfDrag;
import DE.gardetro.jwam.gui.interaction.IfMultiSelection;
import DE.gardetro.jwam.gui.interaction.IfSingleSelection;
import DE.gardetro.jwam.gui.interaction.IfTable;
import DE.gardetro.jwam.gui.interaction.IfTableModel;
import DE.gardetro.jwam.gui.swingpf.ListTableModel;
import DE.gardetro.jwam.util.CmdDragDrop;
import DE.gardetro.jwam.util.DragDropInfo;
import DE.gardetro.jwam.util.FieldChange;
import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.DragListener;
import DE.gardetro.jwammc.core.interfaces.IComponent;
import DE.gardetro.jwammc.core.interfaces.ITable;
import DE.gardetro.jwammc.core.interfaces.TableEditEvent;
import DE.gardetro.jwammc.core.interfaces.TableEditListener;

import de.jwam.lang.contract.Contract;
import de.jwamx.technology.iafpf.command.cmdActivate;
import de.jwamx.technology.iafpf.command.cmdObject;
import de.jwamx.technology.iafpf.command.cmdSelect;
import de.jwamx.technology.iafpf.interaction.ifInterface;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Acts both as the interaction-side table and as the listener for its own delegate's edit and drag
 * events, so the delegate calls back into beforeCellEdit, afterCellEdit, startDrag, dragDrop and
 * cancelDrag.
 */
@Deprecated
public class PfTable extends PfComponent implements IfTable, IfSingleSelection, IfTableModel, IfActivator, IAFContainer,
        TableEditListener, IfMultiSelection, IfDrag, DragListener {

    /**
     * Erzeugt eine neue PfTable.
     */
    public PfTable(ListTableModel dm) {
        // The delegate is built by the factory singleton from the same model, so the model given
        // here is the one getModel later returns through the delegate.
        this(dm, ComponentFactory.getInstance().createTable(dm));
    }

    /**
     * setDelegationObject must come first, because every later step reaches the table through
     * getDelegationObject. Selection starts as single selection. Both listeners are registered
     * once per instance, whether or not commands are attached; activate and selectionChanged do
     * nothing until a command is set.
     */
    protected PfTable(ListTableModel dm, IComponent delegationObject) {
        setDelegationObject(delegationObject);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        getDelegationObject().addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent e) {
                activate();
            }
        });
        getDelegationObject().addSelectionListener(new ListSelectionListener() {
            @Override
			public void valueChanged(ListSelectionEvent e) {
                selectionChanged(e);
            }
        });
    }

    public void setAutoResizeMode(int mode) {
        getDelegationObject().setAutoResizeMode(mode);
    }

    public void disableEmptySelection() {
        throw new UnsupportedOperationException();
    }

    public void enableEmptySelection() {
        throw new UnsupportedOperationException();
    }

    @Override
	public void beforeCellEdit(TableEditEvent event) {
        // The before-edit command runs before the value is read, so any change it makes to the
        // cell becomes part of the recorded baseline.
        synchronizeBeforeEditCommand(event);
        originalCellEditorValue = getModelValue(event);
    }

    @Override
	public void afterCellEdit(TableEditEvent event) {
        // Without a baseline from beforeCellEdit there is nothing to compare, so the event is
        // ignored. The field already holds NO_VALUE, so skipping editorRemoved here loses nothing.
        if (originalCellEditorValue == NO_VALUE) {
            return;
        }
        Object newCellEditorValue = getModelValue(event);
        // A Boolean column counts as changed even when the values are equal. For example, an edit
        // of a String cell from "abc" to "abc" runs no command, while a Boolean cell edited from
        // true to true still does.
        if (!equals(originalCellEditorValue, newCellEditorValue)
                || getModel().getColumnClass(event.getEditingColumn()).equals(Boolean.class)) {
            editorContentChanged(event);
        }
        editorRemoved();
    }

    @Override
    public void cellDirty(TableEditEvent event) {
        throw new UnsupportedOperationException();
    }

    public void setEditable(boolean editable) {
        // Removing first keeps repeated calls from registering this listener twice. The table gets
        // edit events only while it is editable.
        getDelegationObject().removeTableEditListener(this);
        if (editable) {
            getDelegationObject().addTableEditListener(this);
        }
        getDelegationObject().setEditable(editable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enabled state is mapped onto editability, so isEnabled reports the delegate's editable
        // flag.
        setEditable(enabled);
    }

    @Override
    public boolean isEnabled() {
        return getDelegationObject().isEditable();
    }

    @Override
    public List<? extends ifInterface> getComponents() {
        // Callers get a new list holding the registered editors, so adding to or removing from it
        // leaves the table's list unchanged.
        return new ArrayList<>(components);
    }

    public void setRowHeight(int rowHeight) {
        getDelegationObject().setRowHeight(rowHeight);

    }

    public void setColumnWidth(int columnIndex, int width) {
        getDelegationObject().setColumnWidth(columnIndex, width);
    }

    public void setSelectionMode(int selectionMode) {
        getDelegationObject().setSelectionMode(selectionMode);
    }

    public void setSelectionModeNoSelection() {
        getDelegationObject().setSelectionModeNoSelection();
    }

    public void setDefaultRenderer(Class columnClass, CellRenderer renderer) {
        getDelegationObject().setDefaultRenderer(columnClass, renderer.getDelegationObjekt());
    }

    public void setCellRenderer(int column, CellRenderer renderer) {
        getDelegationObject().setCellRenderer(column, renderer.getDelegationObjekt());
    }

    public void setDefaultEditor(Class<?> columnClass, CellEditor editor) {
        // Every call appends the editor to components, including repeated calls with the same
        // editor.
        getDelegationObject().setDefaultEditor(columnClass, editor.getDelegationObject());
        components.add(editor);
    }

    @Override
    public void setListe(List liste) {
        set(liste);
    }

    @Override
    public Object getSelectedObject() {
        // Returns null when the model has no rows or nothing is selected, where getSelectedRow
        // gives a negative value.
        if (getDelegationObject().getModel().getRowCount() > 0 && getSelectedRow() >= 0) {
            return getDelegationObject().getModel().getObject(getSelectedRow());
        } else {
            return null;
        }
    }

    public int getSelectedRow() {
        return getDelegationObject().getSelectedRow();
    }

    public int getSelectedColumn() {
        return getDelegationObject().getSelectedColumn();
    }

    public int[] getSelectedRows() {
        return getDelegationObject().getSelectedRows();
    }

    public void addRow(Object row) {
        throw new UnsupportedOperationException();
    }

    public FieldChange rowAdded(Object row) {
        // Only tells the model about the new object; the FieldChange result is always null.
        getModel().objectAdded(row);
        return null;
    }

    public void attachDirtyCommand(cmdObject cmd) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void attachEditingStoppedCommand(cmdObject cmd) {
        // The cast on the next lines relies on the contract check for the command's type.
        // attachBeforeEditTableCellCommand follows the same pattern.
        Contract.requireNotNull(cmd, "Command-Objekt-Referenz darf nicht null sein");
        Contract.require(cmd instanceof EditingStoppedCommand, "cmd ist EditingStoppedCommand");
        _editingStoppedCommand = (EditingStoppedCommand) cmd;
    }

    @Override
    public void attachBeforeEditTableCellCommand(cmdObject cmd) {
        Contract.requireNotNull(cmd, "Command-Objekt-Referenz darf nicht null sein");
        Contract.require(cmd instanceof BeforeEditTableCellCommand, "cmd ist BeforeEditTableCellCommand");
        _beforeEditTableCellCommand = (BeforeEditTableCellCommand) cmd;
    }

    public void attachGenerateNewRowCommand(cmdObject cmd) {
        throw new UnsupportedOperationException();
    }

    public void attachTraverseCellCommand(cmdObject cmd) {
        throw new UnsupportedOperationException();
    }

    public boolean beginEdit(int row, int column) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void cancelEdit() {
        getDelegationObject().cancelCellEditing();
    }

    @Override
    public boolean commitEdit() {
        return getDelegationObject().stopCellEditing();
    }

    public FieldChange commitEditReturningFieldChange() {
        // The boolean from commitEdit is dropped and null is always returned.
        commitEdit();
        return null;
    }

    public void detachDirtyCommand() {
        throw new UnsupportedOperationException();
    }

    public void detachEditingStoppedCommand() {
        // Once the field is null, synchronizeEditingStoppedCommand skips the command; detaching
        // the before-edit command works the same way.
        _editingStoppedCommand = null;
    }

    public void detachBeforeEditTableCellCommand() {
        _beforeEditTableCellCommand = null;
    }

    public void detachGenerateNewRowCommand() {
        throw new UnsupportedOperationException();
    }

    public void detachTraverseCellCommand() {
        throw new UnsupportedOperationException();
    }

    public String getColumnLabel(int column) {
        throw new UnsupportedOperationException();
    }

    public int getCurrentColumn() {
        // Reports the delegate's editing column, not the selected column; getCurrentRow likewise
        // gives the editing row.
        return getDelegationObject().getEditingColumn();
    }

    @Override
    public int getCurrentRow() {
        return getDelegationObject().getEditingRow();
    }

    public int getNumColumns() {
        throw new UnsupportedOperationException();
    }

    public int getNumRows() {
        throw new UnsupportedOperationException();
    }

    public String getTableName() {
        throw new UnsupportedOperationException();
    }

    public boolean isEditable(int row, int column) {
        throw new UnsupportedOperationException();
    }

    public boolean isMultiAuswahlModus() {
        throw new UnsupportedOperationException();
    }

    public void refreshRow(int row) {
        throw new UnsupportedOperationException();
    }

    public void removeRow(Object row, int rowIndex) {
        throw new UnsupportedOperationException();
    }

    public FieldChange rowRemoved(Object row, int rowIndex) {
        getModel().objectRemoved(row, rowIndex);
        return null;
    }

    public void setCurrentCell(int row, int column) {
        throw new UnsupportedOperationException();
    }

    public void setEditable(int row, int column, boolean editable) {
        throw new UnsupportedOperationException();
    }

    public void setEditableTraverseable(List cells) {
        throw new UnsupportedOperationException();
    }

    public void setMultiAuswahlModus(boolean multiAuswahlModus) {
        throw new UnsupportedOperationException();
    }

    public void setTableName(String name) {
        throw new UnsupportedOperationException();
    }

    public void setTraverseable(int row, int column, boolean traverseable) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void attachSelectCommand(cmdSelect cmd) {
        Contract.requireNotNull(cmd, "cmd");
        _selectCommand = cmd;
    }

    public void clearSelection() {
        throw new UnsupportedOperationException();
    }

    public void detachSelectCommand() {
        _selectCommand = null;
    }

    public void disable(int index) {
        throw new UnsupportedOperationException();
    }

    public int elementCount() {
        return getModel().getRowCount();
    }

    public void enable(int index) {
        throw new UnsupportedOperationException();
    }

    public String getSelectionName() {
        throw new UnsupportedOperationException();
    }

    public boolean isSelected() {
        return getSelectedRow() >= 0;
    }

    @Override
    public void select(int index) {
        // Quiet mode keeps the delegate's selection event from running the select command. Quiet
        // is switched off in finally on every path, including the early return, whatever it was
        // before the call.
        setQuiet(true);
        try {
            // Out-of-range indexes are ignored: with 5 rows, index 5 or -1 selects nothing. A
            // valid index is turned into a row by the model's getRow before it is passed to the
            // delegate.
            if (index >= getDelegationObject().getModel().getRowCount() || (0 > index)) {
                return;
            }
            getDelegationObject().select(getDelegationObject().getModel().getRow(index));
        } finally {
            setQuiet(false);
        }
    }

    public void select(Object row) {
        try {
            setQuiet(true);
            // The model maps the object to its row and gives -1 when the object is not in the
            // list; then nothing is selected.
            int rowIndex = getModel().getRow(row);
            if (rowIndex > -1) {
                getDelegationObject().select(rowIndex);
            }
        } finally {
            setQuiet(false);
        }
    }

    @Override
    public int selectedIndex() {
        // Turns the delegate's selected row into a model index through the model's getIndex.
        return getDelegationObject().getModel().getIndex(getSelectedRow());
    }

    @Override
    public void set(List liste) {
        // A null list is replaced by an empty one, so the model always gets a list.
        if (liste == null) {
            liste = new ArrayList<>();
        }
        setQuiet(true);
        try {
            // Any open edit is cancelled before the list is replaced, so an editor does not go on
            // working on a cell of the old list. Quiet mode covers both steps, so selection events
            // caused by the change run no select command.
            cancelEdit();
            getDelegationObject().getModel().setListe(liste);
        } finally {
            setQuiet(false);
        }
    }

    public void set(Map map) {
        throw new UnsupportedOperationException();
    }

    public void setSelectionName(String name) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ListTableModel getModel() {
        return getDelegationObject().getModel();
    }

    public void setBerechtigt(boolean berechtigt) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void attachActivateCommand(cmdObject cmd) {
        Contract.requireNotNull(cmd, "cmd");
        // The command is stored on every call, before the check below, so a later attach replaces
        // the earlier command.
        _activateCommand = cmd;
        // The Enter key listener is added once, on the first call. Detaching only clears the field,
        // so the listener stays registered but does nothing, because activate checks for null.
        if (_activateKeyListenerAdded) {
            return;
        }
        _activateKeyListenerAdded = true;
        getDelegationObject().addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    activate();
                    // Consuming the Enter event marks it as handled for processing that checks
                    // isConsumed.
                    e.consume();
                }
            }
        });
    }

    @Override
    public void attachActivateCommand(cmdActivate cmd) {
        Contract.requireNotNull(cmd, "cmd");
        // cmdActivate is handled as a plain cmdObject, so both overloads share the single stored
        // command and the single Enter listener.
        attachActivateCommand((cmdObject) cmd);
    }

    @Override
    public void detachActivateCommand() {
        _activateCommand = null;
    }

    public String getActivatorName() {
        throw new UnsupportedOperationException();
    }

    public void setActivatorName(String name) {
        throw new UnsupportedOperationException();
    }

    public void setColumnComparator(Class type, Comparator comparator) {
        getDelegationObject().setColumnComparator(type, comparator);
    }

    public void setColumnSortable(int column, boolean sortable) {
        getDelegationObject().setColumnSortable(column, sortable);
    }

    public void setPreferredScrollableViewportSize(Dimension size) {
        getDelegationObject().setPreferredScrollableViewportSize(size);
    }

    public void attachSelectCommand(cmdObject cmd) {
        throw new UnsupportedOperationException("Not implemented yet");

    }

    public void attachSelectCompletedCommand(cmdObject cmd) {
        throw new UnsupportedOperationException("Not implemented yet");

    }

    public void detachSelectCompletedCommand() {
        throw new UnsupportedOperationException("Not implemented yet");

    }

    public List getSelectedObjects() {
        // Each selected row is mapped to its model object in the order getSelectedRows gives; with
        // no selection the result is an empty list.
        int[] rows = getSelectedRows();
        List result = new ArrayList<>(rows.length);
        for (int i = 0; i < rows.length; i++) {
            result.add(getDelegationObject().getModel().getObject(rows[i]));
        }
        return result;
    }

    public void setSelectedObjects(List objects) {
        throw new UnsupportedOperationException("Not implemented yet");

    }

    @Override
    public void attachStartDragCommand(CmdDragDrop cmd) {
        // This is the only place the table registers itself as the delegate's drag listener. Each
        // call adds it again.
        startDragCommand = cmd;
        getDelegationObject().addDragListener(this);
    }

    @Override
    public void detachStartDragCommand() {
        // The guard means the listener is removed only when a start-drag command was attached. One
        // call removes it once, whatever the number of earlier attach calls.
        if (startDragCommand == null) {
            return;
        }
        getDelegationObject().removeDragListener(this);
        startDragCommand = null;
    }

    @Override
    public void attachDropFromCommand(CmdDragDrop cmd) {
        dropFromCommand = cmd;
    }

    @Override
    public void detachDropFromCommand() {
        dropFromCommand = null;
    }

    public void attachCancelDragCommand(CmdDragDrop cmd) {
        cancelDragCommand = cmd;
    }

    @Override
    public void detachCancelDragCommand() {
        cancelDragCommand = null;
    }

    @Override
    public void startDrag(DragDropInfo info) {
        if (startDragCommand != null) {
            startDragCommand.execute(this, info);
        }
    }

    @Override
    public void dragDrop(DragDropInfo info) {
        if (dropFromCommand != null) {
            dropFromCommand.execute(this, info);
        }
    }

    @Override
    public void cancelDrag(DragDropInfo info) {
        if (cancelDragCommand != null) {
            cancelDragCommand.execute(this, info);
        }
    }

    public void enableRowColorAlternation(boolean alternate) {
        getDelegationObject().enableRowColorAlternation(alternate);
    }

    @Override
    protected ITable getDelegationObject() {
        return (ITable) super.getDelegationObject();
    }

    // ------------
    // Command-Objekte
    // ------------
    private EditingStoppedCommand _editingStoppedCommand = null;

    /**
     * Protected, so subclasses can see and use the before-edit command.
     */
    protected BeforeEditTableCellCommand _beforeEditTableCellCommand = null;
    private cmdObject _activateCommand;
    /**
     * Records whether the Enter-key listener exists, so attachActivateCommand adds it only once
     * per instance.
     */
    private boolean _activateKeyListenerAdded = false;
    private cmdObject _selectCommand;

    protected void synchronizeEditingStoppedCommand(TableEditEvent event) {
        // The command gets the cell as model object index plus column, then this table as
        // commander, and then runs. Nothing happens while quiet.
        if (_editingStoppedCommand != null && !isQuiet()) {
            _editingStoppedCommand.setCell(event.getModelObjectIndex(), event.getEditingColumn());
            _editingStoppedCommand.setCommander(this);
            _editingStoppedCommand.run();
        }
    }

    protected void synchronizeBeforeEditCommand(TableEditEvent tableEditEvent) {
        // The event must not be null, even when no before-edit command is attached.
        Contract.requireNotNull(tableEditEvent, "tableEditEvent");
        if (_beforeEditTableCellCommand != null && !isQuiet()) {
            _beforeEditTableCellCommand.setEditingRow(tableEditEvent.getModelObjectIndex());
            _beforeEditTableCellCommand.setEditingColumn(tableEditEvent.getEditingColumn());
            _beforeEditTableCellCommand.setCommander(this);
            _beforeEditTableCellCommand.run();
        }
    }

    protected void activate() {
        // Reached from the delegate's action event and from the Enter-key listener.
        if (_activateCommand != null && !isQuiet()) {
            _activateCommand.setCommander(this);
            _activateCommand.run();
        }
    }

    protected void selectionChanged(ListSelectionEvent e) {
        // The event is not inspected, so every selection event the delegate reports runs the
        // command once, unless quiet.
        if (_selectCommand != null && !isQuiet()) {
            _selectCommand.setCommander(this);
            _selectCommand.run();
        }
    }

    /**
     * A private marker object, compared by identity. Because of it, a cell value of null can still
     * be recorded as a real baseline and told apart from having no baseline at all.
     */
    private static Object NO_VALUE = new Object();
    private Object originalCellEditorValue = NO_VALUE;

    /**
     * Holds only editors added through setDefaultEditor; getComponents hands out copies of it.
     */
    List<ifInterface> components = new ArrayList<>(); // components enthält
    // die gesetzten Editoren.

    private CmdDragDrop startDragCommand;

    private CmdDragDrop cancelDragCommand;

    private CmdDragDrop dropFromCommand;

    /**
     * Hook between detecting a change and running the editing-stopped command; subclasses can
     * override it to change what a real edit triggers.
     */
    protected void editorContentChanged(TableEditEvent event) {
        synchronizeEditingStoppedCommand(event);
    }

    protected void editorRemoved() {
        // Resetting to the marker means the next afterCellEdit needs a new beforeCellEdit before
        // it reacts.
        originalCellEditorValue = NO_VALUE;
    }

    public String getRowIdentifierOfSelectedObject() {
        throw new UnsupportedOperationException("Not implemented yet");
    }

    public int getColumnWidth(int column) {
        throw new UnsupportedOperationException("Not implemented yet");
    }

    private Object getModelValue(TableEditEvent event) {
        // The event carries the model object index; getRow turns it into a row, and the value is
        // read at that row and the editing column.
        int editingRow = getModel().getRow(event.getModelObjectIndex());
        return getModel().getValueAt(editingRow, event.getEditingColumn());
    }

    private boolean equals(Object o1, Object o2) {
        // Null-safe comparison: two nulls are equal, and null against a non-null value is unequal
        // in either order.
        if (o1 == null) {
            return o2 == null;
        }

        return (o2 != null) && o1.equals(o2);
    }

    public static final String RCS_REVISION = "$Revision: 357484 $";

}
