/*
 * Wraps a Swing JFrame behind the IFrame interface, configuring it in the constructor and
 * forwarding the other calls to it. Window closing does not close the frame by itself; the event
 * is passed to the single listener registered through addWindowListener. A MouseEventFilter
 * listens on the glass pane. lock shows the glass pane with a wait cursor so that mouse input
 * lands on that filter instead of the content, unlock hides it again, and excludeFromLock hands
 * the filter one component to treat separately.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwam.gui.swingpf.MouseEventFilter;
import DE.gardetro.jwammc.core.interfaces.IComponent;
import DE.gardetro.jwammc.core.interfaces.IFrame;
import DE.gardetro.jwammc.core.interfaces.IMenuBar;
import DE.gardetro.util.gui.ImageFactory;

import de.jwam.lang.contract.Contract;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

public class JFrameWrapper extends JRootPaneWrapper implements IFrame {
    public JFrameWrapper() {
        super();

        setDelegationObject(new JFrame());
        getDelegationObject().setLocationByPlatform(true);
        getDelegationObject().getContentPane().setLayout(new BorderLayout());
        // Closing from the title bar neither hides nor disposes the frame, so only the forwarded
        // listener decides what happens, for example by calling dispose.
        getDelegationObject().setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        getDelegationObject().addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(final WindowEvent e) {

                // With no listener registered, a close request has no effect at all.
                for (final WindowListener l : listenerList) {
                    l.windowClosing(e);
                }
            }
        });
        mouseFilter = new MouseEventFilter(getDelegationObject().getGlassPane(), getDelegationObject()
                .getContentPane());

        // Both mouse and motion events are registered because the glass pane only intercepts the
        // kinds of mouse events it has listeners for while it is visible.
        getDelegationObject().getGlassPane().addMouseListener(mouseFilter);
        getDelegationObject().getGlassPane().addMouseMotionListener(mouseFilter);
    }

    public void pack() {
        getDelegationObject().pack();
    }

    public void setMenuBar(final IMenuBar menuBar) {
        // Only JMenuBarWrapper instances are accepted; any other IMenuBar implementation fails
        // this cast with a ClassCastException.
        getDelegationObject().setJMenuBar(((JMenuBarWrapper) menuBar).getDelegationObject());
    }

    @Override
    public void setLocation(final Point point) {
        getDelegationObject().setLocation(point);

    }

    public void setTitle(final String title) {
        getDelegationObject().setTitle(title);
    }

    public void setIcon(final URL url) {
        // A null URL leaves the current icon unchanged instead of clearing it.
        if (url != null) {
            getDelegationObject().setIconImage(ImageFactory.instance().loadFromURL(url));
        }
    }

    public void addWindowListener(final WindowListener l) {
        // A second registration breaks this contract, since only one close listener is supported.
        Contract.require(listenerList.isEmpty(), "only one Listener allowed");
        listenerList.add(l);
    }

    public void dispose() {
        getDelegationObject().dispose();
    }

    public void lock() {
        // The shared monitor keeps the glass pane visibility and the cursor change of lock and
        // unlock from interleaving.
        synchronized (monitor) {
            getDelegationObject().getGlassPane().setVisible(true);
            getDelegationObject().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }
    }

    public void unlock() {
        synchronized (monitor) {
            getDelegationObject().getGlassPane().setVisible(false);
            getDelegationObject().setCursor(Cursor.getDefaultCursor());
        }
    }

    public void excludeFromLock(final IComponent component) {
        // Anything that is not a JComponentWrapper, null included, reaches setLeak as null.
        Component swingComp = null;
        if (component instanceof JComponentWrapper) {
            swingComp = ((JComponentWrapper) component).getDelegationObject();
        }
        mouseFilter.setLeak(swingComp);
    }

    @Override
    protected JFrame getDelegationObject() {
        return (JFrame) super.getDelegationObject();
    }

    /**
     * The capacity of one matches the single-listener rule enforced in addWindowListener.
     */
    private List<WindowListener> listenerList = new ArrayList<WindowListener>(1);
    private MouseEventFilter mouseFilter;
    private final Object monitor = new Object();

    public static final String RCS_REVISION = "$Revision: 511363 $";

}
