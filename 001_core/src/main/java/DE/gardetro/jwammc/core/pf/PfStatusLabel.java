package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.ComponentFactory;

/**
 * Label zur Statusanzeige, mit Rand versehen.
 */
public class PfStatusLabel extends PfLabel {

    /**
     * Erzeugt ein PfStatusLabel.
     */
    public PfStatusLabel() {
        super();
        // This status-label delegate replaces the one super() set up. The border is set afterwards
        // so it goes on this delegate.
        setDelegationObject(ComponentFactory.getInstance().createStatusLabel());
        // ...und mit einem Rand versehen
        this.setBorder(new PfBevelBorder(1));
    }

    /** RCS Revision */
    public static final String RCS_REVISION = "$Revision: 200631 $";
}
