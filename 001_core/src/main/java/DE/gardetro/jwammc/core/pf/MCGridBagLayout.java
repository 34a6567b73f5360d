package DE.gardetro.jwammc.core.pf;

import java.awt.GridBagLayout;

/**
 * GridBagLayout mit der Angabe, ob die Gewichte im Web verwendet werden.
 */
public class MCGridBagLayout extends GridBagLayout {

    private boolean useWeightsInWeb;

    public static final String RCS_REVISION = "$Revision: 200631 $";

    public MCGridBagLayout(boolean useWeightsInWeb) {
        // The flag is fixed at construction; there is no setter.
        this.useWeightsInWeb = useWeightsInWeb;
    }

    public boolean useWeightsInWeb() {
        return useWeightsInWeb;
    }

}
