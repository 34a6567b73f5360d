/*
 * Cell editor type declaring nothing beyond its revision constant.
 */
package DE.gardetro.jwammc.core.interfaces;

public interface ISplitCellEditor extends ICellEditor {

    public static final String RCS_REVISION = "$Revision: 69235 $"; //$NON-NLS-1$

}
