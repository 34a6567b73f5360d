package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.ComponentFactory;

/**
 * TableCellRenderer zur Darstellung von mehrzeiligem Text in einer Tabelle.
 * 
 */
public class MultiLineCellRenderer extends TextCellRenderer  {

    public static final String RCS_REVISION = "$Revision: 200822 $";

    /**
     * Erzeugt eine neue MultiLineCellRenderer object.
     */
    public MultiLineCellRenderer() {
        super();
        // Rendering of multi-line text is done by the renderer created by the factory singleton.
        setDelegationObjekt(ComponentFactory.getInstance()
                .createMultiLineCellRenderer());
    }

}
