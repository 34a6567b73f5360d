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
import DE.gardetro.jwammc.core.pf.PfScrollPaneWithTableRowHeaderBuilder;
import DE.gardetro.jwammc.core.pf.RegexpMatcher;
import DE.gardetro.jwammc.core.pf.TextCellRenderer;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * J16: PfListTable über einem ListTableModel, im Fenster bedient wie von einem Benutzer.
 */
public class ListTableTest
{
	private final List<String> protokoll = new ArrayList<String>();
	private PfListTable tabelle;
	private JTable j;

	/** Zeigt die Tabelle mit Zeilenkopf; die Kommandos hängt ein Werkzeug über interactionForm an. */
	@Before
	public void setUp()
	{
		SwingTestHilfe.registriereSwing();
		tabelle = SwingTestHilfe.aufEdt(() -> new PfListTable(new PersonenModell()));
		MultiChannelContextImpl kontext = zeige(SwingTestHilfe.aufEdt(() -> {
			tabelle.setIfName("personen");
			tabelle.attachActivateCommand(merke(protokoll, "aktiviert"));
			return new PfScrollPaneWithTableRowHeaderBuilder().withTable(tabelle).withRowHeaderRenderer(new TextCellRenderer())
					.build();
		}));
		SwingTestHilfe.aufEdt(() -> {
			IfListTable<?> t = (IfListTable<?>) kontext.interactionForm(IfListTable.class, "personen");
			t.attachSelectCommand(merke(protokoll, "gewaehlt"));
			t.attachSelectionLostCommand(merke(protokoll, "verloren"));
		});
		j = tabelle("personen");
	}

	@After
	public void tearDown()
	{
		SwingTestHilfe.schliesseAlleFenster();
	}

	@Test
	public void sortierenWaehlenAktivierenFiltern()
	{
		// Nach Alter, gleiches Alter fest absteigend nach Namen; ein Klick auf Aktiv sortiert nicht.
		SwingTestHilfe.aufEdt(() -> {
			tabelle.setAutoSortedColumns(1, new AutoSortedColumn(0, false));
			tabelle.setColumnSortable(2, false);
		});
		klickeKopf(j, 1);
		klickeKopf(j, 2);
		assertEquals(Arrays.asList("Dora", "Carla", "anna", "Bert"), spalte(j, 0));
		klickeKopf(j, 1);
		assertEquals(Arrays.asList("Bert", "Carla", "anna", "Dora"), spalte(j, 0));
		klickeZelle(j, 2, 0, 1);
		assertEquals(1, (int) SwingTestHilfe.aufEdt(() -> tabelle.getSelectedIndex()));
		taste(j, KeyEvent.VK_ENTER, 0);
		klickeZelle(j, 1, 0, 2);
		SwingTestHilfe.aufEdt(() -> tabelle.clearSelection());
		// Zeilen- und Spaltenauswahl melden sich beide; gezählt wird jeder Wechsel einmal.
		assertEquals(Arrays.asList("gewaehlt", "aktiviert", "gewaehlt", "aktiviert", "verloren"), ohneWiederholung(protokoll));
		SwingTestHilfe.aufEdt(() -> tabelle.enableFilters(true));
		filtere(j, 0, "*a");
		assertEquals(Arrays.asList("*a", "Carla", "anna", "Dora"), spalte(j, 0));
		// Zeilenkopf, Tooltip und Stil kommen vom Element der Zeile, auch sortiert und gefiltert.
		assertEquals("Nr. Carla", SwingTestHilfe.aufEdt(() -> {
			JTable kopf = (JTable) ((JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, j)).getRowHeader().getView();
			return ((JLabel) kopf.prepareRenderer(kopf.getCellRenderer(1, 0), 1, 0)).getText();
		}));
		assertEquals("Tipp anna", SwingTestHilfe.aufEdt(() -> ((JComponent) j.prepareRenderer(j.getCellRenderer(2, 0), 2, 0))
				.getToolTipText()));
		assertEquals(Color.RED, SwingTestHilfe.aufEdt(() -> j.prepareRenderer(j.getCellRenderer(1, 1), 1, 1).getForeground()));
		SwingTestHilfe.aufEdt(() -> tabelle.enableFilter(0, false));
		assertEquals(5, (int) SwingTestHilfe.aufEdt(() -> j.getRowCount()));
	}

