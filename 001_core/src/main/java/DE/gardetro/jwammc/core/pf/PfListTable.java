package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.gui.command.TraverseCellCommand;
import DE.gardetro.jwam.gui.interaction.IfDrag;
import DE.gardetro.jwam.gui.interaction.IfDrop;
import DE.gardetro.jwam.gui.interaction.IfListTable;
import DE.gardetro.jwam.gui.interaction.ListTableSelectionMode;
import DE.gardetro.jwam.gui.interaction.TraverseCellEvent;
import DE.gardetro.jwam.gui.interfaces.TraverseCellListener;
import DE.gardetro.jwam.gui.swingpf.AutoSortedColumn;
import DE.gardetro.jwam.gui.swingpf.ListTableModel;
import DE.gardetro.jwam.util.CmdDragDrop;
import DE.gardetro.jwam.util.DragDropInfo;
import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.DragListener;
import DE.gardetro.jwammc.core.interfaces.DropListener;
import DE.gardetro.jwammc.core.interfaces.IComponent;
import DE.gardetro.jwammc.core.interfaces.IListTable;

import de.jwam.lang.contract.Contract;
import de.jwamx.technology.iafpf.command.cmdObject;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Darstellung einer Tabelle auf Basis des ListTable des JWAM.
 *
 * @version $Revision: 505465 $
 */
