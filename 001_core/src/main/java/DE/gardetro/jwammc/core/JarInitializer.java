package DE.gardetro.jwammc.core;

import DE.gardetro.util.jarinit.Initializer;

/**
 * Diese Klasse dient zum Initialisieren von Objekten, welche zu diesem JAR
 * gehören.
 */
public class JarInitializer extends Initializer
{
	/**
	 * doInit is empty, so initializing this JAR has no effect.
	 */
	public static final String RCS_REVISION = "$Revision: 279082 $";

	/**
	 * Keine Initialisierung nötig.
	 */
	protected void doInit()
	{
	}
}
