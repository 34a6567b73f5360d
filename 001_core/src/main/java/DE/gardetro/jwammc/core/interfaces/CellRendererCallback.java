/*
 * Supplies the wrapped component a renderer shows for a cell, given its value, selection, focus
 * and position.
 */
package DE.gardetro.jwammc.core.interfaces;

public interface CellRendererCallback
{
    public static final String RCS_REVISION = "$Revision: 279082 $"; //$NON-NLS-1$

    public IComponent getTableCellRendererComponentWrapper(Object value, boolean isSelected, boolean hasFocus, int row, int column);
}
