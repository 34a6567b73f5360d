package DE.gardetro.jwam.gui.interaction;

import de.jwamx.technology.iafpf.interaction.ifActivator;

/**
 * Interaktionsform mit einem Kontextmenü.
 */
public interface IfPopupEnabled {
    public static final String RCS_REVISION = "$Revision$";

    /**
     * Fügt dem Kontextmenü einen Eintrag hinzu.
     * @return der Activator des Eintrags
     */
    public ifActivator addPopupMenuItem(String text);

    /**
     * Fügt dem Kontextmenü einen Trennstrich hinzu.
     */
    public void addPopupMenuSeparator();
}
