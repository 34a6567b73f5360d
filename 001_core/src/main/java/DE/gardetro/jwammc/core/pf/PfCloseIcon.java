/*
 * A button whose delegate is the factory's close icon, given the "delete.gif" image, which
 * ImageFactory resolves relative to this class when the button is built.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.util.gui.ImageFactory;

/**
 * $Revision: 200822 $
 */
public class PfCloseIcon
        extends PfAbstractButton {
    public PfCloseIcon() {
        super(ComponentFactory.getInstance().createCloseIcon());
        getDelegationObject().setIcon(ImageFactory.instance().getURL(getClass(), "delete.gif"));
    }

    //~ Static Fields

    public static final String RCS_REVISION = "$Revision: 200822 $";
}
