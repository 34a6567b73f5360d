/*
 * Lets a table cell editor obtain a wrapped component for a cell and read the edited value back.
 */
package DE.gardetro.jwammc.core.interfaces;

public interface CellEditorCallback
{
    public static String RCS_REVISION = "$Revision: 200822 $";

    public IComponent getTableCellEditorComponentWrapper(Object value, boolean isSelected, int row, int column);
    public Object getCellEditorValue();
}
