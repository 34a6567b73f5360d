package DE.gardetro.jwam.tools.bearbeiter;

import DE.gardetro.jwam.tools.FpObject;
import DE.gardetro.jwam.util.FieldChange;

import de.jwam.handling.toolconstruction.request.RequestHandler;

/**
 * Funktionskomponente eines Bearbeiters, die sich merkt, ob der Benutzer etwas geaendert hat.
 */
public abstract class FpObjectBearbeiterNG extends FpObject implements DirtySender {

    public static final String RCS_REVISION = "$Revision$";

    private boolean geaendert = false;

    public FpObjectBearbeiterNG(RequestHandler parent) {
        super(parent);
    }

    /**
     * Markiert die Funktion als geaendert.
     */
    public void nutzerHatGeaendert() {
        geaendert = true;
    }

    /**
     * Markiert die Funktion als geaendert, welches Feld es auch war.
     */
    public void nutzerHatGeaendert(FieldChange fieldChange) {
        nutzerHatGeaendert();
    }

    /**
     * Hat der Benutzer seit dem Erzeugen oder dem letzten setGeaendert(false) etwas geaendert?
     */
    public boolean isGeaendert() {
        return geaendert;
    }

    public void setGeaendert(boolean geaendert) {
        this.geaendert = geaendert;
    }
}
