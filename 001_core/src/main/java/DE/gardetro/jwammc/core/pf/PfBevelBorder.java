/*
 * Bevel border whose delegate the ComponentFactory creates from the given bevel type, passed on
 * unchanged.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.ComponentFactory;

public class PfBevelBorder extends PfAbstractBorder {

    public static final String RCS_REVISION = "$Revision: 200631 $";

    public PfBevelBorder(int bevelType) {
        super(ComponentFactory.getInstance().createBevelBorder(bevelType));
    }
}
