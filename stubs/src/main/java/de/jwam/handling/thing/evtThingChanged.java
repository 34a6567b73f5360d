// Stand-in for the outside framework (not served by any registry): only the members this project calls.
package de.jwam.handling.thing;

import de.jwam.handling.toolconstruction.observation.evtObject;
import de.jwam.lang.contract.Contract;

/**
 * Ereignis: ein einzelner Gegenstand hat sich geaendert. Die Reaktionen lesen dessen Beschreibung
 * ueber thingDescription().
 */
public class evtThingChanged extends evtObject
{
	public static final String RCS_REVISION = "$Revision$";

	private dvThingDescription thingDescription;

	/**
	 * Merkt sich die Beschreibung des geaenderten Gegenstands und benachrichtigt alle Reaktionen.
	 */
	public void announce(dvThingDescription description)
	{
		Contract.requireNotNull(description, "description");
		thingDescription = description;
		announce();
	}

	/**
	 * Liefert die Beschreibung des zuletzt gemeldeten Gegenstands oder null vor der ersten Meldung.
	 */
	public dvThingDescription thingDescription()
	{
		return thingDescription;
	}
}
