// Stand-in for the outside framework (not served by any registry): only the members this project calls.
package de.jwam.handling.toolconstruction.basicconstruction;

import de.jwam.lang.contract.Contract;

import java.util.ArrayList;
import java.util.List;

/**
 * Verzeichnis der laufenden Werkzeuge: ein Werkzeug wird beim Start angemeldet und beim Schliessen
 * abgemeldet.
 */
public class ToolComponentManager
{
	public static final String RCS_REVISION = "$Revision$";

	private static ToolComponentManagerSupport support;

	private static ToolComponentManager ownInstance;

	private final List<Tool> tools = new ArrayList<Tool>();

	/**
	 * Installiert den Support, ueber den instance() den Manager holt; null entfernt ihn wieder.
	 */
	public static synchronized void setSupport(ToolComponentManagerSupport newSupport)
	{
		support = newSupport;
	}

	/**
	 * Liefert den Manager des installierten Supports oder, solange keiner installiert ist, einen
	 * eigenen.
	 */
	public static synchronized ToolComponentManager instance()
	{
		if (support != null)
		{
			return support.getToolComponentManager();
		}
		if (ownInstance == null)
		{
			ownInstance = new ToolComponentManager();
		}
		return ownInstance;
	}

	/**
	 * Meldet ein gestartetes Werkzeug an; ein angemeldetes bleibt einmal verzeichnet.
	 */
	public synchronized void add(Tool tool)
	{
		Contract.requireNotNull(tool, "tool");
		if (!tools.contains(tool))
		{
			tools.add(tool);
		}
	}

	public synchronized void remove(Tool tool)
	{
		tools.remove(tool);
	}

	/**
	 * Liefert die gestarteten und noch nicht geschlossenen Werkzeuge in der Reihenfolge ihres Starts.
	 */
	public synchronized Tool[] runningTools()
	{
		return tools.toArray(new Tool[tools.size()]);
	}
}
