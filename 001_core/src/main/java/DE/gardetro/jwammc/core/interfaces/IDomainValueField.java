/*
 * Text field configured with an IConverter passed as a raw type.
 */
package DE.gardetro.jwammc.core.interfaces;

public interface IDomainValueField extends ITextField {
    
    public static final String RCS_REVISION = "$Revision: 34296 $"; //$NON-NLS-1$
    
    public void setConverter(IConverter converter);

}
