/*
 * Cell renderer whose icon can be set from a URL.
 */
package DE.gardetro.jwammc.core.interfaces;

import java.net.URL;

public interface ICheckBoxCellRenderer extends ICellRenderer {
    public static String RCS_REVISION = "$Revision: 48567 $"; //$NON-NLS-1$

    public void setIcon(URL url);
}
