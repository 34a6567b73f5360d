package DE.gardetro.jwam.gui.interfaces;

/**
 * Prüft den Text eines Mehrfachauswahlfeldes.
 */
public interface MultiSelectionFieldValidator {
    public static final String RCS_REVISION = "$Revision$";

    /**
     * Liefert, ob der Text gültig ist.
     */
    public boolean isValid(String text);
}
