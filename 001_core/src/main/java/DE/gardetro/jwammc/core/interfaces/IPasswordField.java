/*
 * Text field whose getPassword returns the entry as a String.
 */
package DE.gardetro.jwammc.core.interfaces;

public interface IPasswordField extends ITextField {
    
    public static final String RCS_REVISION = "$Revision: 200631 $"; //$NON-NLS-1$

    public String getPassword();

}
