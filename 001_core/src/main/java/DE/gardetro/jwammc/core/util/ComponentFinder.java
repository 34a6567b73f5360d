/*
 * Finds an interaction form by type and name in nested containers. The search is depth-first and
 * returns the first match in component order, and findComponent turns a miss into a contract
 * failure.
 */
package DE.gardetro.jwammc.core.util;

import DE.gardetro.jwammc.core.pf.IAFContainer;

import de.jwam.lang.contract.Contract;
import de.jwamx.technology.iafpf.interaction.ifInterface;

public class ComponentFinder {

	public static final String RCS_REVISION = "$Revision: 288658 $";

	public static <T extends ifInterface> T findComponent(IAFContainer container, Class<T> componentType, String iafName) {
		T comp = findInContainer(container, componentType, iafName);
		Contract.ensure(comp != null, "container has interaction form of type <" + componentType + "> and name <" + iafName + ">");
		return comp;
	}
	
	private static <T extends ifInterface> T findInContainer(IAFContainer container, Class<T> componentType, String iafName) {
		for (ifInterface comp : container.getComponents()) {
			// A component matches if it is an instance of the requested type and reports iafName
			// for that type. iafName must not be null.
			if (componentType.isAssignableFrom(comp.getClass())) { // instance of type T && has the given name
				if (iafName.equals(comp.ifName(componentType))) {
					return (T)comp;
				}
			}
			// A container is searched recursively even if its type matched, and a hit inside it is
			// returned before any later siblings are checked.
			if (comp instanceof IAFContainer) {
				T found = findInContainer((IAFContainer)comp, componentType, iafName);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
	
}
