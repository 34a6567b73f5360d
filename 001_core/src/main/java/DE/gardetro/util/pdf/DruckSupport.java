package DE.gardetro.util.pdf;

/**
 * Kanalspezifische Druckunterstuetzung; wird in DegEnvironment unter dem Namen dieser Schnittstelle registriert.
 */
public interface DruckSupport {
    public static final String RCS_REVISION = "$Revision$";
}
