/*
 * Table cell editor whose component comes from the ComponentFactory singleton, with the element
 * factory wrapped in a DomainValueConverter and sections and divider passed through.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.ComponentFactory;

import de.jwam.lang.domainvalue.DomainValue;

public class SplitCellEditor extends CellEditor {
	

	public SplitCellEditor(DomainValue.Factory elementFactory, int[] splitSections, String divider) {
		setDelegationObject(ComponentFactory.getInstance()
				.createSplitCellEditor(new DomainValueConverter(elementFactory), splitSections, divider));
	}
	
	public static final String RCS_REVISION = "$Revision: 200822 $";	

}
