package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.gui.interaction.IfMultiSelection;
import DE.gardetro.jwammc.core.interfaces.IConverter;
import DE.gardetro.util.gui.Object2StringFormatter;

import de.jwamx.technology.iafpf.command.cmdObject;

import java.util.List;

/**
 * Diese Klasse stellt <em>PfMultiSelectionEditorPanel</em> als CellEditor zur Verfügung.
 *
 */
public class PfMultiSelectionCellEditor<E> extends AbstractPfComponentCellEditor implements IfMultiSelection {

	public PfMultiSelectionCellEditor(PfEditableTable table) {
		// Without a converter, a NullConverter is used.
		this(new NullConverter(), table);
	}

	public PfMultiSelectionCellEditor(IConverter converter, PfEditableTable table) {
		super(converter);
		// The table must be assigned before the panel is built, because the panel constructor
		// reads it through getTable() and rejects null.
		this.table = table;
		// One panel serves every cell this editor edits. Each edit call refills it with that
		// cell's value and position.
		setMultiSelectionEditor(new PfMultiSelectionEditorPanel<E>(getTable()));
	}

	public List getSelectedObjects() {
		return getMultiSelectionEditor().getAusgewaehlteObjekte();
	}

	public void setSelectedObjects(List objects) {
		getMultiSelectionEditor().setAusgewaehlteObjekte(objects);
	}

	public void set(List items) {
		getMultiSelectionEditor().setVerfuegbareObjekte(items);
	}

	@Override
	public Object getCellEditorValue() {
		// Returns the panel's selection list itself. The dialog reaction replaces that list when
		// the user confirms.
		return getMultiSelectionEditor().getAusgewaehlteObjekte();
	}

	@Override
	public PfComponent getTableCellEditorComponent(Object value, boolean isSelected, int row, int column) {
		// The cell value must be a List or null. The selection is stored before createUI because
		// createUI renders the text from it.
		getMultiSelectionEditor().setAusgewaehlteObjekte((List)value);
		getMultiSelectionEditor().createUI();
		// Row and column are kept so that the panel's dialog reaction can commit and report the
		// edited cell.
		getMultiSelectionEditor().setEditingRow(row);
		getMultiSelectionEditor().setEditingColumn(column);
		return getMultiSelectionEditor();
	}

	public void setFormatter(Object2StringFormatter formatter) {
		getMultiSelectionEditor().setFormatter(formatter);
	}

	public void setSingleLinedMode(boolean mode) {
		getMultiSelectionEditor().setSingleLinedMode(mode);
	}

	/**
	 * Diese Methode wird in dieser Klasse nicht unterstï¿½tzt.
	 * @throws UnsupportedOperationException immer
	 */
	public void attachSelectCommand(cmdObject cmd) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Diese Methode wird in dieser Klasse nicht unterstï¿½tzt.
	 * @throws UnsupportedOperationException immer
	 */
	public void attachSelectCompletedCommand(cmdObject cmd) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Diese Methode wird in dieser Klasse nicht unterstï¿½tzt.
	 * @throws UnsupportedOperationException immer
	 */
	public void detachSelectCompletedCommand() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Diese Methode wird in dieser Klasse nicht unterstï¿½tzt.
	 * @throws UnsupportedOperationException immer
	 */
	public void setSelectionName(String name) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Diese Methode wird in dieser Klasse nicht unterstï¿½tzt.
	 * @throws UnsupportedOperationException immer
	 */
	public String getSelectionName() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Diese Methode wird in dieser Klasse nicht unterstï¿½tzt.
	 * @throws UnsupportedOperationException immer
	 */
	public boolean isSelected() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Diese Methode wird in dieser Klasse nicht unterstï¿½tzt.
	 * @throws UnsupportedOperationException immer
	 */
	public void clearSelection() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Diese Methode wird in dieser Klasse nicht unterstï¿½tzt.
	 * @throws UnsupportedOperationException immer
	 */
	public void detachSelectCommand() {
		throw new UnsupportedOperationException();
	}

	public PfEditableTable getTable() {
		return this.table;
	}

	protected PfMultiSelectionEditorPanel<E> getMultiSelectionEditor() {
		return this.multiSelectionEditor;
	}

	protected void setMultiSelectionEditor(
			PfMultiSelectionEditorPanel<E> multiSelectionEditor) {
		this.multiSelectionEditor = multiSelectionEditor;
	}

	private PfMultiSelectionEditorPanel<E> multiSelectionEditor;

	private final PfEditableTable table;

	public static final String RCS_REVISION = "$Revision: 494713 $";
}
