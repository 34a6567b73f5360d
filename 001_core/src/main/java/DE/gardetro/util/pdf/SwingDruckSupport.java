/*
 * Swing printing support with no behaviour of its own; SwingApplication registers an instance of
 * it.
 */
package DE.gardetro.util.pdf;

/**
 * Druckunterstuetzung des Swing-Clients.
 */
public class SwingDruckSupport implements DruckSupport {
    public static final String RCS_REVISION = "$Revision$";
}
