/*
 * Base type for cell editors; it declares nothing but its revision constant.
 */
package DE.gardetro.jwammc.core.interfaces;

public interface ICellEditor {
    public static final String RCS_REVISION = "$Revision: 200631 $"; //$NON-NLS-1$
}
