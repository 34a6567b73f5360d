/*
 * Marks the inherited text field wrapper as an IDomainValueField and adds no state of its own.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.IConverter;
import DE.gardetro.jwammc.core.interfaces.IDomainValueField;

public class JDomainValueTextFieldWrapper extends JTextFieldWrapper implements IDomainValueField {
	
	public void setConverter(IConverter converter) {
	}
	public static final String RCS_REVISION = "$Revision: 200822 $";
}
