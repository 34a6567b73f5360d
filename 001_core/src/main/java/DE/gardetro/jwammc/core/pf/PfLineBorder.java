/*
 * Creates a line border delegate in the given color and thickness through ComponentFactory and
 * wraps it as a border.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.ComponentFactory;

import java.awt.Color;

public class PfLineBorder extends PfAbstractBorder {
    public PfLineBorder(Color color, int thickness) {
        super(ComponentFactory.getInstance().createLineBorder(color, thickness));
    }
    
    public static final String RCS_REVISION = "$Revision: 200631 $";

}
