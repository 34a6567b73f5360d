package DE.gardetro.jwammc.core;

import DE.gardetro.util.DegEnvironment;

import de.jwam.handling.toolconstruction.basicconstruction.ToolComponentManager;
import de.jwam.handling.toolconstruction.basicconstruction.ToolComponentManagerSupport;

/**
 * Diese Klasse stellt den ToolComponentManager für den JWAM bereit.
 */
public class MultiChannelToolComponentManagerSupport implements ToolComponentManagerSupport
{

	/**
	 * The manager is kept in DegEnvironment under the fully qualified class name of
	 * ToolComponentManager.
	 */
	public static final String RCS_REVISION = "$Revision: 279082 $";

	/**
	 * Gibt den im {@link DegEnvironment#getEnv()} registrierten
	 * ToolComponentManager zurück.
	 */
	public ToolComponentManager getToolComponentManager()
	{
		// The cast fails if something other than a ToolComponentManager is registered under that
		// key.
		return (ToolComponentManager) DegEnvironment.getEnv().getEnvObject(ToolComponentManager.class.getName());
	}

	/**
	 * Setzt den ToolComponentManager zurück, d.h. der registrierte
	 * ToolComponentManager wird aus dem DegEnvironment entfernt.
	 */
	public void resetToolComponentManager()
	{
		// The registered object is looked up first because removeEnvObject takes the object, not
		// its key.
		DegEnvironment.getEnv()
				.removeEnvObject(DegEnvironment.getEnv().getEnvObject(ToolComponentManager.class.getName()));
	}
}
