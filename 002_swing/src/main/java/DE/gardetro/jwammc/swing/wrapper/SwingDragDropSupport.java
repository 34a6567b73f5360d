package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwam.gui.HybridDragDropContext;
import DE.gardetro.jwam.util.DragDropInfo;
import DE.gardetro.jwammc.core.interfaces.DragListener;
import DE.gardetro.jwammc.core.interfaces.DropListener;
import DE.gardetro.util.logger.Log4JLogger;

import de.jwam.lang.contract.Contract;

import java.awt.Component;
import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

import org.apache.log4j.Logger;

/**
 * Swing implementation of drag / drop functionality.
 * <p>
 * <b>Description:</b><br>
 * This implementation is based on {@link DragSource} and {@link DropTarget}
 * functionality and supports:
 * <li> mcComponent <-> non-mcComponent drag'n'drop support via the
 * {@link HybridDragDropContext}
 * <li> cursor-based drop feedback for link drops (see DragSourceContext.setCursor),
 * no default icons.
 */
public class SwingDragDropSupport implements DragGestureListener, DragSourceListener, DropTargetListener
{
	/**
	 * Component that gets the gesture recognizer and drop target; one instance serves at most one
	 * drag listener and one drop listener.
	 */
	private Component component;

	private DragGestureRecognizer dragGestureRecognizer;

	private DragListener dragListener;

	private DropListener dropListener;

	/**
	 * Static so the drop target side of one component and the drag source side of another share
	 * the same value; setCursorFeedback reads it for the link cursor.
	 */
	private static int dropAction;
	
	/**
	 * Package-private, so only wrappers in this package create instances.
	 */
	SwingDragDropSupport(Component component)
	{
		super();		
		this.component = component;
	}

	public void addDragListener(DragListener l)
	{
		Contract.requireNotNull(l, "l");
		// Only one drag listener per instance; a second add fails the contract until the first is
		// removed.
		Contract.require(this.dragListener == null, "dragListener is null");

		this.dragListener = l;
		// The recognizer allows copy, move and link; dragGestureRecognized later narrows this to
		// the actions the listener sets.
		dragGestureRecognizer = DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(component,
				DnDConstants.ACTION_COPY_OR_MOVE| DnDConstants.ACTION_LINK, this);
		logger.debug("Anzahl angemeldeter Drag-Komponenten: " + ++registeredDrags);
	}

	public void removeDragListener(DragListener l)
	{
		Contract.requireNotNull(l, "l");
		// Must be the same listener instance that was added.
		Contract.require(l == this.dragListener, "l == dragListener");

		dragGestureRecognizer.removeDragGestureListener(this);
		this.dragListener = null;
		dragGestureRecognizer = null;
		logger.debug("Anzahl angemeldeter Drag-Komponenten: " + --registeredDrags);
	}

	public void addDropListener(DropListener l)
	{
		Contract.requireNotNull(l, "l");
		Contract.require(this.dropListener == null, "dropListener is null");

		this.dropListener = l;
		// The DropTarget constructor installs itself on the component, which removeDropListener
		// relies on through getDropTarget.
		new DropTarget(component, DnDConstants.ACTION_COPY_OR_MOVE| DnDConstants.ACTION_LINK, this, true);
		logger.debug("Anzahl angemeldeter Drop-Komponenten: " + ++registeredDrops);
	}

	public void removeDropListener(DropListener l)
	{
		Contract.requireNotNull(l, "l");
		Contract.require(l == this.dropListener, "l == dropListener");

		component.getDropTarget().removeDropTargetListener(this);
		// Only the listener is detached; the DropTarget stays on the component.
		this.dropListener = null;
		logger.debug("Anzahl angemeldeter Drop-Komponenten: " + --registeredDrops);
	}

