// Stand-in for the outside framework (not served by any registry): only the members this project calls.
package de.jwam.handling.toolconstruction.observation;

import de.jwam.lang.contract.Contract;

import java.util.ArrayList;
import java.util.List;

/**
 * Ereignis, bei dem sich Reaktionen anmelden. announce() ruft jede angemeldete Reaktion in der
 * Reihenfolge der Anmeldung auf.
 */
public class evtObject
{
	public static final String RCS_REVISION = "$Revision$";

	private final List<EventReaction> reactions = new ArrayList<EventReaction>();

	public void register(EventReaction reaction)
	{
		Contract.requireNotNull(reaction, "reaction");
		reactions.add(reaction);
	}

	/**
	 * Meldet das Ereignis allen Reaktionen; Reaktionen, die waehrenddessen angemeldet werden, sind
	 * erst bei der naechsten Meldung dabei.
	 */
	public void announce()
	{
		for (EventReaction reaction : new ArrayList<EventReaction>(reactions))
		{
			reaction.update(this);
		}
	}
}
