/*
 * Cell renderer configured with horizontal and vertical alignment codes, default foreground and
 * background colours, and an Object2StringFormatter.
 */
package DE.gardetro.jwammc.core.interfaces;

import DE.gardetro.util.gui.Object2StringFormatter;

import java.awt.Color;

public interface ITextCellRenderer extends ICellRenderer {

    public static final String RCS_REVISION = "$Revision: 364764 $"; //$NON-NLS-1$

    /**
     * Alignment is a plain int, so nothing at compile time limits it to valid codes.
     */
    public void setHorizontalAlignment(int horizontalAlignment);

    public void setVerticalAlignment(int verticalAlignment);

    public void setDefaultForeground(Color fgColor);

    public void setDefaultBackground(Color bgColor);

    public void setFormatter(Object2StringFormatter formatter);

}
