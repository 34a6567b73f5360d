/*
 * Wraps a desktop icon delegate from ComponentFactory as a button that offers a popup menu and
 * acts as both a drag source and a drop target. Drag and drop callbacks from the delegate each run
 * the matching stored CmdDragDrop command with this icon and the event's DragDropInfo, and do
 * nothing when that command is null. The icon registers itself as drag listener only when a
 * start-drag command is attached, and as drop listener only when a drop-onto command is attached.
 * The other commands are only stored. The popup menu is created on first use and then reused for
 * every added item.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.gui.interaction.IfDrag;
import DE.gardetro.jwam.gui.interaction.IfDrop;
import DE.gardetro.jwam.gui.interaction.IfPopupEnabled;
import DE.gardetro.jwam.util.CmdDragDrop;
import DE.gardetro.jwam.util.DragDropInfo;
import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.DragListener;
import DE.gardetro.jwammc.core.interfaces.DropListener;

import de.jwamx.technology.iafpf.interaction.ifActivator;

public class PfIcon extends PfAbstractButton
                    implements IfPopupEnabled, IfDrag , IfDrop, DragListener, DropListener{

    /**
     * Erzeugt ein neues Desktop-Icon.
     */
    public PfIcon() {
        super(ComponentFactory.getInstance().createDesktopIcon());
    }
    
    public ifActivator addPopupMenuItem(String text) {
        // Each call adds a new item, and the item is returned as an ifActivator so the caller can
        // attach the command it should run.
        PfMenuItem item = new PfMenuItem();
        item.setText(text);        
        // getPopupMenu creates the menu and hands it to the delegate on the first call, so the
        // menu exists only once something is added.
        getPopupMenu().add(item);
        return item;
    }
    
    public void addPopupMenuSeparator() {
        getPopupMenu().addSeparator();        
    }
    
   /**
     * Verbindet das Command cmd mit dem Abbruch des Drags. cmd wird mit einem
     * <code>DE.gardetro.jwam.util.DragDropInfo</code> ausgef&uuml;hrt. 
     * @param cmd
     */
    public void attachCancelDragCommand(CmdDragDrop cmd) {
        cancelDragCommand = cmd;
    }
    
    /* (non-Javadoc)
     * @see DE.gardetro.jwam.gui.interaction.IfDrop#attachDropFromCommand(DE.gardetro.jwam.util.CmdDragDrop)
     */
    public void attachDropFromCommand(CmdDragDrop cmd) {
        dropFromCommand = cmd;
    }
    
    /* (non-Javadoc)
     * @see DE.gardetro.jwam.gui.interaction.IfDrag#attachStartDragCommand(DE.gardetro.jwam.util.CmdDragDrop)
     */
    public void attachStartDragCommand(CmdDragDrop cmd) {
        startDragCommand = cmd;
        // Registering this icon as drag listener is what lets the startDrag, dragDrop and
        // cancelDrag callbacks below reach their commands.
        getDelegationObject().addDragListener(this);
    }
    

       
    /**
     * L&ouml;st ein verbundenes Cancel-Drag Kommando.
     */
    public void detachCancelDragCommand() {
       cancelDragCommand = null;
    }
    
    /* (non-Javadoc)
     * @see DE.gardetro.jwam.gui.interaction.IfDrop#detachDropFromCommand()
     */
    public void detachDropFromCommand() {
        dropFromCommand = null;
    }
    
    /* (non-Javadoc)
     * @see DE.gardetro.jwam.gui.interaction.IfDrag#detachStartDragCommand()
     */
    public void detachStartDragCommand() {
        // With no start-drag command stored, the listener is left as it is and the method returns.
        if (startDragCommand == null) {
            return;
        }
        getDelegationObject().removeDragListener(this);
        startDragCommand = null;
    }
    

    
    /* (non-Javadoc)
     * @see DE.gardetro.jwam.gui.interaction.IfDrop#attachDragOverEnterCommand(DE.gardetro.jwam.util.CmdDragDrop)
     */
    public void attachDragOverEnterCommand(CmdDragDrop cmd) {
        dragOverEnterCommand = cmd;
    }
    
    /* (non-Javadoc)
     * @see DE.gardetro.jwam.gui.interaction.IfDrop#attachDropOntoCommand(DE.gardetro.jwam.util.CmdDragDrop)
     */
    public void attachDropOntoCommand(CmdDragDrop cmd) {
        dropOntoCommand = cmd;
        // Registering as drop listener is what lets the dragEnter and drop callbacks below reach
        // their commands.
        getDelegationObject().addDropListener(this);
    }
    
    /* (non-Javadoc)
     * @see DE.gardetro.jwam.gui.interaction.IfDrop#detachDragOverEnterCommand()
     */
    public void detachDragOverEnterCommand() {
        dragOverEnterCommand = null;
    }
    
    /* (non-Javadoc)
     * @see DE.gardetro.jwam.gui.interaction.IfDrop#detachDropOntoCommand()
     */
    public void detachDropOntoCommand() {
        // Same early return as detachStartDragCommand, here for the drop listener.
        if (dropOntoCommand == null) {
            return;
        }
        getDelegationObject().removeDropListener(this);
        dropOntoCommand = null;
    }


    // Interface DragListener    
    /* (non-Javadoc)
     * @see DE.gardetro.jwammc.core.interfaces.DragListener#startDrag(DE.gardetro.jwam.util.DragDropInfo)
     */
    public void startDrag(DragDropInfo info) {
        // Each drag-source callback checks its command for null first, so an event with no command
        // attached is simply dropped.
        if (startDragCommand != null) {
            startDragCommand.execute(this, info);
        }
    }

    /* (non-Javadoc)
     * @see DE.gardetro.jwammc.core.interfaces.DragListener#dragDrop(DE.gardetro.jwam.util.DragDropInfo)
     */
    public void dragDrop(DragDropInfo info) {
        // Runs on the source side when a drag started here ends in a drop, using dropFromCommand.
        // The target side uses dropOntoCommand in drop.
        if (dropFromCommand != null) {
            dropFromCommand.execute(this, info);
        }
    }

    /* (non-Javadoc)
     * @see DE.gardetro.jwammc.core.interfaces.DragListener#cancelDrag(DE.gardetro.jwam.util.DragDropInfo)
     */
    public void cancelDrag(DragDropInfo info) {
        if (cancelDragCommand != null) {
            cancelDragCommand.execute(this, info);
        }
    }

    public void dragEnter(DragDropInfo info) {
        // The drag-over-enter command is stored by its own attach method but reaches this icon
        // only through the drop listener that attachDropOntoCommand registers.
        if (dragOverEnterCommand != null) {
            dragOverEnterCommand.execute(this, info);
        }
    }
    
    public void drop(DragDropInfo info) {
        if (dropOntoCommand != null) {
            dropOntoCommand.execute(this, info);
        }
    }
    
    private PfPopupMenu getPopupMenu() {
        // The menu is created lazily, exactly once, and set as the delegate's component popup menu
        // at the same time.
        if (popupMenu == null) {
            popupMenu = new PfPopupMenu();
            getDelegationObject().setComponentPopupMenu(popupMenu.getDelegationObject());
        }
        return popupMenu;
    }
    
    
    /**
     * One command per drag or drop event; null means the event is ignored.
     */
    private CmdDragDrop startDragCommand;
    private CmdDragDrop cancelDragCommand;
    private CmdDragDrop dropFromCommand;
    private CmdDragDrop dragOverEnterCommand;
    private CmdDragDrop dropOntoCommand;
    
    /**
     * Stays null until the first popup item or separator is added.
     */
    private PfPopupMenu popupMenu;
    
    public static final String RCS_REVISION =  "$Revision: 279082 $";
}