public class PfListTable extends PfComponent implements IfListTable, IfDrag,
		IfDrop, DragListener, DropListener {

	/**
	 * Konstruktor.
	 */
	public PfListTable() {
		// A null model is passed on to the factory.
		this(null);
	}

	public PfListTable(ListTableModel dm) {
		this(dm, ComponentFactory.getInstance().createListTable(dm));
	}

	/**
	 * delegationObject must be an IListTable, because getDelegationObject casts to it. The
	 * constructor sets multi-row selection and wires Enter/double-click, selection and cell
	 * traversal to the attached commands.
	 */
	protected PfListTable(ListTableModel dm, IComponent delegationObject) {
		setDelegationObject(delegationObject);

		setSelectionMode(ListTableSelectionMode.MULTIPLE_ROWS);
		// Handler fuer Enter- und Doppelklick-Aktion
		getDelegationObject().addActionListener(new ActionListener() {
			// Enter or double-click runs the activate command, if one is attached.
			public void actionPerformed(final ActionEvent e) {
				activate();
			}
		});

		// Every selection change goes through selectionChanged, which picks either the select or
		// the selection-lost command.
		getDelegationObject().addSelectionListener(new ListSelectionListener() {

			public void valueChanged(ListSelectionEvent e) {
				selectionChanged(e);
			}
		});

		getDelegationObject().addTraverseCellListener(
				new TraverseCellListener() {
					public void traverseCell(TraverseCellEvent event) {
						PfListTable.this.traverseCell(event);
					}
				});
	}

	// ############################################################
	//
	// Liste mit öffentlichen Methoden
	//
	// ############################################################

	/**
	 * Setzt den Selektionsmodus.
	 * 
	 * @param mode
	 */
	public void setSelectionMode(ListTableSelectionMode mode) {
		getDelegationObject().setSelectionMode(mode);
	}

	public void setAutoResizeMode(int mode) {
		getDelegationObject().setAutoResizeMode(mode);

	}

	/**
	 * renderer is dereferenced and must not be null. The same holds for the other renderer
	 * setters.
	 */
	public void setCellRenderer(int column, CellRenderer renderer) {
		getDelegationObject().setCellRenderer(column,
				renderer.getDelegationObjekt());
	}

	public void setDefaultRenderer(Class columnClass, CellRenderer renderer) {
		getDelegationObject().setDefaultRenderer(columnClass,
				renderer.getDelegationObjekt());
	}

	public void setRowHeaderRenderer(CellRenderer renderer) {
		getDelegationObject().setRowHeaderRenderer(
				renderer.getDelegationObjekt());
	}

	public void setRowHeaderWidth(int width) {
		getDelegationObject().setRowHeaderWidth(width);
	}

	public void setColumnComparator(Class clazz, Comparator comparator) {
		getDelegationObject().setColumnComparator(clazz, comparator);
	}

	public void setColumnComparator(int column, Comparator comparator) {
		getDelegationObject().setColumnComparator(column, comparator);
	}

	public void setColumnMatcher(int column, Matcher matcher) {
		getDelegationObject().setColumnMatcher(column, matcher);
	}

	public void setColumnWidth(int columenIndex, int width) {
		getDelegationObject().setColumnWidth(columenIndex, width);
	}

	public void setDefaultRowHeight(int rowHeight) {
		getDelegationObject().setDefaultRowHeight(rowHeight);
	}

	public void setRowHeight(int row, int rowHeight) {
		getDelegationObject().setRowHeight(row, rowHeight);
	}

	public void setPreferredScrollableViewportSize(Dimension size) {
		getDelegationObject().setPreferredScrollableViewportSize(size);
	}

	public void setEnterAsTraversalKey(boolean enabled) {
		getDelegationObject().setEnterAsTraversalKey(enabled);
	}

	public void enableRowColorAlternation(boolean alternate) {
		getDelegationObject().enableRowColorAlternation(alternate);
	}

	// ############################################################
	// Interface ifActivate
	// ############################################################

	/**
	 * Verbindet ein Kommando mit der Tabelle.
	 * 
	 * @param cmd
	 */
	public void attachActivateCommand(final cmdObject cmd) {
		// Null is rejected; use detachActivateCommand to clear.
		Contract.requireNotNull(cmd, "cmd");
		_activateCommand = cmd;
	}

	/**
	 * Trennt das Action-Kommando vom Element.
	 */
	public void detachActivateCommand() {
		_activateCommand = null;
	}

	// ###########################################################
	// Interface IfListBox
	// ###########################################################

	public void attachSelectCommand(cmdObject cmd) {
		Contract.requireNotNull(cmd, "cmd");
		_selectCommand = cmd;
	}

	public void detachSelectCommand() {
		_selectCommand = null;
	}

	public void attachSelectionLostCommand(cmdObject cmd) {
		Contract.requireNotNull(cmd, "cmd");
		_selectionLostCommand = cmd;
	}

	public void detachSelectionLostCommand() {
		_selectionLostCommand = null;
	}

	public void attachTraverseCellCommand(
			TraverseCellCommand traverseCellCommand) {
		// No null check here, unlike the other attach methods. Null acts like detach, because
		// traverseCell checks for it.
		_traverseCellCommand = traverseCellCommand;
	}

	public void detachTraverseCellCommand() {
		_traverseCellCommand = null;
	}

	public ListTableModel getModel() {
		return getDelegationObject().getModel();
	}

	public ListTableModel getWrappedModel() {
		return getDelegationObject().getWrappedModel();
	}

	/**
	 * Gibt an, ob in der Tabelle etwas ausgewaehlt wurde.
	 * 
	 * @return boolean
	 */
	public boolean isSelected() {
		// Based on the view row; a negative row means nothing is selected.
		return getSelectedRow() >= 0;
	}

	/**
	 * Gibt den Index des selektierten Objekts zurueck.
	 * 
	 * @return int
	 */
	public int getSelectedIndex() {
		// Converts the view row to the index in the underlying list, which can differ when rows
		// are filtered or sorted.
		return getModel().getIndex(getSelectedRow());
	}

	/**
	 * Liefert die Liste der aktuell selektierten Indexe zurück.<br>
	 * Diese entsprechen der zugrundeliegenden Liste, nicht den evtl.
	 * gefilterten Zeilen-Nummern.
	 * 
	 * @return int[]
	 */
	public int[] getSelectedIndizes() {
		// Example: if filtering shows only list items 3 and 7 and both are selected, rows {0,1}
		// become indexes {3,7}. An empty selection gives an empty array.
		int[] sel = getSelectedRows();
		int[] ind = new int[sel.length];
		for (int i = 0; i < sel.length; ++i) {
			ind[i] = getModel().getIndex(sel[i]);
		}
		return ind;
	}

	public int getSelectedColumn() {
		return getDelegationObject().getSelectedColumn();
	}

	/**
	 * Gibt das selektierte Objekt der Liste zurueck.<br>
	 * Ueber die Spalte ist nichts zu erfahren!!
	 * 
	 * @return Object
	 */
	public Object getSelectedObject() {
		// Returns null for an empty model or when no row is selected.
		if ((getModel().getRowCount() > 0) && (getSelectedRow() >= 0)) {
			return getModel().getObject(getSelectedRow());
		}
		return null;
	}

	/**
	 * Holt die selektierten Objekte
	 * 
	 * @return List
	 */
	public List getSelectedObjects() {
		int[] rows = getSelectedRows();
		List result = new ArrayList(rows.length);
		for (int i = 0; i < rows.length; ++i) {
			// Uses view rows directly, so the result follows display order, not list order.
			result.add(getModel().getObject(rows[i]));
		}
		return result;
	}

	/**
	 * Waehlt das Objekt mit dem uebergebenen Index aus. Negative Indizes
	 * werden ignoriert.
	 * 
	 * @param index
	 *            int
	 */
	public void select(final int index) {
		try {
			// index is a list index and is converted to a view row before selecting.
			if (index < 0) {
				return;
			}
			getDelegationObject().select(getModel().getRow(index));
		} catch (Throwable e) {
			throw e;
		}
	}

	/**
	 * Wählt die Zeile aus, die das Objekt enthält.
	 * 
	 * @param obj
	 *            Object
	 */
	public void select(final Object obj) {
		try {
			int row = getModel().getRow(obj);
			// An object without a visible row leaves the selection unchanged.
			if (row > -1) {
				getDelegationObject().select(row);
			}
		} catch (Throwable e) {
			throw e;
		}
	}

	/**
	 * Wählt alle Zeilen aus.<br>
	 */
	public void selectAll() {
		getDelegationObject().selectAll();
	}

	public void clearSelection() {
		getDelegationObject().clearSelection();
	}

	/**
	 * Fügt die Zeile zum Index der Selektion hinzu.
	 * 
	 * @param index
	 *            int
	 */
	public void addSelection(final int index) {
		int row;
		// The row lookup only runs for a non-negative index. Both a negative index and an index
		// with no visible row are ignored.
		if ((index < 0) || ((row = getModel().getRow(index)) < 0)) {
			return;
		}
		getDelegationObject().addSelection(row);
	}

	/**
	 * Fügt das Objekt der Selektion hinzu.
	 * 
	 * @param selectedObject
	 *            Object
	 */
	public void addSelection(Object selectedObject) {
		int row = getModel().getRow(selectedObject);
		if (row > -1) {
			getDelegationObject().addSelection(row);
		}
	}

	/**
	 * Ersetzt die aktuelle Liste durch die uebergebene.<br>
	 * Die Liste wird an das ListTableModel weitergereicht; null wird als
	 * leere Liste behandelt.
	 * 
	 * @param liste
	 *            List Liste der Objekte
	 */
	public void setListe(final List liste) {
		List listToSet = liste;
		// Null becomes a new empty list, so the model never receives null here.
		if (listToSet == null) {
			listToSet = new ArrayList();
		}
		try {

			getModel().setListe(listToSet);

		} catch (Throwable e) {
			throw e;
		}
	}

	/**
	 * Setzt auf dieser ListTable das uebergebene ListTableModel.
	 * 
	 * @param liste
	 *            ListTableModel neues Model
	 */
	public void setModel(final ListTableModel liste) {
		// Replaces the model on the delegation object; later getModel calls return what it now
		// holds.
		getDelegationObject().setModel(liste);
	}

	public void setColumnSortable(int column, boolean sortable) {
		getDelegationObject().setColumnSortable(column, sortable);
	}

	// ###########################################################
	//
	// Interface IfFilterListTable
	//
	// ###########################################################

	public void enableFilters(boolean isFiltering) {
		getDelegationObject().enableFilters(isFiltering);
	}

	public void enableFilter(int column, boolean enable) {
		getDelegationObject().enableFilter(column, enable);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see DE.gardetro.jwammc.core.pf.PfComponent#getDelegationObject()
	 */
	protected IListTable getDelegationObject() {
		return (IListTable) super.getDelegationObject();
	}

	// #################################################
	// ermittelt Enabledstatus
	// #################################################

	public boolean isEnabled() {
		// Tabellen lassen sich nicht enablen oder disablen
		return false;
	}

	// #################################################
	// setzt Enabledstatus
	// #################################################

	public void setEnabled(boolean enabled) {
		// Tabellen lassen sich nicht enablen oder disablen
	}

	/**
	 * Only fires through the DragListener callbacks, which are registered by
	 * attachStartDragCommand alone.
	 */
	public void attachCancelDragCommand(CmdDragDrop cmd) {
		cancelDragCommand = cmd;
	}

	public void attachDropFromCommand(CmdDragDrop cmd) {
		dropFromCommand = cmd;
	}

	/**
	 * Registers this object as drag listener. Without it, none of the drag commands fire.
	 */
	public void attachStartDragCommand(CmdDragDrop cmd) {
		startDragCommand = cmd;
		getDelegationObject().addDragListener(this);
   }

	public void detachCancelDragCommand() {
		cancelDragCommand = null;
	}

	public void detachDropFromCommand() {
		dropFromCommand = null;
	}

	/**
	 * Removes the listener only when a start command is set, so a second detach does nothing.
	 */
	public void detachStartDragCommand() {
		if (startDragCommand == null) {
			return;
		}
		getDelegationObject().removeDragListener(this);
		startDragCommand = null;
	}

	/**
	 * Only fires after attachDropOntoCommand has registered this object as drop listener.
	 */
	public void attachDragOverEnterCommand(CmdDragDrop cmd) {
		dragOverEnterCommand = cmd;
	}

	public void attachDropOntoCommand(CmdDragDrop cmd) {
		dropOntoCommand = cmd;
		// Registers the drop listener; dragEnter and drop depend on it.
		getDelegationObject().addDropListener(this);
	}

	public void detachDragOverEnterCommand() {
		dragOverEnterCommand = null;
	}

	public void detachDropOntoCommand() {
		// Removes the listener only when a drop-onto command is set.
		if (dropOntoCommand == null) {
			return;
		}
		getDelegationObject().removeDropListener(this);
		dropOntoCommand = null;
	}

	/**
	 * Each drag/drop callback does nothing while its command is null.
	 */
	public void startDrag(DragDropInfo info) {
		if (startDragCommand != null) {
			startDragCommand.execute(this, info);
		}
	}

	public void dragDrop(DragDropInfo info) {
		if (dropFromCommand != null) {
			dropFromCommand.execute(this, info);
		}
	}

	public void cancelDrag(DragDropInfo info) {
		if (cancelDragCommand != null) {
			cancelDragCommand.execute(this, info);
		}
	}

	public void dragEnter(DragDropInfo info) {
		if (dragOverEnterCommand != null) {
			dragOverEnterCommand.execute(this, info);
		}
	}

	public void drop(DragDropInfo info) {
		if (dropOntoCommand != null) {
			dropOntoCommand.execute(this, info);
		}
	}

	public void setAutoSortedColumns(int sortedColumnIndex,
			AutoSortedColumn... columnsToSort) {
		getDelegationObject()
				.setAutoSortedColumns(sortedColumnIndex, columnsToSort);
	}

	// ############################################################
	//
	// Private Methoden
	//
	// ############################################################

	/**
	 * Laesst eine evtl. konfigurierte Action ausfuehren.<br>
	 * z.B. nach Doppelklick oder Enter
	 */
	private void activate() {
		// Sets the commander before running, so the command can read this table.
		if (_activateCommand != null) {
			_activateCommand.setCommander(this);
			_activateCommand.run();
		}
	}

	/**
	 * Gibt die aktuelle Zeilennummer der Selektion zurueck. Diese ist in diesem
	 * Widget 0-basierend.
	 * 
	 * @return int
	 */
	private int getSelectedRow() {
		return getDelegationObject().getSelectedRow();
	}

	/**
	 * Gibt die aktuelle Zeilennummern der Selektion zurueck.<br>
	 * Diese sind in diesem Widget 0-basierend.
	 * 
	 * @return int[]
	 */
	private int[] getSelectedRows() {
		return getDelegationObject().getSelectedRows();
	}

	// ############################################################
	//
	// Interface ListSelectionListener
	//
	// ############################################################

	/**
	 * Die Methode wird aufgerufen, wenn sich die Liste geändert hat (durch
	 * Selektion oder auch durch andere Listenänderungen).
	 * 
	 * @param e
	 *            ListSelectionEvent
	 */
	private void selectionChanged(ListSelectionEvent e) {
		// Adjusting events are skipped, so a command runs once per finished selection change.
		if (e != null && !e.getValueIsAdjusting()) {
			// neu eine Selection vorhanden?
			cmdObject command = _selectCommand;
			// A negative first index or no selected row counts as selection lost. The lost command
			// then replaces the select command; if it is unset, nothing runs.
			if (e.getFirstIndex() < 0 || !isSelected()) {
				// Kommando für Selection lost
				command = _selectionLostCommand;
			}
			if (command != null) {
				command.setCommander(this);
				command.run();
			}
		}
	}

	private void traverseCell(TraverseCellEvent event) {
		if (_traverseCellCommand != null) {
			// Both view rows and list indexes are handed over, because the two differ under
			// filtering.
			_traverseCellCommand.setCurrentColumn(event.getCurrentColumn());
			_traverseCellCommand.setCurrentRow(event.getCurrentRow());
			_traverseCellCommand.setCurrentIndex(getModel().getIndex(
					event.getCurrentRow()));

			_traverseCellCommand.setNextColumn(event.getNextColumn());
			_traverseCellCommand.setNextRow(event.getNextRow());
			// Kept to detect whether the command changed the target index.
			int nextIndex = getModel().getIndex(event.getNextRow());
			_traverseCellCommand.setNextIndex(nextIndex);

			// The same command object is reused per traversal, so the cancel flag is reset each
			// time.
			_traverseCellCommand.setCanceled(false);

			_traverseCellCommand.setTraverseType(event.getTraverseType());
			// The event's keystroke is dereferenced and must not be null.
			_traverseCellCommand.setKeyCode(event.getKeyStroke().getKeyCode());

			_traverseCellCommand.setCommander(this);
			_traverseCellCommand.run();
			// A cancelled traversal consumes the event instead of updating the next cell.
			if (_traverseCellCommand.isCanceled()) {
				event.consume();
			} else {
				event.setNextColumn(_traverseCellCommand.getNextColumn());
				// A changed next index takes precedence and is converted back to a view row.
				// Otherwise the command's next row is used.
				if (nextIndex != _traverseCellCommand.getNextIndex()) {
					event.setNextRow(getModel().getRow(
							_traverseCellCommand.getNextIndex()));
				} else {
					event.setNextRow(_traverseCellCommand.getNextRow());
				}
			}
		}
	}

	// ############################################################
	//
	// Abhängige Felder
	//
	// ############################################################
	/** Revisions-String der hergenutzten Komponente */
	public static final String RCS_REVISION = "$Revision: 505465 $";

	/** Standard der Zeilenheader-Breite */
	public static int DEFAULT_ROW_HEADER_WIDTH = 100;

	/** Action-Kommando, das evtl. beim Doppelklick auftritt */
	private cmdObject _activateCommand;

	/** Select-Kommando, evtl. beim Waehlen eines Eintrages */
	private cmdObject _selectCommand;

	/** Kommando, das ausgeloest wird, wenn die Selektion verloren geht. */
	private cmdObject _selectionLostCommand;

	private TraverseCellCommand _traverseCellCommand;

	/**
	 * Kommando beim Abbruch eines Dragprozesses
	 */
	private CmdDragDrop cancelDragCommand;

	/**
	 * Kommando, wenn ein aus diesem Element gezogenes Objekt abgelegt wurde
	 */
	private CmdDragDrop dropFromCommand;

	/**
	 * Startet einen Dragprozess zum Verschieben eines Objektes
	 */
	private CmdDragDrop startDragCommand;

	/**
	 * Kommando beim Ablegen eines Objektes auf diesem Element
	 */
	private CmdDragDrop dropOntoCommand;

	/**
	 * Definiert das Kommando das beim Eintritt in dieses Element durch die
	 * Maussteuerung ausgeführt wird
	 */
	private CmdDragDrop dragOverEnterCommand;
}
