// Stand-in for the outside framework (not served by any registry): only the members this project calls.
package de.jwam.handling.toolconstruction.basicconstruction;

/**
 * Funktionskomponente eines Werkzeugs (Typ der fachlichen Seite, die eine Interaktion bedient).
 */
public interface ToolFunctionality
{
	public static final String RCS_REVISION = "$Revision$";
}
