package DE.gardetro.jwammc.swing;

import org.apache.log4j.Logger;

/**
 * Stellt den Logger dieses Pakets bereit.
 * 
 *
 */
public class Log
{

	/** Logger des Pakets */
	public static Logger logger()
	{
		// The logger is named after this package, so its level and output can be configured per
		// package.
		return Logger.getLogger(LOGGER_NAME);
	}

	/**
	 * Konstruktor.
	 */
	private Log()
	{
	}

	// ****************************** Attribute ******************************

	/** Name des Loggers, gleich dem Paketnamen. */
	private static final String LOGGER_NAME = Log.class.getPackage().getName();

	/** SVN-Revision. */
	public static final String RCS_REVISION = "$Revision: 200631 $";
}
