package DE.gardetro.jwammc.swing;

import static DE.gardetro.jwammc.swing.TabellenTestHilfe.*;
import static org.junit.Assert.*;

import DE.gardetro.jwam.gui.command.TraverseCellCommand;
import DE.gardetro.jwam.gui.interaction.IfListTable;
import DE.gardetro.jwam.gui.interaction.ListTableSelectionMode;
import DE.gardetro.jwam.gui.swingpf.AutoSortedColumn;
import DE.gardetro.jwammc.core.guimanagement.MultiChannelContextImpl;
import DE.gardetro.jwammc.core.pf.AbstractPfComponentCellRenderer;
import DE.gardetro.jwammc.core.pf.BooleanMatcher;
import DE.gardetro.jwammc.core.pf.PfComponent;
import DE.gardetro.jwammc.core.pf.PfLabel;
import DE.gardetro.jwammc.core.pf.PfListTable;
import DE.gardetro.jwammc.core.pf.RegexpMatcher;
import DE.gardetro.jwammc.core.pf.PfScrollPaneWithTableRowHeaderBuilder;
import DE.gardetro.jwammc.core.pf.TextCellRenderer;

import de.jwamx.technology.iafpf.command.cmdObject;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * J16: PfListTable über einem ListTableModel, im Fenster bedient wie von einem Benutzer.
 */
public class ListTableTest
{
	private final List<String> protokoll = new ArrayList<String>();

	@Before
	public void setUp()
	{
		SwingTestHilfe.registriereSwing();
	}

	@After
	public void tearDown()
	{
		SwingTestHilfe.schliesseAlleFenster();
	}

	private cmdObject merke(String was)
	{
		return new cmdObject()
		{
			@Override
			protected void doExecute()
			{
				protokoll.add(was);
			}
		};
	}

	/** Zeigt die Tabelle; die Kommandos hängt man wie ein Werkzeug über interactionForm an. */
	private PfListTable zeigeTabelle(PersonenModell modell)
	{
		PfListTable tabelle = SwingTestHilfe.aufEdt(() -> new PfListTable(modell));
		MultiChannelContextImpl kontext = zeige(SwingTestHilfe.aufEdt(() -> {
			tabelle.setIfName("personen");
			return new PfScrollPaneWithTableRowHeaderBuilder().withTable(tabelle).withRowHeaderRenderer(new TextCellRenderer())
					.build();
		}));
		SwingTestHilfe.aufEdt(() -> {
			tabelle.attachActivateCommand(merke("aktiviert"));
			IfListTable t = (IfListTable) kontext.interactionForm(IfListTable.class, "personen");
			t.attachSelectCommand(merke("gewaehlt"));
			t.attachSelectionLostCommand(merke("verloren"));
		});
		return tabelle;
	}

	@Test
	public void sortierenFilternWaehlenAktivieren()
	{
		PfListTable t = zeigeTabelle(new PersonenModell(personen().toArray(new Person[0])));
		JTable j = tabelle("personen");
		// Sortieren nach Alter, gleiches Alter fest absteigend nach Namen; Klick auf Aktiv sortiert nicht.
		SwingTestHilfe.aufEdt(() -> {
			t.setAutoSortedColumns(1, new AutoSortedColumn(0, false));
			t.setColumnSortable(2, false);
		});
		klickeKopf(j, 1);
		assertEquals(Arrays.asList("Dora", "Carla", "anna", "Bert"), spalte(j, 0));
		klickeKopf(j, 2);
		assertEquals(Arrays.asList("Dora", "Carla", "anna", "Bert"), spalte(j, 0));
		klickeKopf(j, 1);
		assertEquals(Arrays.asList("Bert", "Carla", "anna", "Dora"), spalte(j, 0));
		// Auswahl, Aktivieren per Enter und Doppelklick, Verlust der Auswahl.
		klickeZelle(j, 2, 0, 1);
		assertEquals("anna", SwingTestHilfe.aufEdt(() -> t.getSelectedObject()).toString());
		assertEquals(1, (int) SwingTestHilfe.aufEdt(() -> t.getSelectedIndex()));
		taste(j, KeyEvent.VK_ENTER, 0);
		klickeZelle(j, 1, 0, 2);
		SwingTestHilfe.aufEdt(() -> t.clearSelection());
		// Zeilen- und Spaltenauswahl melden sich beide; gezählt wird jeder Wechsel einmal.
		assertEquals(Arrays.asList("gewaehlt", "aktiviert", "gewaehlt", "aktiviert", "verloren"), ohneWiederholung());
		// Filterzeile: Glob auf dem Namen, danach freigegeben.
		SwingTestHilfe.aufEdt(() -> t.enableFilters(true));
		filtere(j, 0, "*a");
		assertEquals(Arrays.asList("*a", "Carla", "anna", "Dora"), spalte(j, 0));
		// Zeilenkopf, Tooltip und Stil kommen vom Element der Zeile, auch sortiert und gefiltert.
		assertEquals("Nr. Carla", zeilenkopf(1));
		assertEquals("Tipp anna", SwingTestHilfe.aufEdt(() -> ((JComponent) j.prepareRenderer(j.getCellRenderer(2, 0), 2, 0))
				.getToolTipText()));
		assertEquals(Color.RED, SwingTestHilfe.aufEdt(() -> j.prepareRenderer(j.getCellRenderer(1, 1), 1, 1).getForeground()));
		SwingTestHilfe.aufEdt(() -> t.enableFilter(0, false));
		assertEquals(5, (int) SwingTestHilfe.aufEdt(() -> j.getRowCount()));
	}