	/**
	 * {@link DragGestureListener}-implementation for initiating a drag'n'drop-operation.
	 * <p>
	 * @param e the event being used to start dragging
	 */
	public void dragGestureRecognized(DragGestureEvent e)
	{
		DragDropInfo info = new DragDropInfo();
		// The listener fills info; leaving the transferable null means this gesture starts no
		// drag.
		dragListener.startDrag(info);
		if (info.getTransferable() == null)
			return;
		dragGestureRecognizer.setSourceActions(info.getSourceActions());
		// A null cursor leaves cursor choice to the drag source; the point is the drag image
		// offset from the pointer.
		e.startDrag(null, info.getDragIcon(), new Point(0, 0), info.getTransferable(), this);
		//Inform the global drag'n'drop context right at the beginning of the drag.
		HybridDragDropContext.getInstance().dragFromMCComponentStarted(info.getSourceActions());
		logger.debug("SwingDragDropSupport.dragGestureRecognized() sourceActions=" + info.getSourceActions());
	}

	/**
	 * {@link DragSourceListener}-implementation for handling the dragEnter-event.
	 * To view the cursor feedback for this drag'n'drop-session, see implementation
	 * of {@link #setCursorFeedback}.
	 * <p>
	 * @param e the event being used for reference
	 */
	public void dragEnter(DragSourceDragEvent e)
	{
		// For a non-mc target the action comes from the hybrid context; otherwise the value set by
		// an mc drop target's dragEnter is kept.
		if (HybridDragDropContext.getInstance().isDragToNonMCComponent())
		{
			dropAction = HybridDragDropContext.getInstance().getDropAction();
		}
		setCursorFeedback(e);
	}

	/**
	 * {@link DragSourceListener}-implementation for handling the dragOver-event.
	 * To view the cursor feedback for this drag'n'drop-session, see implementation
	 * of {@link #setCursorFeedback}.
	 * <p>
	 * @param e the event being used for reference
	 */
	public void dragOver(DragSourceDragEvent e) 
	{	
		if (HybridDragDropContext.getInstance().isDragToNonMCComponent())
		{
			dropAction = HybridDragDropContext.getInstance().getDropAction();
		} 
		setCursorFeedback(e);
	}

	/**
	 * {@link DragSourceListener}-implementation for handling the dragExit-event.
	 * To view the cursor feedback for this drag'n'drop-session, see implementation
	 * of {@link #setCursorFeedback}.
	 * <p>
	 * @param e the event being used for reference
	 */
	public void dragExit(DragSourceEvent e)
	{
		setCursorFeedback(e);
	}

	/**
	 * {@link DragSourceListener}-implementation for handling the change of the drop-action.
	 * <p>
	 * To view the cursor feedback for this drag'n'drop-session, see implementation
	 * of {@link #setCursorFeedback}.
	 * <p>
	 * @param e the event being used for reference
	 */
	public void dropActionChanged(DragSourceDragEvent e)
	{
		setCursorFeedback(e);
	}

	/**
	 * {@link DragSourceListener}-implementation for handling the end of a drag'n'drop-operation,
	 * where the drop can be successful (see {@link DragSourceDropEvent#getDropSuccess()}).
	 * <p>
	 * @param e - the event being used for reference
	 */
	public void dragDropEnd(DragSourceDropEvent e)
	{
		// The hybrid context is informed before the drag listener, whether or not the drop
		// succeeded.
		HybridDragDropContext.getInstance().dragDropEnd(e);
		DragDropInfo info = new DragDropInfo();
		// Info is rebuilt from the source context because the one from dragGestureRecognized is
		// not kept.
		info.setTransferable(e.getDragSourceContext().getTransferable());
		info.setDropAction(e.getDropAction());
		info.setSourceActions(e.getDragSourceContext().getSourceActions());
		// A failed drop, including a rejected one, is reported as cancelDrag.
		if (e.getDropSuccess())
		{
			dragListener.dragDrop(info);
		}
		else
		{
			dragListener.cancelDrag(info);
		}
		logger.debug("SwingDragDropSupport.dragDropEnd() dropAction=" + e.getDropAction() + " success=" + e.getDropSuccess());
	}

