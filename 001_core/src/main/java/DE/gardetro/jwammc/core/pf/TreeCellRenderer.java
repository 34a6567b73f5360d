/*
 * Tree cell renderer whose work is done by a delegate object obtained from the component factory.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.ComponentFactory;

/**
 * Der <code>TreeCellRenderer</code> dient zum Anzeigen von Trees.
 */
public class TreeCellRenderer extends CellRenderer {

    /**
     * Konstruktor.
     */
    public TreeCellRenderer() {
        // The factory singleton decides the delegate's concrete type.
        setDelegationObjekt(ComponentFactory.getInstance().createTreeCellRenderer());
    }

    /**
     * Revision-Konstante.
     */
    public static final String RCS_REVISION = "$Revision: 200631 $";
}
