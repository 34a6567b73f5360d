package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.gui.IToolWindow;

import de.jwamx.technology.iafpf.interaction.ifTextDisplay;

import java.awt.Point;

/**
 * Überarbeitung übernommen aus afcpf.ifToolWindow
 */
public interface PfToolWindow extends IToolWindow, ifTextDisplay {

    /**
     * An implementation must satisfy IToolWindow and ifTextDisplay as well as the window methods
     * declared here.
     */
    public static final String RCS_REVISION = "$Revision: 200631 $";

    /* Methoden, die das Nutzerfenster betreffen */
    public PfComponent add(PfComponent component, Object constraint);

    /* Methoden, die das Fenster als Ganzes betreffen */
    public void setLocation(Point location);

    public void setMenuBar(PfMenuBar menuBar);

    public void setDefaultCommandButton(PfButton button);

    /* Methoden, die zum Abstimmungssystem gehören */
    public void makeRootVisible(PfComponent root);

    /**
     * lock and unlock are declared as a pair, and excludeFromLock names one component to leave
     * out.
     */
    public void lock();

    public void unlock();

    public void excludeFromLock(PfComponent component);
}
