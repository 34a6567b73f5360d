/*
 * Declares a general table over a ListTableModel that bundles selection, rendering, editing and
 * sizing in one interface. It extends IComponent directly and is not related by inheritance to
 * IListTable or IEditableTable. Selection mode is a plain int, and setSelectionModeNoSelection is
 * offered besides it. Row height is set with a single-argument setRowHeight. Editing starts with
 * editCellAt and ends with stopCellEditing or cancelCellEditing, and getEditingRow and
 * getEditingColumn read the cell being edited. Resize and traversal listeners come with matching
 * remove calls.
 */
package DE.gardetro.jwammc.core.interfaces;

import DE.gardetro.jwam.gui.interfaces.TraverseCellListener;
import DE.gardetro.jwam.gui.swingpf.ListTableModel;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.util.Comparator;

import javax.swing.event.ListSelectionListener;

public interface ITable extends IComponent {

    public final static String RCS_REVISION = "$Revision: 357484 $"; //$NON-NLS-1$

    /**
     * Column width can be read back here, which IListTable does not declare.
     */
    public int getColumnWidth(int column);
    
    public void setColumnWidth(int column, int width);

    public void setSelectionMode(int selectionMode);
    
    public void setSelectionModeNoSelection();

    public void setDefaultRenderer(Class<?> clazz, ICellRenderer renderer);
    
    public void setCellRenderer(int column, ICellRenderer renderer);

    public void setDefaultEditor(Class<?> clazz, ICellEditor editor);

    public ListTableModel getModel();
    
    public int getSelectedRow();
    
    public int getSelectedColumn();

    public void select(int row);

    public void addSelectionListener(ListSelectionListener lsl);

    public void setRowHeight(int height);

    public void addTableEditListener(TableEditListener tel);

    public void removeTableEditListener(TableEditListener tel);

    public void setEditable(boolean b);

    public boolean isEditable();

    public void addActionListener(ActionListener listener);

    public void removeActionListener(ActionListener listener);

    public boolean stopCellEditing();

    public void cancelCellEditing();

    public boolean editCellAt(int row, int column);

    public int getEditingRow();

    public int getEditingColumn();

    public void setAutoResizeMode(int colResizingMode);

    /**
     * Only a Class-keyed comparator setter exists here, while IListTable also has a per-column
     * one.
     */
    public void setColumnComparator(Class clazz, Comparator c);
    
    public void setColumnSortable(int column, boolean sortable) ;

    public void setPreferredScrollableViewportSize(Dimension dim);

    public int[] getSelectedRows();

    public void addResizeCellListener(ResizeCellListener rcl);
    
    public void removeResizeCellListener(ResizeCellListener rcl);
    
    public void addTraverseCellListener(TraverseCellListener tcl);
    
    public void removeTraverseCellListener(TraverseCellListener tcl);

    /**
     * defines if even lines should have another bg-color as odd lines
     */
    public void enableRowColorAlternation(boolean enable);

}
