package DE.gardetro.util.logger;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Zugang zu log4j.
 */
public final class Log4JLogger {
    public static final String RCS_REVISION = "$Revision$";

    private Log4JLogger() {
    }

    /**
     * Richtet log4j fuer das Testsystem ein: alle Meldungen gehen auf die Konsole.
     */
    public static void configureForTestsystem() {
        LogManager.resetConfiguration();
        BasicConfigurator.configure();
    }

    /**
     * @param name Name des Loggers, ueblicherweise ein Klassenname.
     * @return der Logger.
     */
    public static Logger logger(String name) {
        return Logger.getLogger(name);
    }
}