	@Test
	public void zellwechselVerbotenOderUmgeleitet()
	{
		List<String> wechsel = new ArrayList<String>();
		SwingTestHilfe.aufEdt(() -> {
			tabelle.setSelectionMode(ListTableSelectionMode.CELL);
			// Ein Wechsel in die Spalte Alter geht zur Spalte Aktiv, einer in eine andere Zeile wird verboten.
			tabelle.attachTraverseCellCommand(new TraverseCellCommand()
			{
				@Override
				protected void doExecute()
				{
					wechsel.add(getNextRow() + "/" + getNextColumn() + "/" + getNextIndex());
					setNextColumn(getNextColumn() == 1 ? 2 : getNextColumn());
					setCanceled(getNextRow() != 0);
				}
			});
		});
		klickeZelle(j, 0, 0, 1);
		taste(j, KeyEvent.VK_TAB, 0);
		assertEquals("0/2", SwingTestHilfe.aufEdt(() -> j.getSelectedRow() + "/" + j.getSelectedColumn()));
		taste(j, KeyEvent.VK_DOWN, 0);
		taste(j, KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK);
		assertEquals("0/2", SwingTestHilfe.aufEdt(() -> j.getSelectedRow() + "/" + j.getSelectedColumn()));
		assertEquals(Arrays.asList("0/1/0", "1/2/1", "0/1/0"), wechsel);
	}

	@Test
	public void matcherZellartenAuswahlarten()
	{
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
		filtere(j, 2, "JA");
		assertEquals(Arrays.asList("[bc]|a.n", "Bert", "Carla"), spalte(j, 0));
		assertEquals("40 Jahre", SwingTestHilfe.aufEdt(() -> ((JLabel) j.prepareRenderer(j.getCellRenderer(1, 1), 1, 1)).getText()));
		assertSame(SYMBOL, SwingTestHilfe.aufEdt(() -> ((JLabel) j.prepareRenderer(j.getCellRenderer(1, 3), 1, 3)).getIcon()));
		// Passt nichts, bleibt nur die Filterzeile; eine neue Liste wird gefiltert gezeigt und die Tabelle wächst.
		filtere(j, 0, "x");
		assertEquals(1, (int) SwingTestHilfe.aufEdt(() -> j.getRowCount()));
		List<Person> mehr = personen();
		mehr.add(new Person("Xaver", 50, true));
		mehr.add(new Person("Xenia", 20, true));
		SwingTestHilfe.aufEdt(() -> tabelle.setListe(mehr));
		assertEquals(Arrays.asList("x", "Xaver", "Xenia"), spalte(j, 0));
		SwingTestHilfe.warte("Tabelle auf drei Zeilen gewachsen", () -> j.getHeight() == 3 * j.getRowHeight());
		// Die vier Auswahlarten: Klick auf Zeile 0, Strg-Klick auf Zeile 1; gezählt werden ausgewählt gezeigte Zeilen.
		SwingTestHilfe.aufEdt(() -> tabelle.enableFilters(false));
		ListTableSelectionMode[] arten = ListTableSelectionMode.values();
		List<String> gezeigt = new ArrayList<String>();
		for (ListTableSelectionMode art : arten)
		{
			SwingTestHilfe.aufEdt(() -> {
				tabelle.clearSelection();
				tabelle.setSelectionMode(art);
			});
			klickeZelle(j, 0, 1, 1);
			klickeZelle(j, 1, 2, 1, InputEvent.CTRL_DOWN_MASK);
			gezeigt.add(art + " " + SwingTestHilfe.aufEdt(() -> {
				int zeilen = 0;
				for (int z = 0; z < j.getRowCount(); z++)
				{
					zeilen += j.isCellSelected(z, 1) || j.isCellSelected(z, 2) ? 1 : 0;
				}
				return zeilen + (art == ListTableSelectionMode.CELL ? " " + tabelle.getSelectedColumn() : "");
			}));
		}
		assertEquals(Arrays.asList("ROW 1", "CELL 1 2", "MULTIPLE_ROWS 2", "NO_SELECTION 0"), gezeigt);
	}
}
