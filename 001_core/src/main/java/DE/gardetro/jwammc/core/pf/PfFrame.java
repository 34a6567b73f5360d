/*
 * Wraps a frame delegate that ComponentFactory creates, and forwards sizing, placement, menu bar,
 * default button, icon, title and lock calls to it. The constructor installs a window listener, so
 * a close request on the window runs whatever activate command is attached at that moment, with
 * this frame as its commander. attachActivateCommand and detachActivateCommand only set or clear
 * the single _activateCommand field, which windowIsClosing reads. makeRootVisible decides between
 * showing the frame itself and showing a root component inside a frame that is already on screen.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.gui.interaction.IfIconDisplay;
import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.IFrame;
import DE.gardetro.util.degexception.ExceptionManager;

import de.jwam.lang.contract.Contract;
import de.jwamx.technology.iafpf.command.cmdActivate;
import de.jwamx.technology.iafpf.command.cmdObject;
import de.jwamx.technology.iafpf.interaction.ifActivator;

import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.Icon;

public class PfFrame extends PfContainer
                     implements PfToolWindow, ifActivator, IfIconDisplay {

    public PfFrame() {
        // The delegate must be set first, because setIfName and the listener registration below
        // both go through getDelegationObject.
        setDelegationObject(ComponentFactory.getInstance().createFrame());
        setIfName("frame");
        // The listener reads the command field only when the window is closing, so a command
        // attached after construction still takes effect.
        getDelegationObject().addWindowListener(
                new WindowAdapter() {
                    public void windowClosing(WindowEvent e) {
                        windowIsClosing();
                    }
                });
    }
    
    
    /* (non-Javadoc)
     * @see DE.gardetro.jwammc.core.pf.PfToolWindow#pack()
     */
    public void pack() {
        getDelegationObject().pack();
    }

    /* (non-Javadoc)
     * @see DE.gardetro.jwammc.core.pf.PfToolWindow#setLocation(java.awt.Point)
     */
    public void setLocation(Point point) {
        getDelegationObject().setLocation(point);
    }

    public void setMenuBar(PfMenuBar menuBar) {
        getDelegationObject().setMenuBar(menuBar.getDelegationObject());
        // The menu bar gets this frame as its parent. A null menuBar fails on the delegate lookup
        // just above, before any parent is set.
        menuBar.setParent(this);
    }

    
    public void setDefaultCommandButton(PfButton button) {
        // A null button means no default button, so the delegate's current default is removed
        // rather than replaced.
        if (button != null) {
            getDelegationObject().setDefaultCommandButton(button.getDelegationObject());
        }
        else {
            getDelegationObject().removeDefaultCommandButton();                
        }
    }



    /* (non-Javadoc)
     * @see DE.gardetro.jwammc.core.pf.PfToolWindow#makeRootVisible(DE.gardetro.jwammc.core.pf.PfComponent)
     */
    public void makeRootVisible(PfComponent root) {
        // The root is checked against null before anything is packed or shown.
        Contract.requireNotNull(root, "root");
        try {
            // If the root is this frame, it is packed and then shown. For any other root, the root
            // is shown and the frame is packed only if the frame is already visible. This way the
            // layout includes the newly shown root. A hidden frame leaves the root untouched.
            if (this == root) {
                pack();
                setVisible(true);
            }
            else {
                if (isVisible()) {
                    root.setVisible(true);
                    pack();
                }
            }                

        } catch (Exception e) {
            // Exceptions from showing or packing go to the ExceptionManager and are not passed on
            // to the caller.
            ExceptionManager.getManager().addAndShow(e);
        }
    }

    public void dispose() {
        getDelegationObject().dispose();        
    }
    
    /* (non-Javadoc)
     * @see DE.gardetro.jwam.gui.interaction.IfTextDisplay#getTextDisplayName()
     */
    public String getTextDisplayName() {
        throw new UnsupportedOperationException();
    }

    /* (non-Javadoc)
     * @see DE.gardetro.jwam.gui.interaction.IfTextDisplay#setTextDisplayName(java.lang.String)
     */
    public void setTextDisplayName(String name) {
        throw new UnsupportedOperationException();
    }

    /* (non-Javadoc)
     * @see DE.gardetro.jwam.gui.interaction.IfTextDisplay#setValue(java.lang.String)
     */
    public void setValue(String text) {
        // A text display value on a frame becomes its window title.
        getDelegationObject().setTitle(text);
    }
    
    /* (non-Javadoc)
     * @see de.jwamx.technology.iafpf.interaction.ifActivator#attachActivateCommand(de.jwamx.technology.iafpf.command.cmdActivate)
     */
    public void attachActivateCommand(cmdActivate cmd) {
        // The cast selects the cmdObject overload rather than calling this method again, so both
        // attach variants store into the same field.
        attachActivateCommand((cmdObject)cmd);
    }

    /* (non-Javadoc)
     * @see de.jwamx.technology.iafpf.interaction.ifActivator#attachActivateCommand(de.jwamx.technology.iafpf.command.cmdObject)
     */
    public void attachActivateCommand(cmdObject cmd) {
        _activateCommand = cmd;
    }

    /* (non-Javadoc)
     * @see de.jwamx.technology.iafpf.interaction.ifActivator#detachActivateCommand()
     */
    public void detachActivateCommand() {
        _activateCommand = null;
    }

    /* (non-Javadoc)
     * @see de.jwamx.technology.iafpf.interaction.ifActivator#getActivatorName()
     */
    public String getActivatorName() {
        throw new UnsupportedOperationException();
    }

    /* (non-Javadoc)
     * @see de.jwamx.technology.iafpf.interaction.ifActivator#setActivatorName(java.lang.String)
     */
    public void setActivatorName(String name) {
        throw new UnsupportedOperationException();
    }
    

    /* (non-Javadoc)
     * @see DE.gardetro.jwam.gui.interaction.IfIconDisplay#setIcon(javax.swing.Icon)
     */
    public void setIcon(Icon icon) {
        throw new UnsupportedOperationException();
    }

    /* (non-Javadoc)
     * @see DE.gardetro.jwam.gui.interaction.IfIconDisplay#setIcon(java.net.URL)
     */
    public void setIcon(URL url) {
        getDelegationObject().setIcon(url);
    }
    
    public void lock() {
        getDelegationObject().lock();
    }
    
    public void unlock() {
        getDelegationObject().unlock();
    }
    
    public void excludeFromLock(PfComponent component) {
        if (component == null) {
            // A null component is passed on as null, because calling getDelegationObject on it
            // would fail.
            getDelegationObject().excludeFromLock(null);
        }
        else {
            getDelegationObject().excludeFromLock(component.getDelegationObject());
        }
    }

    private void windowIsClosing() {
        // With no attached command, a close request triggers nothing from this class.
        if (_activateCommand == null) return;
        // The commander is set before run, so the command can tell which frame raised it.
        _activateCommand.setCommander(this);
        _activateCommand.run();
    }
    

    /* (non-Javadoc)
     * @see DE.gardetro.jwammc.core.pf.PfContainer#getDelegationObject()
     */
    protected IFrame getDelegationObject() {
        // The cast holds because the constructor always sets the delegate from createFrame.
        return (IFrame) super.getDelegationObject();
    }
    /**
     * Holds the command run on window closing; null means none.
     */
    private cmdObject _activateCommand;
    public static final String RCS_REVISION =  "$Revision: 279082 $";

}
