package DE.gardetro.jwam.tools.desktop;

import de.jwam.handling.environment.Workspace;

/**
 * Werkzeugkasten: ein Arbeitsbereich, in dem der Benutzer seine Werkzeuge (und andere Gegenstaende)
 * zusammenstellt.
 */
public class Werkzeugkasten extends Workspace {

    public static final String RCS_REVISION = "$Revision$";

    public Werkzeugkasten(String name) {
        super(name, "Werkzeugkasten.gif");
    }
}
