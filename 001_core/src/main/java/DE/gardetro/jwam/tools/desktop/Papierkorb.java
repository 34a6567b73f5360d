package DE.gardetro.jwam.tools.desktop;

import de.jwam.handling.environment.Workspace;

/**
 * Der Papierkorb: der Arbeitsbereich, in den geloeschte Gegenstaende wandern. Es gibt genau einen.
 */
public final class Papierkorb extends Workspace {

    public static final String RCS_REVISION = "$Revision$";

    private static final Papierkorb INSTANCE = new Papierkorb();

    private Papierkorb() {
        super("Papierkorb", "Papierkorb.gif");
    }

    public static Papierkorb instance() {
        return INSTANCE;
    }
}
