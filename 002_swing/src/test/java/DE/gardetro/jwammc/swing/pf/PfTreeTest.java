/*
 * Shows a PfTree named "baum" with TreeCellRenderer and a model of three top-level nodes. The test
 * records every select command and counts activate commands while synthetic mouse clicks reach the
 * underlying JTree. A fresh model whose Knoten are equal only by name then has to keep the
 * expanded and selected rows without firing a select. Finally the renderer is called directly to
 * check the label text and the 16x16 icons. The single test depends on this order, because the row
 * indices shift once "Akten" is expanded.
 */
package DE.gardetro.jwammc.swing.pf;

import static DE.gardetro.jwammc.swing.SwingTestHilfe.aufEdt;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.findeNamen;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.registriereSwing;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.schliesseAlleFenster;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.sichtbareFenster;
import static org.junit.Assert.assertEquals;

import DE.gardetro.jwam.gui.interaction.IfTree;
import DE.gardetro.jwammc.core.guimanagement.MultiChannelContextImpl;
import DE.gardetro.jwammc.core.pf.PfRootPane;
import DE.gardetro.jwammc.core.pf.PfTree;
import DE.gardetro.jwammc.core.pf.TreeCellRenderer;
import DE.gardetro.util.gui.TreeNodeDescription;

import de.jwamx.technology.iafpf.command.cmdObject;
import de.jwamx.technology.iafpf.command.cmdSelect;
import de.jwamx.technology.iafpf.interaction.ifActivator;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Der Baum im Fenster: Auswahl und Doppelklick fuehren ihre Kommandos aus, ein neues Modell behaelt
 * Aufgeklapptes und Auswahl, der Renderer zeigt Name und Bild der Knoten.
 */
public class PfTreeTest
{
	/**
	 * Small image for "Akten"; BILD32 is given to "Bilder" only as its large image, yet its cell
	 * is still expected at 16x16.
	 */
	private static final String BILD16 = "/DE/gardetro/util/gui/images/Platzhalter16.gif";

	private static final String BILD32 = "/DE/gardetro/util/gui/images/Platzhalter32.gif";

	@Before
	public void setUp()
	{
		registriereSwing();
	}

	@After
	public void tearDown()
	{
		schliesseAlleFenster();
	}

	@Test
	public void auswahlAktivierungNeuesModellUndDarstellung()
	{
		MultiChannelContextImpl kontext = aufEdt(() -> {
			PfRootPane root = new PfRootPane(new BorderLayout());
			PfTree pfBaum = new PfTree();
			pfBaum.setIfName("baum");
			pfBaum.setCellRenderer(new TreeCellRenderer());
			root.add(pfBaum, BorderLayout.CENTER);
			MultiChannelContextImpl k = new MultiChannelContextImpl(root);
			k.show();
			return k;
		});
		IfTree baum = aufEdt(() -> (IfTree) kontext.interactionForm(IfTree.class, "baum"));
		List<Object> auswahl = new ArrayList<Object>();
		// A one-element array lets the anonymous command change the count.
		int[] aktiviert = {0};
		aufEdt(() -> {
			baum.setModel(modell());
			baum.attachSelectCommand(new cmdSelect() {
				protected void doExecute()
				{
					// Casts commander() to IfTree and records its selected object at each select.
					auswahl.add(((IfTree) commander()).getSelectedObject());
				}
			});
			((ifActivator) kontext.interactionForm(ifActivator.class, "baum")).attachActivateCommand(new cmdObject() {
				protected void doExecute()
				{
					aktiviert[0]++;
				}
			});
		});
		JTree jBaum = findeNamen(sichtbareFenster().get(0), JTree.class, "baum");
		// The string root is not shown, so the rows are its three children, and "Akten" starts
		// collapsed.
		assertEquals(Arrays.asList("Akten", "Bilder", "Sonstiges"), zeilen(jBaum));

		klickeZeile(jBaum, 1, 1);
		assertEquals(0, aktiviert[0]);
		// Click and then double-click "Akten". JTree's default toggle click count of 2 expands it,
		// so "Brief" appears as row 1, and the double-click activates exactly once.
		klickeZeile(jBaum, 0, 1);
		klickeZeile(jBaum, 0, 2);
		assertEquals(1, aktiviert[0]);
		assertEquals(Arrays.asList("Akten", "Brief", "Bilder", "Sonstiges"), zeilen(jBaum));
		// "Bilder" has moved to row 2 because "Brief" was inserted above it.
		klickeZeile(jBaum, 2, 1);
		// Three selects are expected: Bilder, Akten and Bilder again. The double-click on an
		// already selected row adds none. The comparison works through Knoten's name-only
		// equality.
		assertEquals(Arrays.asList(knoten("Bilder"), knoten("Akten"), knoten("Bilder")), auswahl);

		// neue Knoten mit gleichen Objekten: Aufgeklapptes und Auswahl bleiben, kein Select-Kommando
		aufEdt(() -> baum.setModel(modell()));
		assertEquals(Arrays.asList("Akten", "Brief", "Bilder", "Sonstiges"), zeilen(jBaum));
		assertEquals(knoten("Bilder"), aufEdt(() -> baum.getSelectedObject()));
		assertEquals(3, auswahl.size());

		// Name und 16x16-Bild: eigenes kleines, verkleinertes grosses oder Ersatzbild
		for (int zeile = 0; zeile < 3; zeile++)
		{
			JLabel zelle = zelle(jBaum, zeile);
			assertEquals(zeilen(jBaum).get(zeile), zelle.getText());
			assertEquals(16, zelle.getIcon().getIconWidth());
			assertEquals(16, zelle.getIcon().getIconHeight());
		}
		// "Sonstiges" is a plain string node, so only its text is checked.
		assertEquals("Sonstiges", zelle(jBaum, 3).getText());
	}

