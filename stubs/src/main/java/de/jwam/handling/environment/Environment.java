// Stand-in for the outside framework (not served by any registry): only the members this project calls.
package de.jwam.handling.environment;

import de.jwam.lang.contract.Contract;

/**
 * Arbeitsumgebung: der Desktop-Arbeitsbereich und der ThingCoordinator, der seine Darstellungen
 * abstimmt.
 */
public class Environment
{
	public static final String RCS_REVISION = "$Revision$";

	private static EnvironmentSupport support;

	private static Environment ownInstance;

	private final Workspace workspace;

	private final ThingCoordinator thingCoordinator = new ThingCoordinator();

	/**
	 * @param workspace der Desktop, nicht null.
	 */
	public Environment(Workspace workspace)
	{
		Contract.requireNotNull(workspace, "workspace");
		this.workspace = workspace;
	}

	/**
	 * Installiert den Support, ueber den instance() das Environment holt; null entfernt ihn wieder.
	 */
	public static synchronized void setSupport(EnvironmentSupport newSupport)
	{
		support = newSupport;
	}

	/**
	 * Liefert das Environment des installierten Supports oder, solange keiner installiert ist, ein
	 * eigenes mit einem leeren Desktop.
	 */
	public static synchronized Environment instance()
	{
		if (support != null)
		{
			return support.getEnvironment();
		}
		if (ownInstance == null)
		{
			ownInstance = new Environment(new Workspace("Desktop", null));
		}
		return ownInstance;
	}

	/**
	 * Liefert den Desktop.
	 */
	public Workspace workspace()
	{
		return workspace;
	}

	public ThingCoordinator thingCoordinator()
	{
		return thingCoordinator;
	}
}
