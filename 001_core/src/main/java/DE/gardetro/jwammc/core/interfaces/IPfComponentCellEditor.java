/*
 * Cell editor configured with an IConverter passed as a raw type.
 */
package DE.gardetro.jwammc.core.interfaces;

public interface IPfComponentCellEditor extends ICellEditor {
    
    public static final String RCS_REVISION = "$Revision: 334391 $"; //$NON-NLS-1$

    public void setConverter(IConverter converter);

}
