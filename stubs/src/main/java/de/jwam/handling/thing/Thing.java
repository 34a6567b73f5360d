// Stand-in for the outside framework (not served by any registry): only the members this project calls.
package de.jwam.handling.thing;

import de.jwam.lang.domainvalue.dvIdentificator;

/**
 * Ein Gegenstand, mit dem am Arbeitsplatz gearbeitet wird: ein Material oder ein Werkzeug.
 */
public interface Thing
{
	public static final String RCS_REVISION = "$Revision$";

	/**
	 * Liefert die Kennung des Gegenstands; sie bleibt fuer seine Lebensdauer gleich.
	 */
	dvIdentificator id();

	/**
	 * Liefert die Beschreibung des Gegenstands (Kennung, Name, Klasse, Symbol).
	 */
	dvThingDescription thingDescription();
}
