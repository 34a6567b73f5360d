// Stand-in for the outside framework (not served by any registry): only the members this project calls.
package de.jwam.handling.toolconstruction.request;

/**
 * Nimmt die Anfragen einer Funktionskomponente an ihr Werkzeug entgegen.
 */
public interface RequestHandler
{
	public static final String RCS_REVISION = "$Revision$";

	/**
	 * Die Funktionskomponente bittet darum, das Werkzeug zu schliessen.
	 */
	void handleCloseRequest();
}
