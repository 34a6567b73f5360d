/*
 * Wraps a single component in a scroll pane delegate made by ComponentFactory, registers the
 * component as its only child and passes scroll settings on to the delegate. It also listens for
 * drops: attaching the drop command registers this pane as drop listener on the delegate, and each
 * drop or drag enter event runs the matching stored command with this pane as source. The drag
 * enter command is only stored, so it can run only while a drop command is attached.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.gui.interaction.IfDrop;
import DE.gardetro.jwam.gui.interaction.IfScrollpane;
import DE.gardetro.jwam.util.CmdDragDrop;
import DE.gardetro.jwam.util.DragDropInfo;
import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.DropListener;
import DE.gardetro.jwammc.core.interfaces.IScrollPane;

public class PfScrollPane extends PfContainer implements IfScrollpane, IfDrop, DropListener {

    /**
     * @param component die zu scrollende Komponente; Scrollbars werden im Web angezeigt
     */
    public PfScrollPane(PfComponent component) {
        // The one-argument form shows scroll bars in the web.
        this(component, true);
    }

    public PfScrollPane(PfComponent component, boolean scrollBarsImWeb) {
        // The delegate wraps the child's delegation object, so the child must already have one.
        setDelegationObject(ComponentFactory.getInstance().createScrollPane(component.getDelegationObject(),
                scrollBarsImWeb));
        // Registering the child and setting its parent links the child to this pane on the
        // component side as well.
        getComponentList().add(component);
        component.setParent(this);
    }

    public void setHorizontalVisibleAmount(int extent) {
        getDelegationObject().setHorizontalVisibleAmount(extent);
    }

    public void setVerticalVisibleAmount(int extent) {
        getDelegationObject().setVerticalVisibleAmount(extent);
    }

    public void setHorizontalSrcrollbarFocusable(boolean focusable) {
        getDelegationObject().setHorizontalSrcrollbarFocusable(focusable);
    }

    public void setVerticalSrcrollbarFocusable(boolean focusable) {
        getDelegationObject().setVerticalSrcrollbarFocusable(focusable);
    }

    /**
     * Setzt den Web Scroll Mode (siehe MODE_SCROLLING, MODE_COMPLETE, MODE_PAGING).
     */
    public void setWebScrollMode(int mode) {
        // Expected values are MODE_SCROLLING (0), MODE_COMPLETE (1) and MODE_PAGING (2).
        getDelegationObject().setWebScrollMode(mode);
    }

    public static final int MODE_SCROLLING = 0;
    public static final int MODE_COMPLETE = 1;
    public static final int MODE_PAGING = 2;

    /**
     * @see IfDrop#attachDropOntoCommand(CmdDragDrop)
     */
    public void attachDropOntoCommand(CmdDragDrop cmd) {
        dropOntoCommand = cmd;
        getDelegationObject().addDropListener(this);
    }

    /**
     * @see IfDrop#detachDropOntoCommand()
     */
    public void detachDropOntoCommand() {
        // Without a drop command no listener was added, so there is nothing to remove.
        if (dropOntoCommand == null) return;
        getDelegationObject().removeDropListener(this);
        dropOntoCommand = null;
    }

    /**
     * @see IfDrop#attachDragOverEnterCommand(CmdDragDrop)
     */
    public void attachDragOverEnterCommand(CmdDragDrop cmd) {
        // Only stored; dragEnter is called only while attachDropOntoCommand has registered this
        // pane as listener.
        dragOverEnterCommand = cmd;
    }

    /**
     * @see IfDrop#detachDragOverEnterCommand()
     */
    public void detachDragOverEnterCommand() {
        dragOverEnterCommand = null;
    }

    /**
     * DropListener
     * @see DE.gardetro.jwammc.core.interfaces.DropListener#dragEnter(DragDropInfo)
     */
    public void dragEnter(DragDropInfo info) {
        if (dragOverEnterCommand != null) dragOverEnterCommand.execute(this, info);
    }

    /**
     * DropListener
     * @see DE.gardetro.jwammc.core.interfaces.DropListener#drop(DragDropInfo)
     */
    public void drop(DragDropInfo info) {
        if (dropOntoCommand != null) dropOntoCommand.execute(this, info);
    }

    protected IScrollPane getDelegationObject() {
        // The cast relies on the constructor having set a delegate from createScrollPane.
        return (IScrollPane) super.getDelegationObject();
    }

    private CmdDragDrop dragOverEnterCommand;
    private CmdDragDrop dropOntoCommand;

    public static final String RCS_REVISION = "$Revision: 287937 $"; //$NON-NLS-1$
}
