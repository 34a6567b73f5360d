/*
 * Declares a row-oriented table backed by a ListTableModel, with control over selection,
 * rendering, sorting and filtering. Selection mode uses the ListTableSelectionMode type rather
 * than an int. Rows are chosen with select, addSelection, selectAll or clearSelection. Sorting is
 * configured per column or per value class through Comparators. Filtering is switched on for the
 * whole table or per column, and each column can be given a Matcher. Editing lives in
 * IEditableTable, which extends this interface.
 */
package DE.gardetro.jwammc.core.interfaces;

import DE.gardetro.jwam.gui.interaction.ListTableSelectionMode;
import DE.gardetro.jwam.gui.interfaces.TraverseCellListener;
import DE.gardetro.jwam.gui.swingpf.AutoSortedColumn;
import DE.gardetro.jwam.gui.swingpf.ListTableModel;
import DE.gardetro.jwammc.core.pf.Matcher;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.util.Comparator;

import javax.swing.event.ListSelectionListener;

/**
 * Table which allows for interacting with elements from this table
 */
public interface IListTable extends IComponent {
    
    public final static String RCS_REVISION = "$Revision: 505245 $"; //$NON-NLS-1$

    public void setColumnWidth(int column, int width);
    
    public void setSelectionMode(ListTableSelectionMode selectionMode);
    
    public void setDefaultRenderer(Class<?> clazz, ICellRenderer renderer);
    
    public void setCellRenderer(int column, ICellRenderer renderer);

    public void setRowHeaderRenderer(ICellRenderer renderer);

    public void setRowHeaderWidth(int width);

    public ListTableModel getModel();
    
    public ListTableModel getWrappedModel();

    public void setModel(ListTableModel model);

    public int getSelectedRow();
    
    public int getSelectedColumn();

    public void select(int row);

    public void addSelection(int row);
    
    public void selectAll();
    
    public void clearSelection();

    public void addSelectionListener(ListSelectionListener lsl);

    public void addTraverseCellListener(TraverseCellListener tcl);

    /**
     * Sets one height for all rows, unlike setRowHeight below, which addresses a single row by
     * index.
     */
    public void setDefaultRowHeight(int height);

    public void setRowHeight(int row, int height);

    public void addActionListener(ActionListener listener);

    public void setAutoResizeMode(int mode);

    /**
     * Overloaded with a Class-keyed variant. Both take a raw Comparator, so element types are not
     * checked at compile time.
     */
    public void setColumnComparator(int column, Comparator comparator);
    
    public void setColumnSortable(int column, boolean sortable) ;

    public void setColumnComparator(Class clazz, Comparator c);

    public void setPreferredScrollableViewportSize(Dimension dim);

    public int[] getSelectedRows();

    public void setEnterAsTraversalKey(boolean b);

    /**
     * defines if even lines should have another bg-color as odd lines
     */
    public void enableRowColorAlternation(boolean enable);

    /**
     * A final on these parameters does not bind implementations, because final is not part of a
     * method signature.
     */
    public void enableFilters(final boolean b);

    public void enableFilter(final int column, final boolean b);

    public void setColumnMatcher(final int column, final Matcher matcher);

    public void setAutoSortedColumns(final int column, final AutoSortedColumn[] columns);

}
