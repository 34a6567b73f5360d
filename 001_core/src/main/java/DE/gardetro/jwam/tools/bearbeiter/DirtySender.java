package DE.gardetro.jwam.tools.bearbeiter;

import DE.gardetro.jwam.util.FieldChange;

/**
 * Empfaenger der Meldung, dass der Benutzer in einem Formular etwas geaendert hat.
 */
public interface DirtySender {

    public static final String RCS_REVISION = "$Revision$";

    /**
     * Der Benutzer hat etwas geaendert.
     */
    void nutzerHatGeaendert();

    /**
     * Der Benutzer hat das in fieldChange beschriebene Feld geaendert.
     */
    void nutzerHatGeaendert(FieldChange fieldChange);
}
