/*
 * Extends IListTable with editing: editors set per class or per column, edit listeners, an
 * editable switch, and calls that start, commit or cancel editing of a cell.
 */
package DE.gardetro.jwammc.core.interfaces;

import DE.gardetro.jwam.gui.interfaces.TraverseCellListener;

/**
 * Table which allows for editing elements from this table
 */
public interface IEditableTable extends IListTable {
    
    public final static String RCS_REVISION = "$Revision: 279082 $"; //$NON-NLS-1$

    public void setDefaultEditor(Class<?> clazz, ICellEditor editor);

    public void setCellEditor(int column, ICellEditor editor);

    public void addTableEditListener(TableEditListener tel);

    public void removeTableEditListener(TableEditListener tel);

    public void setEditable(boolean b);

    public boolean isEditable();

    public boolean stopCellEditing();

    public void cancelCellEditing();

    public boolean editCellAt(int row, int column);

    /**
     * Redeclares the inherited method with the same signature. The annotation makes the compiler
     * confirm that a supertype declares it.
     */
    @Override
    public void addTraverseCellListener(TraverseCellListener listener);

}