	/**
	 * {@link DropTargetListener}-implementation for handling the dragEnter-event.
	 * <p>
	 * Besides calling the implementation of {@link DropListener#dragEnter} the 
	 * {@link HybridDragDropContext} is being notified to support hybrid-app drag'n'drop.
	 * <p>
	 * @param e The event reference
	 */
	public void dragEnter(DropTargetDragEvent e)
	{		
		DragDropInfo info = new DragDropInfo();
		info.setTransferable(e.getTransferable());
		info.setSourceActions(e.getSourceActions());
		dropListener.dragEnter(info);
		// The listener signals acceptance by setting a positive drop action; ACTION_NONE is 0 and
		// rejects.
		if (info.getDropAction() > 0) 
		{
			e.acceptDrag(info.getDropAction());
		} 
		else 
		{
			e.rejectDrag();
		}	
		// Stored in the static field so the source side shows the link cursor for this target.
		dropAction = info.getDropAction();
		logger.debug("SwingDragDropSupport.dragEnter(DropTargetDragEvent) action=" + info.getDropAction());
		//Notify the HybridDragDropContext about the entered drop component
		HybridDragDropContext.getInstance().mcDropComponentEntered(info.getDropAction());
	}

	/**
	 * {@link DropTargetListener}-implementation for handling the dragOver-event.
	 * Nothing to do here.
	 * <p>
	 * @param e The event reference
	 */
	public void dragOver(DropTargetDragEvent e) 
	{
	}

	/**
	 * {@link DropTargetListener}-implementation for handling the dragExit-event.
	 * 
	 * Resets the drop-action and notifies the {@link HybridDragDropContext}
	 * to support hybrid-app drag'n'drop.
	 * <p>
	 * @param e the event reference
	 */
	public void dragExit(DropTargetEvent e) 
	{
		// Clears the shared action so the link cursor is dropped after leaving this component.
		dropAction = DnDConstants.ACTION_NONE;
		HybridDragDropContext.getInstance().mcDropComponentExited();
	}
	
	/**
	 * {@link DropTargetListener}-implementation for handling the switch from drop to ctrl-drop or vice versa.
	 * Nothing to do here.
	 * <p>
	 * @param e the event reference
	 */
	public void dropActionChanged(DropTargetDragEvent e)
	{		
	}

	/**
	 * {@link DropTargetListener}-implementation for implementing the drop-behaviour.
	 * The dropListener is notified and the drop is accepted if it sets a drop-action,
	 * otherwise rejected.
	 * <p>
	 * @param e the event reference
	 */
	public void drop(DropTargetDropEvent e)
	{	
		DragDropInfo info = new DragDropInfo();
		info.setTransferable(e.getTransferable());
		info.setSourceActions(e.getSourceActions());
		// Starts with the action the user chose; the listener may change it or set it to 0 to
		// refuse.
		info.setDropAction(e.getDropAction());
		info.setDropPoint(e.getLocation());	
		dropListener.drop(info);
		
		if (info.getDropAction() > 0) 
		{	
			e.acceptDrop(info.getDropAction());
			// dropComplete follows accept or reject so the source receives dragDropEnd with the
			// matching success flag.
			e.dropComplete(true);			
		} 
		else 
		{
			e.rejectDrop();
			e.dropComplete(false);
		}
		logger.debug("SwingDragDropSupport.drop() + dropAction " + info.getDropAction());
	}
	
	/**
	 * Sets the cursor feedback, depending on the current drop-action.
	 * <p>
	 * Sets {@link DragSource#DefaultLinkDrop}-Cursor for link, otherwise
	 * resets the cursor.
	 * <p>
	 * @param e The event being used for reference.
	 */
	private void setCursorFeedback(DragSourceEvent e)
	{	
		if (dropAction == DnDConstants.ACTION_LINK)
		{
			e.getDragSourceContext().setCursor(DragSource.DefaultLinkDrop);
		} 
		else 
		{
			// Null restores the default drag cursors for the current action.
			e.getDragSourceContext().setCursor(null);
		}
	}
		
	/**
	 * Logger for this class.
	 */
	private static Logger logger = Log4JLogger.logger(SwingDragDropSupport.class.getName());

	/**
	 * Counts shared across all instances, only used in debug output.
	 */
	private static int registeredDrags = 0;	
	private static int registeredDrops = 0;

	/**
	 * Constant holding the current RCS revision.
	 */
	public final static String RCS_REVISION = "$Revision: 200822 $";
}
