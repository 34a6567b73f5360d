package DE.gardetro.jwam.gui.interaction;

/**
 * Schieberegler zur Auswahl eines Zahlenwertes.
 */
public interface IfSlider {
    public static final String RCS_REVISION = "$Revision$";
}
