/*
 * Backs an editable table with a JEditableTable that is made editable during construction. Cell
 * editors passed in must be JCellEditorWrapper instances. Their Swing editors are installed
 * directly, or wrapped in a FilteredCellEditor bound to the table when the table filters. Calls to
 * start, stop or cancel an edit go to the table's current editor.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwam.gui.swingpf.ListTableModel;
import DE.gardetro.jwammc.core.interfaces.ICellEditor;
import DE.gardetro.jwammc.core.interfaces.IEditableTable;
import DE.gardetro.jwammc.core.interfaces.TableEditListener;
import DE.gardetro.jwammc.swing.ext.JEditableTable;

public class JEditableTableWrapper extends JListTableWrapper implements IEditableTable
{
	public static final String RCS_REVISION = "$Revision: 200822 $"; 
	
	public JEditableTableWrapper(ListTableModel dm)
	{
		// The delegate must exist before init, which works on it.
		setDelegationObject(new JEditableTable());
		init(dm);
	}
	
	/**
	 * initialize table with data-model
	 * @param dm ListTableModel
	 */
	protected void init(ListTableModel dm)
	{
		super.init(dm);
		// Runs after the parent's setup, so every table built this way starts editable.
		setEditable(true);
	}
	
	public boolean isEditable()
	{
		return getDelegationObject().isEditable();
	}
	public void setEditable(boolean editable)
	{
		getDelegationObject().setEditable(editable);
	}
	public void setDefaultEditor(Class<?> columnClass, ICellEditor editor) {
		// Any ICellEditor that is not a JCellEditorWrapper fails the cast below.
		if (getDelegationObject().isFiltering())
			getDelegationObject().setDefaultEditor(
					columnClass,
					new FilteredCellEditor(((JCellEditorWrapper) editor).getDelegationObject(), getDelegationObject()));
		else
			getDelegationObject().setDefaultEditor(columnClass, ((JCellEditorWrapper)editor).getDelegationObject());
	}
	public void setCellEditor(int column, ICellEditor editor) {
		if (getDelegationObject().isFiltering())
			getDelegationObject().getColumnModel().getColumn(column).setCellEditor(
					new FilteredCellEditor(((JCellEditorWrapper)editor).
							getDelegationObject(), getDelegationObject()));
		else
			getDelegationObject().getColumnModel().getColumn(column)
								.setCellEditor(((JCellEditorWrapper)editor).getDelegationObject());
	}
	
	public boolean editCellAt(int row, int column)
	{
		// column is a model index and is converted to the view position the table expects.
		return getDelegationObject().editCellAt(row, getDelegationObject().convertColumnIndexToView(column));
	}
	
	public void cancelCellEditing()
	{
		if(getDelegationObject().getCellEditor() != null)
			getDelegationObject().getCellEditor().cancelCellEditing();
	}
	
	public boolean stopCellEditing()
	{
		if(getDelegationObject().getCellEditor() != null)
			return getDelegationObject().getCellEditor().stopCellEditing();
		
		// With no edit in progress there is nothing to stop, so the call counts as success.
		return true;
	}
	
	public void addTableEditListener(TableEditListener listener)
	{
		getDelegationObject().addTableEditListener(listener);
	}
	
	public void removeTableEditListener(TableEditListener listener)
	{
		getDelegationObject().removeTableEditListener(listener);
	}

	@Override
	public JEditableTable getDelegationObject()
	{
		return (JEditableTable) super.getDelegationObject();
	}
}
