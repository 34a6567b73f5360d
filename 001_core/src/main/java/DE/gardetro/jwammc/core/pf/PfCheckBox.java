/*
 * A toggle button whose delegate is a checkbox from the shared ComponentFactory; the second
 * constructor also sets the interface name.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.ComponentFactory;

/**
 * $Revision: 30893 $
 */
public class PfCheckBox
        extends PfToggleButton {

    public PfCheckBox() {
        super(ComponentFactory.getInstance().createCheckbox());
    }

    public PfCheckBox(String ifName) {
        this();
        setIfName(ifName);
    }

    //~ Static Fields

    public static final String RCS_REVISION = "$Revision: 30893 $";
}