	private static TreeModel modell()
	{
		DefaultMutableTreeNode wurzel = new DefaultMutableTreeNode("Wurzel");
		DefaultMutableTreeNode akten = new DefaultMutableTreeNode(new Knoten("Akten", BILD16, null));
		// "fehlt.gif" is a name without a matching image, which exercises the substitute icon.
		akten.add(new DefaultMutableTreeNode(new Knoten("Brief", "fehlt.gif", null)));
		wurzel.add(akten);
		wurzel.add(new DefaultMutableTreeNode(new Knoten("Bilder", null, BILD32)));
		wurzel.add(new DefaultMutableTreeNode("Sonstiges"));
		return new DefaultTreeModel(wurzel);
	}

	/**
	 * Icon names are null because equality compares only the name.
	 */
	private static Knoten knoten(String name)
	{
		return new Knoten(name, null, null);
	}

	/**
	 * Lists only visible rows, using a Knoten's name or otherwise the user object's toString.
	 */
	private static List<String> zeilen(JTree baum)
	{
		return aufEdt(() -> {
			List<String> namen = new ArrayList<String>();
			for (int i = 0; i < baum.getRowCount(); i++)
			{
				Object objekt = ((DefaultMutableTreeNode) baum.getPathForRow(i).getLastPathComponent()).getUserObject();
				namen.add(objekt instanceof Knoten ? ((Knoten) objekt).getName() : objekt.toString());
			}
			return namen;
		});
	}

	/**
	 * Calls the renderer with selected, leaf and hasFocus set to false, and expanded taken from
	 * the tree. The result must be a JLabel.
	 */
	private static JLabel zelle(JTree baum, int zeile)
	{
		return aufEdt(() -> (JLabel) baum.getCellRenderer().getTreeCellRendererComponent(baum,
				baum.getPathForRow(zeile).getLastPathComponent(), false, baum.isExpanded(zeile), false, zeile, false));
	}

	/**
	 * Sends press, release and click to the row's centre, all with the same click count, so 2
	 * gives a double-click. Only the press carries the button-down mask. The row must be visible,
	 * since its bounds are used directly.
	 */
	private static void klickeZeile(JTree baum, int zeile, int klicks)
	{
		aufEdt(() -> {
			Rectangle r = baum.getRowBounds(zeile);
			int x = r.x + r.width / 2;
			int y = r.y + r.height / 2;
			long jetzt = System.currentTimeMillis();
			for (int art : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
			{
				int maske = art == MouseEvent.MOUSE_PRESSED ? InputEvent.BUTTON1_DOWN_MASK : 0;
				baum.dispatchEvent(new MouseEvent(baum, art, jetzt, maske, x, y, klicks, false, MouseEvent.BUTTON1));
			}
		});
	}

	/**
	 * Knotenbeschreibung; gleich sind Knoten mit gleichem Namen.
	 */
	private static final class Knoten implements TreeNodeDescription
	{
		private final String name;

		private final String klein;

		private final String gross;

		Knoten(String name, String klein, String gross)
		{
			this.name = name;
			this.klein = klein;
			this.gross = gross;
		}

		public String getName()
		{
			return name;
		}

		/**
		 * Both large-icon names return gross and both small ones return klein, so expansion never
		 * changes a node's image.
		 */
		public String iconName()
		{
			return gross;
		}

		public String expandedIconName()
		{
			return gross;
		}

		public String smallIconName()
		{
			return klein;
		}

		public String smallExpandedIconName()
		{
			return klein;
		}

		@Override
		public boolean equals(Object o)
		{
			// Only the name counts, so fresh instances with other icons equal the nodes of the
			// model.
			return o instanceof Knoten && name.equals(((Knoten) o).name);
		}

		@Override
		public int hashCode()
		{
			return name.hashCode();
		}

		@Override
		public String toString()
		{
			return name;
		}
	}
}
