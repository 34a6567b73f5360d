/*
 * Table cell renderer whose component comes from the ComponentFactory singleton, with the element
 * factory wrapped in a DomainValueConverter and sections and divider passed through.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.ComponentFactory;

import de.jwam.lang.domainvalue.DomainValue;

public class SplitCellRenderer extends CellRenderer {
	
	public SplitCellRenderer(DomainValue.Factory elementFactory, int[] splitSections, String divider) {
		setDelegationObjekt(ComponentFactory.getInstance()
				.createSplitCellRenderer(new DomainValueConverter<DomainValue>(elementFactory), splitSections, divider));
	}
	
	public static final String RCS_REVISION = "$Revision: 200822 $";

}
