package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.gui.command.BeforeEditTableCellCommand;
import DE.gardetro.jwam.gui.command.EditingStoppedCommand;
import DE.gardetro.jwam.gui.interaction.IfEditableTable;
import DE.gardetro.jwam.gui.swingpf.ListTableModel;
import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.IEditableTable;
import DE.gardetro.jwammc.core.interfaces.TableEditEvent;
import DE.gardetro.jwammc.core.interfaces.TableEditListener;

import de.jwamx.technology.iafpf.command.cmdObject;
import de.jwamx.technology.iafpf.interaction.ifInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * jwam PfEditableTable.
 *
 */
public class PfEditableTable extends PfListTable
		implements
			IAFContainer,
			IfEditableTable,
			TableEditListener
{

	// Felder

	private final List<ifInterface> components = new ArrayList<>();

	private EditingStoppedCommand editingStoppedCommand;

	private BeforeEditTableCellCommand beforeEditTableCellCommand;

	private cmdObject dirtyCommand;

	public static final String RCS_REVISION = "$Revision: 262832 $";

	private static final long serialVersionUID = 1L;

	// Konstruktoren

	/**
	 * Konstruktor ohne Tabellenmodell.
	 *
	 */
	public PfEditableTable() {
		this(null);
	}

	public PfEditableTable(ListTableModel dm) {
		super(dm,
				ComponentFactory.getInstance().createEditableTable(dm));
		// The table receives its own edit events and forwards them to the attached commands.
		getDelegationObject().addTableEditListener(this);
	}

	/**
	 * nicht unterst&uuml;tzt, der Feldname muss im Tablemodel gesetzt werden.
	 */
	@Override
	public void setFeldName(String feldName) {
		throw new UnsupportedOperationException(
				"Feldname muss im Tablemodel gesetzt werden.");
	}

	/**
	 * setzt den Default-Editor f&uuml;r eine Spaltenklasse.
	 */
	public void setDefaultEditor(Class columnClass, CellEditor editor) {
		getDelegationObject().setDefaultEditor(columnClass,
				editor.getDelegationObject());
		// Editors are recorded for getComponents. The list only grows, and an editor set twice
		// appears twice.
		components.add(editor);
	}

	/**
	 * setzt den Editor f&uuml;r eine Spalte.
	 */
	public void setCellEditor(int column, CellEditor editor) {
		getDelegationObject().setCellEditor(column,
				editor.getDelegationObject());
		components.add(editor);
	}

	/**
	 * bestimmt die Komponenten, die diesen IAFContainer ausmachen.
	 */
	@Override
	public List<? extends ifInterface> getComponents() {
		// Returns the live list, not a copy.
		return components;
	}

	/**
	 * Liefert - wenn editingStoppedCommand attached - das modell row & col an den checker weiter
	 * und erzeugt ein publish.
	 *
	 */
	@Override
	public void afterCellEdit(TableEditEvent e) {
		if (this.editingStoppedCommand == null) {
			return;
		}

		// Events without a model row (index -1) are not forwarded.
		if (this.isPublishable(e)) {
			// Passes the model row, not the view row, and the editing column.
			this.editingStoppedCommand.setCell(e.getModelObjectIndex(),
					e.getEditingColumn());
			this.editingStoppedCommand.execute(this);
		}
	}

	/**
	 * Liefert - wenn beforeEditTableCellCommand attached - das modell row & col an den checker
	 * weiter und erzeugt ein publish.
	 *
	 */
	@Override
	public void beforeCellEdit(TableEditEvent e) {
		if (this.beforeEditTableCellCommand == null) {
			return;
		}

		if (this.isPublishable(e)) {
			this.beforeEditTableCellCommand.setEditingRow(
					e.getModelObjectIndex());
			this.beforeEditTableCellCommand.setEditingColumn(
					e.getEditingColumn());
			this.beforeEditTableCellCommand.execute(this);
		}
	}

	/**
	 * f&uuml;hrt - wenn dirtyCommand attached - dieses aus.
	 *
	 */
	@Override
	public void cellDirty(TableEditEvent e) {
		if (dirtyCommand == null) {
			return;
		}

		// Like the other edit events, this requires a valid model row.
		if (this.isPublishable(e)) {
			dirtyCommand.execute(this);
		}
	}

	/**
	 * ruft das Attachen eines Commands, welches durchgeführt werden soll, kurz bevor eine Zelle
	 * editiert wird
	 *
	 * @param cmd
	 *            das hinzuzufügende Command, das durchgeführt wird
	 */
	@Override
	public void attachBeforeEditTableCellCommand(
			BeforeEditTableCellCommand cmd) {
		this.beforeEditTableCellCommand = cmd;
	}

	/**
	 * registriert ein Command, das durchgeführt wird, wenn der Inhalt der Zelle modifiziert wurde
	 * bzw. nicht mehr dem Inhalt vor Beginn des Editierens entspricht
	 *
	 * @param cmd
	 *            das durchzuführende Command
	 */
	@Override
	public void attachDirtyCommand(cmdObject cmd) {
		this.dirtyCommand = cmd;
	}

	/**
	 * registriert ein Command, das durchgeführt wird, wenn das Editieren der Zeile abgeschlossen
	 * wurde
	 *
	 * @param cmd
	 *            das Command
	 */
	@Override
	public void attachEditingStoppedCommand(
			EditingStoppedCommand cmd) {
		this.editingStoppedCommand = cmd;
	}

	/**
	 * beginnt das Editieren der Tabelle.
	 *
	 */
	@Override
	public boolean beginEdit(int row, int col) {
		// The row passes through the model's getRow before the delegate starts editing.
		return getDelegationObject().editCellAt(getModel().getRow(row),
				col);
	}

	/**
	 * bricht das Editieren ab.
	 *
	 */
	@Override
	public void cancelEdit() {
		getDelegationObject().cancelCellEditing();
	}

	/**
	 * schliesst das Editieren ab. <br>
	 *
	 * @return true, wenn das Speichern erfolgreich war, false sonst
	 */
	@Override
	public boolean commitEdit() {
		// Returns false when the delegate could not stop editing.
		return getDelegationObject().stopCellEditing();
	}

	/**
	 * meldet das Command ab, das vor dem Editieren einer Zelle durchgef&uuml;hrt wird.
	 * <p>
	 *
	 */
	public void detachBeforeEditTableCellCommand() {
		this.beforeEditTableCellCommand = null;
	}

	/**
	 * meldet das Command ab, das bei einer Ver&auml;nderung des Inhalts der Zelle durchgef&uuml;hrt
	 * werden soll
	 *
	 */
	public void detachDirtyCommand() {
		this.dirtyCommand = null;
	}

	/**
	 * meldet das Command ab, das nach dem Editieren durchgef&uuml;hrt wird.
	 * <p>
	 *
	 */
	public void detachEditingStoppedCommand() {
		this.editingStoppedCommand = null;
	}

	public boolean isEditable() {
		return getDelegationObject().isEditable();
	}

	/**
	 * Methode bestimmt, ob die Tabelle editierfahig ist
	 */
	public void setEditable(boolean editable) {
		// A running edit is cancelled, not committed, before editing is switched off.
		if (!editable) {
			cancelEdit();
		}
		getDelegationObject().setEditable(editable);
	}

	@Override
	public void setEnabled(boolean value) {
		// Enabled state is the same as editability. isEnabled reports isEditable.
		setEditable(value);
	}

	@Override
	public boolean isEnabled() {
		return isEditable();
	}

	/**
	 * bestimmt das Delegation Object fuer diesen PfEditableTable.
	 */
	@Override
	protected IEditableTable getDelegationObject() {
		return (IEditableTable) super.getDelegationObject();
	}

	/**
	 * pr&uuml;ft, ob das Ereignis eine g&uuml;ltige Modellzeile betrifft.
	 */
	private boolean isPublishable(TableEditEvent e) {
		// A model index of -1 means the event concerns no model row.
		return e.getModelObjectIndex() > -1;
	}
}
