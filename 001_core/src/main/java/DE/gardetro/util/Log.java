package DE.gardetro.util;

import org.apache.log4j.Logger;

/**
 * Stellt den Logger dieses Pakets bereit.
 */
public final class Log {
    public static final String RCS_REVISION = "$Revision$";

    /** Name des Loggers, gleich dem Paketnamen. */
    private static final String LOGGER_NAME = Log.class.getPackage().getName();

    private Log() {
    }

    /**
     * @return Logger des Pakets.
     */
    public static Logger logger() {
        return Logger.getLogger(LOGGER_NAME);
    }
}
