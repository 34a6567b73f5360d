// Stand-in for the outside framework (not served by any registry): only the members this project calls.
package de.jwamx.technology.iafpf.interaction;

import de.jwamx.technology.iafpf.command.cmdActivate;
import de.jwamx.technology.iafpf.command.cmdObject;

/**
 * Interaktionsform, die beim Ausloesen (Knopf, Menuepunkt, Fenster schliessen) ein Kommando
 * ausfuehrt.
 */
public interface ifActivator extends ifInterface
{
	public static final String RCS_REVISION = "$Revision$";

	void attachActivateCommand(cmdActivate cmd);

	void attachActivateCommand(cmdObject cmd);

	void detachActivateCommand();
}
