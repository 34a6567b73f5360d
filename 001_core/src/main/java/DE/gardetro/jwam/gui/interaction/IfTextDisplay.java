package DE.gardetro.jwam.gui.interaction;

import de.jwamx.technology.iafpf.interaction.ifTextDisplay;

/**
 * Interaktionsform, die einen Text anzeigt.
 */
public interface IfTextDisplay extends ifTextDisplay {
    public static final String RCS_REVISION = "$Revision$";
}
