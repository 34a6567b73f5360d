package DE.gardetro.jwam.gui.swingpf;

import java.util.List;

import javax.swing.table.TableModel;

/**
 * TableModel über einer Liste von Elementen: jede Zeile zeigt ein Element. Zeilen (Ansicht) und
 * Indizes (Position in der Liste) können sich unterscheiden, z.B. beim Sortieren oder Filtern.
 *
 * @param <E> Typ der Elemente
 */
public interface ListTableModel<E> extends TableModel {
    public static final String RCS_REVISION = "$Revision$";

    /**
     * Liefert die Liste der Elemente.
     */
    public List<E> getListe();

    /**
     * Setzt die Liste der Elemente.
     */
    public void setListe(List<E> liste);

    /**
     * Liefert das Element der Zeile.
     */
    public E getObject(int row);

    /**
     * Liefert den Index des Elements der Zeile in der Liste, -1 wenn die Zeile kein Element zeigt.
     */
    public int getIndex(int row);

    /**
     * Liefert die Zeile des Elements mit dem Listenindex, -1 wenn es nicht angezeigt wird.
     */
    public int getRow(int index);

    /**
     * Liefert die Zeile des Elements, -1 wenn es nicht angezeigt wird.
     */
    public int getRow(E object);

    /**
     * Liefert den Wert des Elements in der Spalte.
     */
    public Object getValueAt(E object, int column);

    /**
     * Liefert die Spalten, die eine Zeile identifizieren; <code>null</code> bedeutet alle Spalten.
     */
    public int[] getRowIdentColumns();

    /**
     * Meldet, dass das Element der Liste hinzugefügt wurde.
     */
    public void objectAdded(Object object);

    /**
     * Meldet, dass das Element, das bisher in der Zeile stand, aus der Liste entfernt wurde.
     */
    public void objectRemoved(Object object, int row);
}
