// Stand-in for the outside framework (not served by any registry): only the members this project calls.
package de.jwamx.technology.iafpf.guimanagement;

import de.jwam.technology.guimanagement.GUIContext;
import de.jwamx.technology.iafpf.interaction.ifInterface;

/**
 * Kontext, der die Interaktionsformen (IAFs) einer Oberflaeche nach Typ und Namen liefert.
 */
public interface IAFContext extends GUIContext
{
	public static final String RCS_REVISION = "$Revision$";

	/**
	 * Liefert die Interaktionsform vom Typ ifType mit dem Namen name.
	 *
	 * @pre hasInteractionForm(ifType, name)
	 */
	ifInterface interactionForm(Class ifType, String name);

	/**
	 * Gibt es eine Interaktionsform vom Typ ifType mit dem Namen name?
	 */
	boolean hasInteractionForm(Class ifType, String name);
}
