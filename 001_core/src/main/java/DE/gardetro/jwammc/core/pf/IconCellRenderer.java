package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.ComponentFactory;

/**
 * TableCellRenderer zur Darstellung von <code>LabeledIcon</code>-Objekten in
 * einer Tabelle.
 * 
 */
public class IconCellRenderer extends CellRenderer {

    public static final String RCS_REVISION = "$Revision: 200631 $";

    /**
     * Creates a new IconCellRenderer object.
     */
    public IconCellRenderer() {
        super();
        // Rendering is handed to the renderer that the factory singleton creates for this purpose.
        setDelegationObjekt(ComponentFactory.getInstance().createIconCellRenderer());
    }

}
