/*
 * Cell renderer type declaring nothing beyond its revision constant.
 */
package DE.gardetro.jwammc.core.interfaces;

public interface ISplitCellRenderer extends ICellRenderer {

    public static final String RCS_REVISION = "$Revision: 69235 $"; //$NON-NLS-1$

}
