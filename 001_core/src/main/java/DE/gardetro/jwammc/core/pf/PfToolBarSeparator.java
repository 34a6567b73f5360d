package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.ComponentFactory;

/**
 * Diese Klasse stellt einen Separator einer Toolbar dar.
 */
public class PfToolBarSeparator extends PfComponent {

    public static final String RCS_REVISION = "$Revision: 69164 $";

    /**
     * Konstruktor für einen neuen Separator.
     */
    public PfToolBarSeparator() {
        super();
        // Each separator owns its own delegate, which PfToolBar.addSeparator hands to the toolbar
        // delegate.
        setDelegationObject(ComponentFactory.getInstance().createToolBarSeparator());
    }
}
