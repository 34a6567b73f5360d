package DE.gardetro.jwammc.core.interfaces;

import java.util.EventListener;

/**
 * Listener, der über die Änderung eines selektierten Elements informiert wird.
 */

public interface SelectionListener<T> extends EventListener {
    /**
     * Bei Änderung eines selektierten Elements wird diese Methode aufgerufen.
     * 
     * @param event Nähere Informationen über das Ereignis.
     */
    public void selectionChanged(SelectionChangedEvent<T> event);

    /**
     * Revisionsnummer.
     */
    public static final String RCS_REVISION = "$Revision: 220562 $";
}
