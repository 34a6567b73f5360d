// Stand-in for the outside framework (not served by any registry): only the members this project calls.
package de.jwam.handling.containerconstruction;

import de.jwam.handling.thing.Thing;

/**
 * Ein Gegenstand, dem andere Gegenstaende hinzugefuegt werden koennen.
 */
public interface ThingAddable extends Thing
{
	public static final String RCS_REVISION = "$Revision$";

	boolean isAddable(Thing thing);

	/**
	 * Vorbedingung: isAddable(thing).
	 */
	void add(Thing thing);
}
