package DE.gardetro.jwam.gui;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSourceDropEvent;

/**
 * Zustand eines laufenden Drag-and-Drop-Vorgangs über Komponentengrenzen hinweg, für alle
 * Komponenten gemeinsam: ob der Drag von einer mc-Komponente ausging, ob sich der Mauszeiger gerade
 * über einer mc-Drop-Komponente befindet und welche Drop-Aktion diese gemeldet hat.
 */
public final class HybridDragDropContext
{
	public static final String RCS_REVISION = "$Revision$";

	private static final HybridDragDropContext INSTANCE = new HybridDragDropContext();

	/** Der laufende Drag ging von einer mc-Komponente aus. */
	private boolean dragFromMCComponent;

	/** Der Mauszeiger befindet sich über einer mc-Drop-Komponente. */
	private boolean overMCDropComponent;

	/** Drop-Aktion der mc-Drop-Komponente unter dem Mauszeiger. */
	private int dropAction = DnDConstants.ACTION_NONE;

	private HybridDragDropContext()
	{
	}

	public static HybridDragDropContext getInstance()
	{
		return INSTANCE;
	}

	/**
	 * Ein Drag von einer mc-Komponente hat begonnen.
	 *
	 * @param sourceActions erlaubte Aktionen der Quelle
	 */
	public synchronized void dragFromMCComponentStarted(int sourceActions)
	{
		dragFromMCComponent = true;
	}

	/**
	 * Der Mauszeiger hat eine mc-Drop-Komponente betreten, die die Aktion meldet (ACTION_NONE lehnt
	 * ab).
	 */
	public synchronized void mcDropComponentEntered(int action)
	{
		overMCDropComponent = true;
		dropAction = action;
	}

	/**
	 * Der Mauszeiger hat die mc-Drop-Komponente verlassen.
	 */
	public synchronized void mcDropComponentExited()
	{
		overMCDropComponent = false;
		dropAction = DnDConstants.ACTION_NONE;
	}

	/**
	 * Läuft ein Drag von einer mc-Komponente, der gerade nicht über einer mc-Drop-Komponente steht?
	 */
	public synchronized boolean isDragToNonMCComponent()
	{
		return dragFromMCComponent && !overMCDropComponent;
	}

	/**
	 * Liefert die Drop-Aktion der mc-Drop-Komponente unter dem Mauszeiger, ACTION_NONE außerhalb.
	 */
	public synchronized int getDropAction()
	{
		return dropAction;
	}

	/**
	 * Der Drag ist beendet (mit oder ohne Drop); der Zustand wird zurückgesetzt.
	 */
	public synchronized void dragDropEnd(DragSourceDropEvent e)
	{
		dragFromMCComponent = false;
		overMCDropComponent = false;
		dropAction = DnDConstants.ACTION_NONE;
	}
}
