/*
 * Cell editor configured with an IConverter, taken as a raw type so its type arguments go
 * unchecked.
 */
package DE.gardetro.jwammc.core.interfaces;

public interface IDomainValueCellEditor extends ICellEditor {
    
    public static final String RCS_REVISION = "$Revision: 200631 $"; //$NON-NLS-1$
    
    public void setConverter(IConverter converter);

}
