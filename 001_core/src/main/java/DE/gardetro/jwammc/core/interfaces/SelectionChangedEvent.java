package DE.gardetro.jwammc.core.interfaces;

import java.util.EventObject;

/**
 * Diese Klasse beschreibt alle Informationen, über die sich ein Teile hinsichtlich seines Zustands
 * geändert hat.
 */

public class SelectionChangedEvent<T> extends EventObject {
    /**
     * Konstruktor.
     * 
     * @param source Tabelle, von der das Ereignis ausgegangen ist.
     * @param selectedElement T, Das zur Zeit selektierte Element.
     */
    public SelectionChangedEvent(Object source, T selectedElement) {
        // A null source throws IllegalArgumentException from EventObject.
        super(source);
        this.selectedElement = selectedElement;
    }

    /**
     * Gibt das zur Zeit selektierte Element zurück.
     * 
     * @return T selektiertes Element.
     */
    public T getSelectedElement() {
        return selectedElement;
    }

    /**
     * The field is not final, but no setter exists, so the element stays as passed to the
     * constructor.
     */
    private T selectedElement;

    /**
     * Revisionsnummer.
     */
    public static final String RCS_REVISION = "$Revision: 220562 $";
}
