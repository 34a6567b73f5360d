// Stand-in for the outside framework (not served by any registry): only the members this project calls.
package de.jwam.handling.toolconstruction.basicconstruction;

/**
 * Liefert den ToolComponentManager, sobald der Support mit ToolComponentManager.setSupport(..) installiert
 * ist.
 */
public interface ToolComponentManagerSupport
{
	public static final String RCS_REVISION = "$Revision$";

	ToolComponentManager getToolComponentManager();

	/**
	 * Verwirft den gelieferten ToolComponentManager.
	 */
	void resetToolComponentManager();
}
