package DE.gardetro.jwam.gui.interaction;

import de.jwamx.technology.iafpf.command.cmdSelect;

import javax.swing.tree.TreeModel;

/**
 * Interaktionsform für einen Baum.
 */
public interface IfTree {
    public static final String RCS_REVISION = "$Revision$";

    /**
     * Ersetzt das Modell; aufgeklappte Knoten und Auswahl bleiben erhalten.
     */
    public void setModel(TreeModel newModel);

    /**
     * Meldet das Kommando an, das bei einer Auswahl durch den Benutzer ausgeführt wird.
     */
    public void attachSelectCommand(cmdSelect cmd);

    /**
     * Liefert das UserObject des zuletzt ausgewählten Knotens oder null.
     */
    public Object getSelectedObject();
}
