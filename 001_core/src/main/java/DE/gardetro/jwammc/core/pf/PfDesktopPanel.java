package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.gui.interaction.IfDrop;
import DE.gardetro.jwam.gui.interaction.IfIconContainer;
import DE.gardetro.jwam.util.CmdDragDrop;
import DE.gardetro.jwam.util.DragDropInfo;
import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.DropListener;
import DE.gardetro.jwammc.core.interfaces.IDesktopIcon;
import DE.gardetro.jwammc.core.interfaces.IDesktopPanel;

import de.jwam.lang.contract.Contract;
import de.jwamx.technology.iafpf.interaction.ifInterface;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.net.URL;
import java.util.Collection;
import java.util.LinkedList;

/**
 * <p>Workspace for IAF icons and other visual objects. </p>
 */
public class PfDesktopPanel extends PfPanel
		implements IfIconContainer, IfDrop, DropListener
{

	// Feld

	private Dimension		lastCellSize;

	/**
	 * Fallback when the panel has no preferred size yet. calculatePanelSize only grows from here,
	 * so the panel stays at least 500x500.
	 */
	private static final Dimension	minimumSize	= new Dimension(500,
			500);

	private CmdDragDrop		dragOverEnterCommand;

	private CmdDragDrop		dropOntoCommand;

	public static final String RCS_REVISION = "$Revision: 279082 $";

	// Konstruktor

	public PfDesktopPanel() {
		super();
		// getDelegationObject casts to IDesktopPanel, so the delegate set here must be one.
		setDelegationObject(ComponentFactory.getInstance()
				.createDesktopPanel());
	}

	// Methoden

	/**
	 * setzt ein Hintergrundbild.
	 *
	 * @param imageURL
	 *            dessen Bild der Hintergrund zeigen soll
	 */
	@Override
	public void setBackgroundImage(URL imageURL) {
		getDelegationObject().setBackgroundImage(imageURL);
	}

	/**
	 * <br>
	 *
	 * erzeugt ein neues Icon.
	 */
	@Override
	public ifInterface addNewIcon(String iafID, String iafName,
			Point position, URL imageURL) {
		// Icon erzeugen
		PfIcon icon = new PfIcon();
		icon.setForeground(Color.black);
		icon.setText(iafName);
		icon.setIcon(imageURL);
		icon.setIfName(iafID);

		// An icon with no preferred size is given one cell, so setSize below never receives null.
		if (icon.getPreferredSize() == null) {
			icon.setPreferredSize(cellSize());
		}
		icon.setSize(icon.getPreferredSize());

		// position
		icon.setLocation(iconPosition(position, icon.getSize()));
		// Position is in cell coordinates, not pixels. The panel grows so that this cell fits.
		calculatePanelSize(position);

		add(icon, position);
		validate();
		repaint();
		return icon;
	}

	/**
	 * entfernt das Icon mit der angegebenen ID.
	 *
	 * @param iafID
	 *            AnwendungsID
	 */
	@Override
	public void removeIcon(String iafID) {
		PfIcon icon = getIcon(iafID);

		if (icon != null) {
			remove(icon);
			validate();
			repaint();
		}
	}

	/**
	 * <br>
	 *
	 * ver&auml;ndert Beschreibung und Bild des Icons mit der angegebenen ID.
	 */
	@Override
	public void updateIcon(String iafID, String newName,
			URL newImageURL) {
		PfIcon icon = getIcon(iafID);
		if (icon != null) {
			boolean changed = false;

			// Repaints only when the text or the image actually differs from the current one.
			if (!icon.getText().equals(newName)) {
				icon.setText(newName);
				changed = true;
			}

			if (!icon.getIcon().equals(newImageURL)) {
				icon.setIcon(newImageURL);
				changed = true;
			}

			if (changed) {
				icon.repaint();
			}
		}
	}

	/**
	 * registriert dragOverEnterCommand. <br>
	 */
	@Override
	public void attachDragOverEnterCommand(
			CmdDragDrop cmd) {
		dragOverEnterCommand = cmd;
	}

	/**
	 * registriert dropOntoCommand. <br>
	 */
	@Override
	public void attachDropOntoCommand(CmdDragDrop cmd) {
		dropOntoCommand = cmd;
		// Only the drop command needs the drop listener. dragEnter is served without registering
		// one.
		getDelegationObject().addDropListener(this);
	}

	/**
	 * meldet dragOverEnterCommand ab. <br>
	 */
	@Override
	public void detachDragOverEnterCommand() {
		dragOverEnterCommand = null;
	}

	/**
	 * meldet dropOntoCommand ab. <br>
	 */
	@Override
	public void detachDropOntoCommand() {
		// Removes the listener only while a drop command is attached.
		if (dropOntoCommand == null)
			return;
		getDelegationObject().removeDropListener(this);
		dropOntoCommand = null;
	}

	/**
	 * wird gerufen, wenn ein Objekt &uuml;ber das Drop-Objekt geschoben
	 * wird.
	 *
	 * @param info
	 *            ein DragDropInfo-Objekt als Pendant des
	 *            Drag-Informationen-Objekts
	 */
	@Override
	public void dragEnter(DragDropInfo info) {
		if (dragOverEnterCommand != null)
			dragOverEnterCommand.execute(this, info);
	}

	/**
	 * wird gerufen, nachdem ein Objekt auf dem Drop-Objekt fallengelassen
	 * wurde.
	 *
	 * @param info
	 *            ein DragDropInfo-Objekt als Pendant des
	 *            Drag-Informationen-Objekts
	 */
	@Override
	public void drop(DragDropInfo info) {
		if (dropOntoCommand != null)
			dropOntoCommand.execute(this, info);
	}

	/**
	 * berechnet anhand der Zelle die Position des Icons in absoluten
	 * Pixel-Koordinaten.
	 *
	 * @return Position in Pixel-Koordinaten
	 */
	private Point iconPosition(Point position, Dimension iconSize) {
		Contract.requireNotNull(position, "position");
		Contract.requireNotNull(iconSize, "iconSize");

		// Example with a 128x92 cell, cell (2,1) and a 64x64 icon: the cell starts at (256,92) and
		// the offsets are (32,14), so the icon goes to (288,106).
		Point cellStart = new Point(position.x * cellSize().width,
				position.y * cellSize().height);
		// bis jetzt "nur" Anfang der Zelle

		int xOffset = (cellSize().width - iconSize.width) >> 1;
		int yOffset = (cellSize().height - iconSize.height) >> 1;

		// An icon larger than the cell gets a negative offset. Clamping to 0 pins it to the cell's
		// top-left corner instead of the neighbouring cell.
		if (xOffset < 0) {
			xOffset = 0;
		}
		if (yOffset < 0) {
			yOffset = 0;
		}

		return new Point(cellStart.x + xOffset, cellStart.y + yOffset);
	}

	/** Berechnet die Breite und die H&ouml;he einer Zelle */
	private Dimension cellSize() {

		// Computed once and then cached. Icons added later, even larger ones, never change the
		// cell size. The widest and tallest icons present at the first call decide it.
		if (lastCellSize == null) {
			int width = 0;
			int height = 0;

			for (PfIcon i : icons()) {
				width = (i.getSize().width > width ? i.getSize().width
						: width);
				height = (i.getSize().height > height ? i.getSize().height
						: height);
			}

			// With no icons, the cell defaults to 128x92.
			if (width == 0) {
				width = IDesktopIcon.DEFAULT_WIDTH;
			}

			if (height == 0) {
				height = IDesktopIcon.DEFAULT_HEIGHT;
			}

			lastCellSize = new Dimension(width, height);
		}

		Contract.ensureNotNull(lastCellSize, "lastCellSize");
		return lastCellSize;
	}

	/**
	 * findet in der Liste der Children das Icon mit der angegebenen ID.
	 *
	 * @param iafID
	 *            AnwendungsID
	 * @return <b>PfIcon</b>, falls erfolgreich, sonst null
	 */
	private PfIcon getIcon(String iafID) {
		for (PfIcon icon : icons()) {
			// Returns the first icon whose name matches. Null when none matches.
			if (icon.ifName(icon.getClass()).equals(iafID)) {
				return icon;
			}
		}
		return null;
	}

	/**
	 * liefert alle enthaltenen Icons.
	 */
	private PfIcon[] icons() {
		Collection<PfIcon> result = new LinkedList<>();
		for (PfComponent c : getComponents()) {
			if (c instanceof PfIcon) {
				result.add((PfIcon) c);
			}
		}
		return result.toArray(new PfIcon[0]);
	}

	/**
	 * berechnet die bevorzugte Gr&ouml;&szlig;e neu.
	 *
	 * @param position
	 *            letzte Position (in Zell-Koordinaten)
	 */
	private void calculatePanelSize(Point position) {
		Dimension oldPrefSize = (getPreferredSize() == null ? minimumSize
				: getPreferredSize());

		// Example with a 128x92 cell, cell (4,0) and a 500x500 preferred size: width is max(500,
		// 5*128)=640 and height stays 500. The preferred size never shrinks.
		int width = Math.max(oldPrefSize.width,
				(position.x + 1) * cellSize().width);
		int height = Math.max(oldPrefSize.height,
				(position.y + 1) * cellSize().height);

		Dimension newPrefSize = new Dimension(width, height);
		// Sets the size only when it has grown.
		if (!newPrefSize.equals(oldPrefSize)) {
			setPreferredSize(newPrefSize);
		}
	}

	/**
	 * bestimmt das Delegation Object fuer diesen PfPanel.
	 *
	 * @return f&uuml;r diesen PfPanel Objekt das Delegation Object
	 */
	@Override
	protected IDesktopPanel getDelegationObject()
	{
		return (IDesktopPanel) super.getDelegationObject();
	}
}
