/*
 * Cell editor given a list of entries of any element type, a single-line mode switch and an
 * Object2StringFormatter.
 */
package DE.gardetro.jwammc.core.interfaces;

import DE.gardetro.util.gui.Object2StringFormatter;

import java.util.List;

public interface IMultiSelectionCellEditor extends ICellEditor {

    public final static String RCS_REVISION = "$Revision: 187647 $"; //$NON-NLS-1$

    public void set(List<?> entries);
    
    public void setSingleLinedMode(boolean singlelined);

    public void setFormatter(Object2StringFormatter formatter);

}
