// Stand-in for the outside framework (not served by any registry): only the members this project calls.
package de.jwam.handling.toolconstruction.basicconstruction;

import de.jwam.handling.thing.Thing;
import de.jwam.technology.guimanagement.GUIContext;

/**
 * Ein Werkzeug; als Gegenstand kann es auf einem Arbeitsbereich liegen.
 */
public interface Tool extends Thing
{
	public static final String RCS_REVISION = "$Revision$";

	/**
	 * Ist das Werkzeug ausgeruestet (Funktion, Kontext und Interaktion erzeugt)?
	 */
	boolean isEquipped();

	boolean hasContext();

	/**
	 * Vorbedingung: hasContext().
	 */
	GUIContext context();

	/**
	 * Liefert die Beschreibung des Werkzeugs mit den Materialklassen, die es bearbeitet.
	 */
	dvToolDescription toolDescription();
}
