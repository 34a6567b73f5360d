// Stand-in for the outside framework (not served by any registry): only the members this project calls.
package de.jwam.handling.toolconstruction.observation;

/**
 * Reaktion auf ein Ereignis; wird bei evtObject angemeldet.
 */
public interface EventReaction
{
	public static final String RCS_REVISION = "$Revision$";

	/**
	 * Wird bei jeder Meldung des Ereignisses aufgerufen.
	 */
	void update(evtObject event);
}
