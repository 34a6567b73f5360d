package DE.gardetro.jwam.tools.desktop;

import de.jwam.handling.environment.Workspace;

/**
 * Ordner: ein Arbeitsbereich, der umbenannt werden kann.
 */
public class Ordner extends Workspace {

    public static final String RCS_REVISION = "$Revision$";

    public Ordner(String name) {
        super(name, "Ordner.gif");
    }

    /**
     * Benennt den Ordner um.
     */
    @Override
    public void setName(String name) {
        super.setName(name);
    }
}
