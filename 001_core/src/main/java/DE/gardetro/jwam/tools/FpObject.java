package DE.gardetro.jwam.tools;

import de.jwam.handling.thing.Thing;
import de.jwam.handling.toolconstruction.basicconstruction.ToolFunctionality;
import de.jwam.handling.toolconstruction.observation.evtObject;
import de.jwam.handling.toolconstruction.request.RequestHandler;
import de.jwam.lang.contract.Contract;

import java.util.HashMap;
import java.util.Map;

/**
 * Basisklasse der Funktionskomponenten. Sie haelt die Materialien ihres Werkzeugs, bietet benannte
 * Ereignisse an und bittet ihr Werkzeug (den RequestHandler) ums Schliessen.
 */
public abstract class FpObject implements ToolFunctionality {

    public static final String RCS_REVISION = "$Revision$";

    private final RequestHandler parent;
    private final Map<String, evtObject> events = new HashMap<String, evtObject>();
    private Thing[] materials = new Thing[0];

    public FpObject(RequestHandler parent) {
        Contract.requireNotNull(parent, "parent");
        this.parent = parent;
    }

    /**
     * Liefert das Werkzeug, fuer das diese Funktion arbeitet.
     */
    protected RequestHandler requestHandler() {
        return parent;
    }

    /**
     * Setzt die Materialien und meldet materialUpdatedEvent().
     */
    public void setMaterials(Thing[] materials) {
        Contract.requireNotNull(materials, "materials");
        this.materials = materials.clone();
        materialUpdatedEvent().announce();
    }

    /**
     * Liefert die Materialien (vor dem Start ein leeres Feld).
     */
    public Thing[] materials() {
        return materials.clone();
    }

    /**
     * Ereignis: die Materialien wurden gesetzt oder haben sich geaendert.
     */
    public evtObject materialUpdatedEvent() {
        return event("materialUpdated");
    }

    /**
     * Liefert das Ereignis zum Namen; fuer denselben Namen immer dasselbe Objekt.
     */
    protected evtObject event(String name) {
        Contract.requireNotNull(name, "name");
        evtObject event = events.get(name);
        if (event == null) {
            event = new evtObject();
            events.put(name, event);
        }
        return event;
    }

    /**
     * Versucht das Werkzeug zu schliessen; hier wird immer geschlossen.
     *
     * @return true, wenn das Werkzeug geschlossen wurde.
     */
    public boolean tryToClose() {
        forceClose();
        return true;
    }

    /**
     * Schliesst das Werkzeug ohne Rueckfrage.
     */
    public void forceClose() {
        parent.handleCloseRequest();
    }
}