	@Test
	public void zellwechselVerbotenOderUmgeleitet()
	{
		PfListTable tabelle = zeigeTabelle(new PersonenModell(personen().toArray(new Person[0])));
		JTable j = tabelle("personen");
		List<String> wechsel = new ArrayList<String>();
		SwingTestHilfe.aufEdt(() -> {
			tabelle.setSelectionMode(ListTableSelectionMode.CELL);
			// Tab aus der Namensspalte springt zur Spalte Aktiv, nach unten wird verboten.
			((IfListTable) tabelle).attachTraverseCellCommand(new TraverseCellCommand()
			{
				@Override
				protected void doExecute()
				{
					wechsel.add(getNextRow() + "/" + getNextColumn() + "/" + getNextIndex());
					if (getNextColumn() == 1)
					{
						setNextColumn(2);
					}
					setCanceled(getNextRow() != 0);
				}
			});
		});
		klickeZelle(j, 0, 0, 1);
		taste(j, KeyEvent.VK_TAB, 0);
		assertEquals("0/2", SwingTestHilfe.aufEdt(() -> j.getSelectedRow() + "/" + j.getSelectedColumn()));
		taste(j, KeyEvent.VK_DOWN, 0);
		assertEquals("0/2", SwingTestHilfe.aufEdt(() -> j.getSelectedRow() + "/" + j.getSelectedColumn()));
		taste(j, KeyEvent.VK_TAB, KeyEvent.SHIFT_DOWN_MASK);
		assertEquals("0/2", SwingTestHilfe.aufEdt(() -> j.getSelectedRow() + "/" + j.getSelectedColumn()));
		assertEquals(Arrays.asList("0/1/0", "1/2/1", "0/1/0"), wechsel);
	}

