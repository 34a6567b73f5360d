/*
 * Wraps a JDomainValueCellEditor created with the given converter and passes later converter
 * changes straight to it.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.IConverter;
import DE.gardetro.jwammc.core.interfaces.IDomainValueCellEditor;
import DE.gardetro.jwammc.swing.ext.JDomainValueCellEditor;

public class JDomainValueCellEditorWrapper extends JCellEditorWrapper implements IDomainValueCellEditor {
	public static final String RCS_REVISION="$Revision: 252516 $";
	
	public JDomainValueCellEditorWrapper(IConverter conv) {
		setDelegationObject(new JDomainValueCellEditor(conv));
	}
	/**
	 * Narrows the inherited delegate to the editor type set in the constructor; any other delegate
	 * would fail this cast.
	 */
	protected JDomainValueCellEditor getDelegationObject() {
		return (JDomainValueCellEditor)super.getDelegationObject();
	}
	public void setConverter(IConverter converter) {
		getDelegationObject().setConverter(converter);
	}
}
