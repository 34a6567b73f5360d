package DE.gardetro.jwam.gui.interaction;

import de.jwamx.technology.iafpf.command.cmdSelect;

import java.util.List;

/**
 * Interaktionsform zur Auswahl eines Elements aus einer Liste.
 */
public interface IfSingleSelection {
    public static final String RCS_REVISION = "$Revision$";

    /**
     * Meldet das Kommando an, das bei einer Auswahl durch den Benutzer ausgeführt wird.
     */
    public void attachSelectCommand(cmdSelect cmd);

    /**
     * Setzt die Elemente, aus denen ausgewählt wird.
     */
    public void set(List items);

    /**
     * Wählt das Element mit dem Index aus.
     */
    public void select(int index);

    /**
     * Liefert den Index des ausgewählten Elements.
     */
    public int selectedIndex();

    /**
     * Liefert das ausgewählte Element oder <code>null</code>.
     */
    public Object getSelectedObject();
}
