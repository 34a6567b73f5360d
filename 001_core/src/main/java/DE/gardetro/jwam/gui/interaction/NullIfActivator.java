package DE.gardetro.jwam.gui.interaction;

import de.jwamx.technology.iafpf.command.cmdActivate;
import de.jwamx.technology.iafpf.command.cmdObject;

/**
 * Activator für ein Element, das es auf der Oberfläche nicht gibt: alle Methoden tun nichts.
 */
public class NullIfActivator implements IfActivator {
    public static final String RCS_REVISION = "$Revision$";

    public String ifName(Class ifType) {
        return "";
    }

    public void setEnabled(boolean enabled) {
        // nichts zu tun
    }

    public void attachActivateCommand(cmdActivate cmd) {
        // nichts zu tun
    }

    public void attachActivateCommand(cmdObject cmd) {
        // nichts zu tun
    }

    public void detachActivateCommand() {
        // nichts zu tun
    }
}
