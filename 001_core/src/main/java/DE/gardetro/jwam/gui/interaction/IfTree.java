package DE.gardetro.jwam.gui.interaction;

/**
 * Interaktionsform für einen Baum.
 */
public interface IfTree {
    public static final String RCS_REVISION = "$Revision$";
}