	@Test
	public void matcherAuswahlartenUndZellarten()
	{
		PfListTable tabelle = zeigeTabelle(new PersonenModell(personen().toArray(new Person[0])));
		JTable j = tabelle("personen");
		SwingTestHilfe.aufEdt(() -> {
			tabelle.enableFilters(true);
			tabelle.setColumnMatcher(0, new RegexpMatcher());
			tabelle.setColumnMatcher(2, new BooleanMatcher());
			tabelle.setCellRenderer(1, new AbstractPfComponentCellRenderer()
			{
				private final PfLabel label = new PfLabel();

				@Override
				public PfComponent getTableCellRendererComponent(Object wert, boolean gewaehlt, boolean fokus, int z, int s)
				{
					label.setText(wert + " Jahre");
					return label;
				}
			});
		});
		filtere(j, 0, "[bc]|a.n");
		assertEquals(Arrays.asList("[bc]|a.n", "Bert", "anna", "Carla"), spalte(j, 0));
		filtere(j, 2, "JA");
		assertEquals(Arrays.asList("[bc]|a.n", "Bert", "Carla"), spalte(j, 0));
		assertEquals("40 Jahre", SwingTestHilfe.aufEdt(() -> ((JLabel) j.prepareRenderer(j.getCellRenderer(1, 1), 1, 1)).getText()));
		assertSame(SYMBOL, SwingTestHilfe.aufEdt(() -> ((JLabel) j.prepareRenderer(j.getCellRenderer(1, 3), 1, 3)).getIcon()));
		// Ein Filter, auf den nichts passt, lässt nur die Filterzeile; eine neue Liste wird wieder gefiltert gezeigt.
		filtere(j, 0, "x");
		assertEquals(1, (int) SwingTestHilfe.aufEdt(() -> j.getRowCount()));
		List<Person> mehr = personen();
		mehr.add(new Person("Xaver", 50, Boolean.TRUE));
		mehr.add(new Person("Xenia", 20, Boolean.TRUE));
		SwingTestHilfe.aufEdt(() -> tabelle.setListe(mehr));
		assertEquals(Arrays.asList("x", "Xaver", "Xenia"), spalte(j, 0));
		SwingTestHilfe.warte("Tabelle auf drei Zeilen gewachsen", () -> j.getHeight() == 3 * j.getRowHeight());
		// Die vier Auswahlarten, angeklickt mit gedrückter Strg-Taste auf der zweiten Zeile.
		SwingTestHilfe.aufEdt(() -> tabelle.enableFilters(false));
		String[] erwartet = {"1", "2", "1", "0"};
		ListTableSelectionMode[] arten = {ListTableSelectionMode.ROW, ListTableSelectionMode.MULTIPLE_ROWS,
				ListTableSelectionMode.CELL, ListTableSelectionMode.NO_SELECTION};
		for (int i = 0; i < arten.length; i++)
		{
			ListTableSelectionMode art = arten[i];
			SwingTestHilfe.aufEdt(() -> {
				tabelle.clearSelection();
				tabelle.setSelectionMode(art);
			});
			klickeZelle(j, 0, 1, 1);
			strgKlick(j, 1, 2);
			if (art == ListTableSelectionMode.CELL)
			{
				assertEquals("1/2", SwingTestHilfe.aufEdt(() -> tabelle.getSelectedIndex() + "/" + tabelle.getSelectedColumn()));
			}
			assertEquals(art.toString(), erwartet[i], SwingTestHilfe.aufEdt(() -> "" + gewaehlteZeilen(j)));
		}
	}

	/** Zeilen, in denen eine Zelle ausgewählt gezeigt wird. */
	private static int gewaehlteZeilen(JTable j)
	{
		int anzahl = 0;
		for (int z = 0; z < j.getRowCount(); z++)
		{
			for (int s = 0; s < j.getColumnCount(); s++)
			{
				if (j.isCellSelected(z, s))
				{
					anzahl++;
					break;
				}
			}
		}
		return anzahl;
	}

	/** Der Text des Zeilenkopfs der Zeile, wie er gezeichnet wird. */
	private static String zeilenkopf(int zeile)
	{
		return SwingTestHilfe.aufEdt(() -> {
			JScrollPane sp = SwingTestHilfe.finde(tabelle("personen").getParent().getParent(), JScrollPane.class, k -> true);
			JTable kopf = (JTable) sp.getRowHeader().getView();
			return ((JLabel) kopf.prepareRenderer(kopf.getCellRenderer(zeile, 0), zeile, 0)).getText();
		});
	}

	private List<String> ohneWiederholung()
	{
		List<String> ergebnis = new ArrayList<String>();
		for (String s : protokoll)
		{
			if (ergebnis.isEmpty() || !ergebnis.get(ergebnis.size() - 1).equals(s))
			{
				ergebnis.add(s);
			}
		}
		return ergebnis;
	}

	/** Tippt den Filtertext in die Filterzeile der Spalte und schließt mit Enter ab. */
	static void filtere(JTable j, int spalte, String text)
	{
		klickeZelle(j, 0, spalte, 1);
		SwingTestHilfe.warte("Filterfeld", () -> j.isEditing());
		SwingTestHilfe.aufEdt(() -> ((javax.swing.text.JTextComponent) j.getEditorComponent()).setText(text));
		taste(j.getEditorComponent(), KeyEvent.VK_ENTER, 0);
		SwingTestHilfe.warte("Filter angewandt", () -> !j.isEditing());
	}
}
