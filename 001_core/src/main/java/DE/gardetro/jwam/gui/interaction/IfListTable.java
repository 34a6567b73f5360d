package DE.gardetro.jwam.gui.interaction;

import DE.gardetro.jwam.gui.command.TraverseCellCommand;
import DE.gardetro.jwam.gui.swingpf.ListTableModel;

import de.jwamx.technology.iafpf.command.cmdObject;

import java.util.List;

/**
 * Interaktionsform für eine Tabelle, die eine Liste von Objekten zeilenweise anzeigt.
 *
 * @param <E> Typ der Zeilenobjekte
 */
public interface IfListTable<E> {
    public static final String RCS_REVISION = "$Revision$";

    /**
     * Meldet das Kommando an, das nach einer Auswahländerung ausgeführt wird.
     */
    public void attachSelectCommand(cmdObject cmd);

    /**
     * Meldet das Kommando an, das ausgeführt wird, wenn keine Zeile mehr ausgewählt ist.
     */
    public void attachSelectionLostCommand(cmdObject cmd);

    /**
     * Meldet das Kommando an, das vor dem Wechsel in eine andere Zelle ausgeführt wird.
     */
    public void attachTraverseCellCommand(TraverseCellCommand cmd);

    /**
     * Liefert das angezeigte (sortierte) Modell.
     */
    public ListTableModel<E> getModel();

    /**
     * Liefert das gesetzte Modell ohne Sortierung und Filter.
     */
    public ListTableModel<E> getWrappedModel();

    /**
     * Setzt das Modell.
     */
    public void setModel(ListTableModel<E> model);

    /**
     * Schaltet die Filterzeile ein oder aus.
     */
    public void enableFilters(boolean isFiltering);

    /**
     * Liefert, ob eine Zeile ausgewählt ist.
     */
    public boolean isSelected();

    /**
     * Liefert den Listenindex der ausgewählten Zeile, -1 wenn keine ausgewählt ist.
     */
    public int getSelectedIndex();

    /**
     * Liefert das ausgewählte Objekt oder <code>null</code>.
     */
    public Object getSelectedObject();

    /**
     * Liefert alle ausgewählten Objekte.
     */
    public List<E> getSelectedObjects();

    /**
     * Wählt die Zeile mit dem Listenindex aus.
     */
    public void select(int index);

    /**
     * Wählt die Zeile des Objekts aus.
     */
    public void select(Object obj);

    public void setEnabled(boolean enabled);
}
