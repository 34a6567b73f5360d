package DE.gardetro.jwammc.core;

import DE.gardetro.util.DegEnvironment;

import de.jwam.handling.environment.Environment;
import de.jwam.handling.environment.EnvironmentSupport;

/**
 * The Environment is kept in DegEnvironment under the fully qualified class name of Environment.
 */
public class MultiChannelEnvironmentSupport implements EnvironmentSupport
{
	public static final String RCS_REVISION = "$Revision: 279082 $";

	/**
	 * Setzt das Environment zurück, indem das registrierte Environment aus dem
	 * DegEnvironment entfernt wird.
	 */
	public void resetEnvironment()
	{
		// The registered object is looked up first because removeEnvObject takes the object, not
		// its key.
		DegEnvironment.getEnv().removeEnvObject(DegEnvironment.getEnv().getEnvObject(Environment.class.getName()));
	}

	/**
	 * Liefert den aktuellen Environment-Context zurück.
	 *
	 * @return Environment
	 * 				der aktuelle Environment-Context
	 */
	public Environment getEnvironment()
	{
		// The cast fails if something other than an Environment is registered under that name.
		return (Environment) DegEnvironment.getEnv().getEnvObject(Environment.class.getName());
	}
}
