package DE.gardetro.jwam.gui.interaction;

import de.jwamx.technology.iafpf.interaction.ifActivator;

/**
 * Interaktionsform, die beim Auslösen ein Kommando ausführt.
 */
public interface IfActivator extends ifActivator {
    public static final String RCS_REVISION = "$Revision$";
}
