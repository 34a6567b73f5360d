/*
 * Runs one anonymous CmdDragDrop three times, each time with its own DragDropInfo. The first run
 * is a drag step: its info has no transferable, and the command supplies data, source actions and
 * an icon. Two drop steps follow that differ only in the source actions. The command reads and
 * sets only the info of the current execute, which the test inspects afterwards.
 */
package DE.gardetro.jwam.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Image;
import java.awt.Point;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * Das Drag-and-Drop-Kommando liest und schreibt die Info des Schritts, mit dem es ausgefuehrt wird; die
 * Oberflaechentechnik liest die Ergebnisse danach aus derselben Info.
 */
public class CmdDragDropRegelnTest
{
	@Test
	public void kommandoLiestUndSchreibtDieInfoDesSchritts()
	{
		Image bild = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
		StringSelection daten = new StringSelection("Ding");
		// Ablegen: nur verschieben, wenn die Quelle es erlaubt; Ziehen: Daten, Aktionen und Bild liefern
		CmdDragDrop kommando = new CmdDragDrop()
		{
			protected void doExecute()
			{
				if (getTransferable() == null)
				{
					setTransferable(daten);
					setSourceActions(DnDConstants.ACTION_COPY_OR_MOVE);
					setDragIcon(bild);
				}
				else if (supports(DnDConstants.ACTION_MOVE) && getDropPoint() != null)
				{
					setDropAction(DnDConstants.ACTION_MOVE);
				}
			}
		};

		DragDropInfo ziehen = new DragDropInfo();
		kommando.execute("quelle", ziehen);
		// commander() gives the object passed as the first argument to execute.
		assertSame("quelle", kommando.commander());
		assertSame(daten, ziehen.getTransferable());
		assertEquals(DnDConstants.ACTION_COPY_OR_MOVE, ziehen.getSourceActions());
		assertSame(bild, ziehen.getDragIcon());

		DragDropInfo nurKopieren = ablegen(DnDConstants.ACTION_COPY);
		kommando.execute("ziel", nurKopieren);
		// The source allows copy only, so supports(ACTION_MOVE) fails and the drop action keeps
		// its initial 0.
		assertEquals(0, nurKopieren.getDropAction());

		DragDropInfo ablegen = ablegen(DnDConstants.ACTION_COPY_OR_MOVE);
		kommando.execute("ziel", ablegen);
		assertEquals(DnDConstants.ACTION_MOVE, ablegen.getDropAction());
		// The drag info is untouched by the later runs: it has no drop point and a drop action of
		// 0.
		assertNull(ziehen.getDropPoint());
		assertEquals(0, ziehen.getDropAction());
	}

	/**
	 * Builds the input for a drop step, with data, the given source actions and a drop point, so
	 * doExecute takes its drop branch.
	 */
	private static DragDropInfo ablegen(int quellAktionen)
	{
		DragDropInfo info = new DragDropInfo();
		Transferable daten = new StringSelection("Ding");
		info.setTransferable(daten);
		info.setSourceActions(quellAktionen);
		info.setDropPoint(new Point(3, 4));
		return info;
	}
}
