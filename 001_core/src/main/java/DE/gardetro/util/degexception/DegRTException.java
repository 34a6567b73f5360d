/*
 * An unchecked exception for unexpected runtime errors, with constructors for a message, a cause,
 * or both. Callers need not declare it.
 */
package DE.gardetro.util.degexception;

/**
 * Unerwarteter Fehler zur Laufzeit.
 */
public class DegRTException extends RuntimeException {
    public static final String RCS_REVISION = "$Revision$";
    private static final long serialVersionUID = 1L;

    public DegRTException(String message) {
        super(message);
    }

    public DegRTException(String message, Throwable cause) {
        super(message, cause);
    }

    public DegRTException(Throwable cause) {
        super(cause);
    }
}
