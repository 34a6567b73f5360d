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
    public PfComponent add(PfComponent p1, Object constraint);

    /* Methoden, die das Fenster als Ganzes betreffen */
    public void setLocation(Point p1);

    public void setMenuBar(PfMenuBar p1);

    public void setDefaultCommandButton(PfButton p1);

    /* Methoden, die zum Abstimmungssystem gehören */
    public void makeRootVisible(PfComponent p1);

    /**
     * lock and unlock are declared as a pair, and excludeFromLock names one component to leave
     * out.
     */
    public void lock();

    public void unlock();

    public void excludeFromLock(PfComponent p1);
}
