package DE.gardetro.jwam.gui.interfaces;

import DE.gardetro.jwam.gui.interaction.TraverseCellEvent;

import java.util.EventListener;

/**
 * Wird benachrichtigt, bevor eine Tabelle in eine andere Zelle wechselt.
 */
public interface TraverseCellListener extends EventListener {
    public static final String RCS_REVISION = "$Revision$";

    /**
     * Die Tabelle wechselt die Zelle. Ein Verbrauchen des Ereignisses verhindert den Wechsel.
     */
    public void traverseCell(TraverseCellEvent event);
}
