/*
 * Table cell editor for multi-selection of HatPosition items that installs a
 * SortableMultiSelectionEditorPanel built on the same table.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.gui.interfaces.HatPosition;

public class SortableMultiSelectionCellEditor extends PfMultiSelectionCellEditor<HatPosition> {

	public SortableMultiSelectionCellEditor(PfEditableTable table) {
		super(table);
		setMultiSelectionEditor(new SortableMultiSelectionEditorPanel(table));
	}

	public static final String RCS_REVISION = "$Revision: 331572 $";
}
