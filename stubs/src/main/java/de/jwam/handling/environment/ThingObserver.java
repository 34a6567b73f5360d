// Stand-in for the outside framework (not served by any registry): only the members this project calls.
package de.jwam.handling.environment;

import de.jwam.handling.thing.Thing;

/**
 * Darstellung von Gegenstaenden, die beim ThingCoordinator angemeldet wird, damit sie Aenderungen
 * erfaehrt, die andere Darstellungen vornehmen.
 */
public interface ThingObserver
{
	public static final String RCS_REVISION = "$Revision$";

	/**
	 * Stellt diese Darstellung den Gegenstand dar (als ihren Arbeitsbereich oder als dessen Inhalt)?
	 */
	boolean observes(Thing thing);

	/**
	 * Der dargestellte Gegenstand hat sich geaendert; die Darstellung soll sich erneuern.
	 */
	void thingUpdated(Thing thing);
}
