package DE.gardetro.jwam.tools.desktop;

import de.jwam.handling.environment.Workspace;
import de.jwam.handling.thing.Thing;
import de.jwam.handling.toolconstruction.basicconstruction.Tool;

/**
 * Der Werkzeugschrank: der eine Arbeitsbereich, der von jedem Werkzeug ein Exemplar haelt. Er nimmt
 * nur Werkzeuge auf, deren Klasse er noch nicht enthaelt.
 */
public final class Werkzeugschrank extends Workspace {

    public static final String RCS_REVISION = "$Revision$";

    private static final Werkzeugschrank INSTANCE = new Werkzeugschrank();

    private Werkzeugschrank() {
        super("Werkzeugschrank", "Werkzeugschrank.gif");
    }

    public static Werkzeugschrank instance() {
        return INSTANCE;
    }

    @Override
    public boolean isAddable(Thing thing) {
        if (!(thing instanceof Tool) || !super.isAddable(thing)) {
            return false;
        }
        for (Thing enthalten : contents()) {
            if (enthalten.getClass() == thing.getClass()) {
                return false;
            }
        }
        return true;
    }
}
