package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.gui.command.TraverseCellCommand;
import DE.gardetro.jwam.gui.interaction.TraverseCellEvent;
import DE.gardetro.jwam.gui.interfaces.TraverseCellListener;
import DE.gardetro.jwam.gui.swingpf.ListTableModel;
import DE.gardetro.jwam.util.FieldChange;
import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.ResizeCellListener;
import DE.gardetro.jwammc.core.interfaces.TableEditEvent;

import de.jwam.lang.contract.Contract;
import de.jwamx.technology.iafpf.command.cmdObject;

import java.awt.KeyboardFocusManager;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.List;

import javax.swing.Icon;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;

/**
 * Spezialisierte Variante von PfTable, die bei der Bearbeitung von
 * Tabelleneditoren Feldänderungen (Anlegen, Ändern, Entfernen von Zeilen)
 * ermittelt und meldet.
 */
@Deprecated

public class PfTableKorrektur extends PfTable implements TraverseCellListener {
	/**
	 * Standardkonstruktor für Tabelleneditoren. Die Enter-Taste wird
	 * zusätzlich als Taste zum Vorwärts-Traversieren registriert.
	 */
	public PfTableKorrektur(ListTableModel dm) {
		// The delegation object comes from the factory for this model.
		super(dm, ComponentFactory.getInstance().createTableKorrektur(dm));
		// Losing focus reports a new row that is still pending.
		getDelegationObject().addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				PfTableKorrektur.this.reactOnFocusLost();
			}
		});
		HashSet<KeyStroke> strokes = new HashSet<KeyStroke>();
		// Plain Enter on key press, with no modifiers, is added beside the default forward
		// traversal keys.
		strokes.add(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false));
		addFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, strokes);
	}

	/**
	 * Reicht das Traversieren einer Zelle an das angehängte Traverse-Kommando
	 * weiter. Bricht das Kommando ab, wird das Event verbraucht; bestimmt das
	 * Kommando eine andere Zielzelle, wird deren Bearbeitung begonnen.
	 */
	public void traverseCell(TraverseCellEvent event) {
		// Requires an attached traverse command. This listener is only registered by
		// attachTraverseCellCommand.
		synchronizeTraverseCellCommand(
			event.getNextRow(),
			event.getNextColumn(),
			event.getActionCommand());

		if (traverseCmd.isCanceled()) {
			event.consume();
		} else if (
			traverseCmd.getNextColumn() != event.getNextColumn()
				|| traverseCmd.getNextRow() != event.getNextRow()) {
			// The command picked a different target cell, so the default move is suppressed and
			// editing starts there instead.
			event.consume();
			beginEdit(traverseCmd.getNextRow(), traverseCmd.getNextColumn());
		}
	}

	/**
	 * Übernimmt die Bearbeitung. Die Feldänderung wird nur gemeldet, wenn der
	 * Rückgabewert <code>true</code> ist, da ansonsten ein Editor veraltete Werte enthält.
	 */
	public boolean commitEdit() {
		boolean retval = super.commitEdit();
		if (retval)
			reactOnCommitEdit();
		return retval;
	}

	/**
	 * Bis auf die Rückgabe der Feldänderung identisch mit commitEdit().
	 * Verwendet <code>setQuiet(true)/setQuiet(false)</code> zu Beginn/am Ende der Methode.
	 */
	public FieldChange commitEditReturningFieldChange() {
		// Quiet mode keeps the dirty command from running.
		setQuiet(true);
		try {
			// fcInfo is hidden during super.commitEdit so the editor callbacks cannot report or
			// discard it. It is restored so reactOnCommitEdit reports it here, but only when the
			// commit succeeded.
			FCInfo info = fcInfo;
			fcInfo = null;
			boolean retval = super.commitEdit();
			fcInfo = info;
			if (!retval)
				return null;
			return reactOnCommitEdit();
		} finally {
			setQuiet(false);
		}
	}

	public void beforeCellEdit(TableEditEvent e) {
		super.beforeCellEdit(e);
		reactOnBeforeCellEdit(e);
	}

	protected void selectionChanged(ListSelectionEvent e) {
		super.selectionChanged(e);
		reactOnSelectionChanged(e);
	}

	/**
	 * Ohne Wirkung; Zeilen werden über <code>rowAdded(Object)</code> hinzugefügt.
	 */
	public void addRow(Object row) {}
	
	/**
	 * Fügt eine Zeile hinzu, selektiert sie und gibt die Feldänderung einer
	 * zuvor neu angelegten Zeile zurück.
	 * Verwendet <code>setQuiet(true)/setQuiet(false)</code> zu Beginn/am Ende der Methode.
	 */
	public FieldChange rowAdded(Object row) {
		setQuiet(true);
		// Ends any running edit before the row is added. reactOnRowAdded first reports a
		// previously pending new row.
		try {getDelegationObject().stopCellEditing();
			FieldChange fc = reactOnRowAdded(row);
			super.rowAdded(row);
			select(row);
			// Recreated after select, so the added row is the pending new row whatever the
			// selection handling did.
			fcInfo = new FCInfo(row);
			return fc;
		} finally {
			setQuiet(false);
		}
	}

	/**
	 * Attach dirty command to table model
	 * 
	 * @param command
	 *            Kommando, das ausgefuehrt werden soll, wenn sich was
	 *            geaendert hat.
	 */
	public void attachDirtyCommand(final cmdObject command) {
		Contract.requireNotNull(command, "Command-Objekt darf nicht null sein");
		dirtyCommand = command;
	}

	/**
	 * Hängt das Traversierungs-Kommando an, das bei jedem Traversieren einer
	 * Zelle ausgeführt wird.
	 */
	public void attachTraverseCellCommand(cmdObject traverseCellCommand) {
		// Throws ClassCastException unless the command is a TraverseCellCommand.
		traverseCmd = (TraverseCellCommand) (Object) traverseCellCommand;
		getDelegationObject().addTraverseCellListener(this);
	}

	/**
	 * Abklinken einer verwendeten Kommandoklasse des Anwenders fuer den "Traverse
	 * Cell"-Event
	 * 
	 * @see #attachTraverseCellCommand
	 */
	public void detachTraverseCellCommand() {
		traverseCmd = null;
		getDelegationObject().removeTraverseCellListener(this);
	}

	/**
	 * Beginnt die Bearbeitung der angegebenen Zelle.
	 */
	public boolean beginEdit(int row, int column) {
		return getDelegationObject().editCellAt(row, column);
	}

	/**
	 * Hängt das Dirty-Kommando ab.
	 */
	public void detachDirtyCommand() {
		dirtyCommand = null;
	}

	/**
	 * Beschaffe Spaltenbeschriftung der angegebenen Spalte.
	 * 
	 * @param column
	 *            Spalte, fuer die die Spaltenbeschriftung gesucht wird.
	 * @return label der gesuchten Spalte (kann null sein)
	 */
	public String getColumnLabel(int column) {
		return getModel().getColumnName(column);
	}

	/**
	 * Beschaffe Breite der Spalte
	 * 
	 * @param i
	 *            Spalte, von der Breite zu holen ist
	 * @return Breite der Spalte
	 */
	public int getColumnWidth(int i) {
		return getDelegationObject().getColumnWidth(i);
	}

	/**
	 * Beschaffe aktuelle Spalte (die Spalte, auf der gerade Cursor steht)
	 * 
	 * @return Aktuelle Spalte.
	 */
	public int getCurrentColumn() {
		return getDelegationObject().getSelectedColumn();
	}

	/**
	 * Beschaffe aktuelle Zeile (die Zeile, auf der gerade Cursor steht)
	 * 
	 * @return Aktuelle Zeile.
	 */
	public int getCurrentRow() {
		return getDelegationObject().getSelectedRow();
	}

	/**
	 * Beschaffe Anzahl von Spalten
	 * 
	 * @return getModel().getColumnCount()
	 */
	public int getNumColumns() {
		return getModel().getColumnCount();
	}

	/**
	 * Beschaffe Anzahl von Zeilen
	 * 
	 * @return getModel().getRowCount()
	 */
	public int getNumRows() {
		return getModel().getRowCount();
	}

	/**
	 * Erfragt Editierbarkeit.
	 * 
	 * @param row
	 *            Erfragte Reihe
	 * @param column
	 *            Erfragte Spalte
	 * @return ob die Zelle editierbar ist oder nicht
	 */
	public boolean isEditable(int row, int column) {
		return getDelegationObject().getModel().isCellEditable(row, column);
	}

	public boolean isMultiAuswahlModus() {
		return multiauswahl;
	}

	public void refreshRow(int row) {}

	/**
	 * Ohne Wirkung; Zeilen werden über <code>rowRemoved(Object, int)</code> entfernt.
	 */
	public void removeRow(Object row, int oldRow) {}
	
	/**
	 * Entfernt eine Zeile, selektiert die nachfolgende (bzw. letzte) Zeile und
	 * gibt die Feldänderung zurück.
	 * Verwendet <code>setQuiet(true)/setQuiet(false)</code> zu Beginn/am Ende der Methode.
	 */
	public FieldChange rowRemoved(Object o, int oldRow) {
		setQuiet(true);
		try {
			super.rowRemoved(o, oldRow);
			FieldChange fc = reactOnRowRemoved(o);
			int newRow = oldRow;
			// When the last row was removed, the previous row is selected. For example, removing
			// row 4 of 5 selects row 3. Removing the only row selects -1.
			if (oldRow >= getModel().getRowCount())
				newRow--;
			select(newRow);
			return fc;
		} finally {
			setQuiet(false);
		}
	}

	/**
	 * Schaltet die Mehrfachauswahl um. Im Mehrfachauswahlmodus wird die
	 * Tabelle deaktiviert.
	 */
	public void setMultiAuswahlModus(boolean multiauswahl) {
		this.multiauswahl = multiauswahl;
		if (multiauswahl) {
			getDelegationObject().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			// In multi-selection mode the table is disabled.
			setEnabled(false);
		} else {
			getDelegationObject().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			setEnabled(true);
		}
	}
	
	public void set(List liste) {
		super.set(liste);
		// A new list discards any pending change tracking.
		fcInfo = null;
	}

	/**
	 * Hinzufuegen einer Instanz, die die Verbreiterung einer Spalte melden soll
	 * @param nlistener Listener, der verbreiterte Spalten mitbekommt
	 */
	public void addResizeCellListener(ResizeCellListener nlistener) {
		getDelegationObject().addResizeCellListener(nlistener);
	}

	/**
	 * Instanz aus Liste herausnehmen, die verbreiterte Spalten mitbekommen will.
	 * @param listener Listener, der nicht mehr verbreiterte Spalten mitbekommt
	 */
	public void removeResizeCellListener(ResizeCellListener listener) {
		getDelegationObject().removeResizeCellListener(listener);
	}

	/**
	 * Liefert den RowIdentifier des aktuell selektierten Objectes zurück.
	 */
	public String getRowIdentifierOfSelectedObject() {
		return getLabeledValues(getSelectedObject(), getModel().getRowIdentColumns());
	}

	protected void synchronizeDirtyCommand(TableEditEvent tableModelEvent) {
		if (dirtyCommand == null)
			return;

		// Suppressed during rowAdded, rowRemoved and commitEditReturningFieldChange.
		if (isQuiet())
			return;

		dirtyCommand.setCommander(this);
		dirtyCommand.run();
	}

	protected void editorContentChanged(TableEditEvent event) {
		super.editorContentChanged(event);
		synchronizeDirtyCommand(event);
		reactOnAfterCellEdit(event);
	}

	protected void editorRemoved() {
		super.editorRemoved();
		// An edit's snapshot ends with its editor. A pending new row is kept until it is reported.
		if (fcInfo != null && !fcInfo.newRow())
			fcInfo = null;
	}

	/**
	 * Precondition: fcInfo is not null. It is cleared first so the row is reported only once. Type
	 * codes in this class: "1" for added rows, "0" for changed cells, "2" for removed rows.
	 */
	private FieldChange schickeAddFieldChange(String typ) {
		Object p = fcInfo.getProxy();
		fcInfo = null;
		// The old value is null, and the new value lists all non-icon columns.
		String zeile = getLabeledValues(p, null);
		String zeilenIdent = getLabeledValues(p, getModel().getRowIdentColumns());
		FieldChange retVal = getFieldChange(null, zeile, zeilenIdent, typ);
		synchronizeFieldChangeCommand(null, zeile, zeilenIdent, typ);
		return retVal;
	}

	private void reactOnSelectionChanged(ListSelectionEvent e) {
		// None of the change tracking runs without a field name.
		if (getFeldName() == null)
			return;

		// A pending new row is reported when the selection leaves it or is cleared (last index
		// -1).
		if (fcInfo != null
			&& fcInfo.newRow()
			&& e.getLastIndex() < getModel().getRowCount()
			&& (e.getLastIndex() == -1 || getSelectedObject() != fcInfo.getProxy())) {
			schickeAddFieldChange("1");
		}
	}

	private void reactOnFocusLost() {
		if (getFeldName() == null)
			return;

		if (fcInfo != null && fcInfo.newRow())
			schickeAddFieldChange("1");
	}

	private FieldChange reactOnRowAdded(Object o) {
		if (getFeldName() == null)
			return null;

		FieldChange retVal = null;
		if (fcInfo != null && fcInfo.newRow())
			retVal = schickeAddFieldChange("1");
		fcInfo = new FCInfo(o);
		return retVal;
	}

	private void reactOnBeforeCellEdit(TableEditEvent e) {
		if (getFeldName() == null)
			return;

		// Never overwrites a pending new row, so edits inside a new row end up as a single add
		// report.
		if (fcInfo == null || !fcInfo.newRow())
			fcInfo = new FCInfo(e);
	}

	private FieldChange reactOnCommitEdit() {
		if (getFeldName() == null)
			return null;

		if (fcInfo != null) {
			if (fcInfo.newRow())
				return schickeAddFieldChange("1");
			// Returns the change without sending it. The new value is read from the selected
			// column.
			String newValue = getLabeledValues(fcInfo.getProxy(), getSelectedColumn());
			return getFieldChange(fcInfo.getOldValue(), newValue, fcInfo.getOldZeilenIdent(), "0");
		}
		return null;
	}

	private void reactOnAfterCellEdit(TableEditEvent e) {
		if (getFeldName() == null)
			return;

		if (fcInfo != null && !fcInfo.newRow()) {
			String newValue = null;
			int row = e.getModelObjectIndex();
			// Outside the model range fcInfo is kept and nothing is sent.
			if (row >= 0 && row < getModel().getRowCount()) {
				newValue = getLabeledValues(getModel().getObject(row), e.getEditingColumn());
				synchronizeFieldChangeCommand(fcInfo.getOldValue(), newValue, fcInfo.getOldZeilenIdent(), "0");
				fcInfo = null;
			}
		}
	}

	private FieldChange reactOnRowRemoved(Object o) {
		if (getFeldName() == null)
			return null;

		// Any pending change is discarded, and the removal is then not reported. A removal is
		// reported only when nothing was pending.
		if (fcInfo != null)
			fcInfo = null;
		else {
			String oldValue = getLabeledValues(o,null);
			String ident = getLabeledValues(o, getModel().getRowIdentColumns());
			return getFieldChange(oldValue, null, ident, "2");
		}
		return null;
	}
	
	/**
	 * Liefert die Werte der angegebenen Spalten (alle Spalten, falls null) des
	 * Objekts als "Label: Wert; ..." ohne Icon-Spalten, oder null, falls nichts
	 * zusammenkommt.
	 */
	private String getLabeledValues(Object obj, int... cols) {
		// A null cols means all columns. Negative indices and Icon columns are skipped. For
		// columns Name and Ort with values "A" and null, the result is "Name: A; Ort: ". Returns
		// null when nothing is added.
		ListTableModel m = getModel();
		if (cols == null) {
			cols = new int[m.getColumnCount()];
			for (int i = 0; i<m.getColumnCount(); i++) {
				cols[i] = i;
			}
		}
		String result = "";
		for (int i : cols) {
			if (i > -1) {
				Class<?> columnClass = getModel().getColumnClass(i);
				if (!Icon.class.isAssignableFrom(columnClass)) {
					Object o = m.getValueAt(obj, i);
					result += getColumnLabel(i) + ": " + ((o == null) ? "" : o) + "; ";
				}
			}
		}
		if (result.length() > 2)
			return result.substring(0,result.length() - 2);
		return null;
	}

	/**
	 * Befüllt das Traversierungs-Kommando mit aktueller und nächster Zelle
	 * sowie dem Tastencode (Tab oder Enter) und führt es aus.
	 */
	private void synchronizeTraverseCellCommand(int nextRow,
												int nextColumn,
												String actionCommand) {
		traverseCmd.setCurrentColumn(getSelectedColumn());
		traverseCmd.setCurrentRow(getSelectedRow());
		traverseCmd.setNextColumn(nextColumn);
		traverseCmd.setNextRow(nextRow);
		traverseCmd.setCanceled(false);
		traverseCmd.setTraverseType(5);
		// "\t" maps to Tab, and every other action command maps to Enter.
		traverseCmd.setKeyCode(actionCommand.equals("\t") ? KeyEvent.VK_TAB : KeyEvent.VK_ENTER);
		traverseCmd.setCommander(this);

		traverseCmd.run();
	}

	/**
	 * Snapshot of one pending change. The event form stores the edited cell's value and the row
	 * identity as they were before the edit. The object form marks a new row and has no old
	 * values.
	 */
	private class FCInfo {

		public FCInfo(TableEditEvent e) {
			proxy = getModel().getObject(e.getModelObjectIndex());
			oldValue = getLabeledValues(getProxy(), e.getEditingColumn());
			oldZeilenIdent = getLabeledValues(getProxy(), getModel().getRowIdentColumns());
			newRow = false;
		}

		public FCInfo(Object o) {
			proxy = o;
			newRow = true;
		}

		public Object getOldValue() {
			return oldValue;
		}

		public String getOldZeilenIdent() {
			return oldZeilenIdent;
		}

		public Object getProxy() {
			return proxy;
		}

		public boolean newRow() {
			return newRow;
		}

		private Object oldValue;
		private String oldZeilenIdent;
		private final Object proxy;
		private final boolean newRow;
	}

	private cmdObject dirtyCommand = null;
	private boolean multiauswahl;

	private FCInfo fcInfo;
	private TraverseCellCommand traverseCmd;
	
	public final static String RCS_REVISION = "$Revision: 364764 $";
}
