/*
 * A button whose delegate is a link from ComponentFactory, set up with the given variante and
 * konfig.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.allg.Konfig;
import DE.gardetro.jwammc.core.interfaces.ComponentFactory;

public class PfLink extends PfButton {
    public PfLink(String variante, Konfig konfig) {
        super(ComponentFactory.getInstance().createLink(), variante, konfig);
    }
    public static final String RCS_REVISION = "$Revision: 200631 $";
}
