package DE.gardetro.jwam.gui.interaction;

import java.util.List;
import java.util.Map;

/**
 * Eingabe mehrerer Fachwerte, je einer pro Schlüssel.
 */
public interface IfMultiFillIn {
    public static final String RCS_REVISION = "$Revision$";

    /**
     * Zeigt je Schlüssel ein Eingabefeld; schon eingegebene Werte bleiben erhalten.
     */
    public void setKeys(List keys);

    /**
     * Liefert die definierten Werte je Schlüssel.
     */
    public Map getEntries();
}
