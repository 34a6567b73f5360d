/*
 * Window operations for the component layer: disposing, packing, setting the title and adding AWT
 * window listeners, plus lock and unlock calls from which single components can be excluded.
 */
package DE.gardetro.jwammc.core.interfaces;

import java.awt.event.WindowListener;

/**
 * Methoden für Fenster.
 */

public interface IWindow extends IContainer {

    public void dispose();

    public void pack();

    public void setTitle(String titel);

    public void addWindowListener(WindowListener wl);

    public void lock();

    public void unlock();

    public void excludeFromLock(IComponent component);

    /**
     * Revisionsnummer.
     */
    public static final String RCS_REVISION = "$Revision: 200631 $";
}
