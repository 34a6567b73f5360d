/*
 * Exercises the Pf tables (list table, editable table, plain and correction table) in real
 * windows. Each test builds the Pf components on the event thread and shows them through zeige. It
 * then finds the Swing JTable by its ifName, drives it with synthesized mouse and key events, and
 * reads back the shown values, renderer components and model contents. Commands, listeners and
 * editors append strings to protokoll, which the tests compare with expected sequences. The sample
 * data is four persons, of which Bert and Carla are active.
 */
package DE.gardetro.jwammc.swing;

import static org.junit.Assert.*;

import DE.gardetro.allg.Konfig;
import DE.gardetro.allg.KonfigFactory;
import DE.gardetro.jwam.domainvalue.DvIntegerPositiv;
import DE.gardetro.jwam.gui.command.BeforeEditTableCellCommand;
import DE.gardetro.jwam.gui.command.EditingStoppedCommand;
import DE.gardetro.jwam.gui.command.TraverseCellCommand;
import DE.gardetro.jwam.gui.interaction.HasRowLabel;
import DE.gardetro.jwam.gui.interaction.HasStyledTableCells;
import DE.gardetro.jwam.gui.interaction.HasToolTips;
import DE.gardetro.jwam.gui.interaction.IfListTable;
import DE.gardetro.jwam.gui.interaction.ListTableSelectionMode;
import DE.gardetro.jwam.gui.interaction.StyleInfo;
import DE.gardetro.jwam.gui.interfaces.Filterable;
import DE.gardetro.jwam.gui.swingpf.AutoSortedColumn;
import DE.gardetro.jwam.gui.swingpf.JTableData;
import DE.gardetro.jwam.tools.bearbeiter.DirtySender;
import DE.gardetro.jwam.tools.bearbeiter.FpObjectBearbeiterNG;
import DE.gardetro.jwam.util.FieldChange;
import DE.gardetro.jwam.util.FieldChangeSendingTableModel;
import DE.gardetro.jwammc.core.guimanagement.MultiChannelContextImpl;
import DE.gardetro.jwammc.core.pf.AbstractPfComponentCellEditor;
import DE.gardetro.jwammc.core.pf.AbstractPfComponentCellRenderer;
import DE.gardetro.jwammc.core.pf.BooleanMatcher;
import DE.gardetro.jwammc.core.pf.ButtonCellRenderer;
import DE.gardetro.jwammc.core.pf.CellRenderer;
import DE.gardetro.jwammc.core.pf.CheckBoxCellRenderer;
import DE.gardetro.jwammc.core.pf.ComboBoxCellEditor;
import DE.gardetro.jwammc.core.pf.DomainValueCellEditor;
import DE.gardetro.jwammc.core.pf.FilterableTableModel;
import DE.gardetro.jwammc.core.pf.IconCellRenderer;
import DE.gardetro.jwammc.core.pf.MaxLengthTextEditor;
import DE.gardetro.jwammc.core.pf.MultiLineCellRenderer;
import DE.gardetro.jwammc.core.pf.PfButton;
import DE.gardetro.jwammc.core.pf.PfComponent;
import DE.gardetro.jwammc.core.pf.PfEditableTable;
import DE.gardetro.jwammc.core.pf.PfLabel;
import DE.gardetro.jwammc.core.pf.PfListTable;
import DE.gardetro.jwammc.core.pf.PfMultiSelectionCellEditor;
import DE.gardetro.jwammc.core.pf.PfPanel;
import DE.gardetro.jwammc.core.pf.PfRootPane;
import DE.gardetro.jwammc.core.pf.PfScrollPane;
import DE.gardetro.jwammc.core.pf.PfScrollPaneWithTableRowHeaderBuilder;
import DE.gardetro.jwammc.core.pf.PfTable;
import DE.gardetro.jwammc.core.pf.PfTableFilterComponent;
import DE.gardetro.jwammc.core.pf.PfTableKorrektur;
import DE.gardetro.jwammc.core.pf.PfTextField;
import DE.gardetro.jwammc.core.pf.RegexpMatcher;
import DE.gardetro.jwammc.core.pf.SplitCellEditor;
import DE.gardetro.jwammc.core.pf.SplitCellRenderer;
import DE.gardetro.jwammc.core.pf.TableModelMitSpaltenEnum;
import DE.gardetro.jwammc.core.pf.TextCellEditor;
import DE.gardetro.jwammc.core.pf.TextCellRenderer;
import DE.gardetro.jwammc.core.pf.WordWrapCellRenderer;
import DE.gardetro.jwammc.core.tools.EditableTableBearbeiter;
import DE.gardetro.jwammc.core.tools.TableBearbeiter;
import DE.gardetro.util.DifferenceList;
import DE.gardetro.util.ausfuehrer.Ausfuehrer;

import de.jwam.lang.domainvalue.dvString;
import de.jwamx.technology.iafpf.command.cmdActivate;
import de.jwamx.technology.iafpf.command.cmdObject;
import de.jwamx.technology.iafpf.command.cmdSelect;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Listentabelle, bearbeitbare Tabelle, klassische Tabellen: im Fenster bedient wie von einem Benutzer.
 */
public class TabellenTest
{
	/**
	 * Filled by commands running on the event thread and read by the test thread after an aufEdt
	 * round trip; each test instance starts with its own empty list.
	 */
	private final List<String> protokoll = new ArrayList<String>();
	/**
	 * Set by zeigeListe so the tests can configure the PfListTable directly.
	 */
	private PfListTable liste;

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

	// ---- Hilfen ----

	static final Icon SYMBOL = new ImageIcon(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB));

	public static class Person
	{
		String name;
		Integer alter;
		Boolean aktiv;

		public Person()
		{
		}

		Person(String name, Integer alter, Boolean aktiv)
		{
			this.name = name;
			this.alter = alter;
			this.aktiv = aktiv;
		}
	}

	/** Name, Alter, Aktiv, Symbol; Name und Alter nicht aktiver Personen sind bearbeitbar. */
	static class PersonenModell extends JTableData<Person> implements HasRowLabel, HasToolTips, HasStyledTableCells
	{
		private static final long serialVersionUID = 1L;

		/**
		 * Every row comes from personen(), so each model gets its own mutable list.
		 */
		PersonenModell()
		{
			setListe(personen());
		}

		@Override
		protected String[] getSpaltenLabel()
		{
			return new String[] {"Name", "Alter", "Aktiv", "Symbol"};
		}

		@Override
		public Class<?> getColumnClass(int spalte)
		{
			// A column index of 4 or more raises an ArrayIndexOutOfBoundsException.
			return new Class<?>[] {String.class, Integer.class, Boolean.class, Icon.class}[spalte];
		}

		@Override
		public Object getValueAt(Person p, int spalte)
		{
			// The Symbol column shows SYMBOL only for active persons and null for the others.
			return new Object[] {p.name, p.alter, p.aktiv, Boolean.TRUE.equals(p.aktiv) ? SYMBOL : null}[spalte];
		}

		@Override
		public boolean isCellEditable(int zeile, int spalte)
		{
			// Only Name and Alter of inactive persons can be edited: of the sample data, anna and
			// Dora, never Bert or Carla.
			return spalte < 2 && !Boolean.TRUE.equals(getObject(zeile).aktiv);
		}

		public Object getTableRowLabel(int zeile)
		{
			// A negative row gets null instead of reaching getObject.
			return zeile < 0 ? null : "Nr. " + getObject(zeile).name;
		}

		public String getToolTipText(int zeile, int spalte)
		{
			return zeile < 0 ? null : "Tipp " + getObject(zeile).name;
		}

		public StyleInfo getCellStyle(int zeile, int spalte)
		{
			boolean aktiv = zeile >= 0 && Boolean.TRUE.equals(getObject(zeile).aktiv);
			// Active rows are shown bold and red; the list test checks the red foreground of
			// Carla's Alter cell.
			return aktiv ? new StyleInfo(-1, -1, Font.BOLD, null, Color.RED) : StyleInfo.DEFAULT;
		}
	}

	/** Wertereihen (Object[]), alle Zellen bearbeitbar; gesetzte Werte gehen als FieldChange hinaus. */
	static class ZeilenModell extends FieldChangeSendingTableModel<Object[]>
	{
		private static final long serialVersionUID = 1L;
		private final String[] spalten;

		ZeilenModell(String[] spalten, Object[]... zeilen)
		{
			this.spalten = spalten;
			// Copied into an ArrayList because Arrays.asList has a fixed size, and "Neu" and
			// "Loeschen" add and remove rows.
			setListe(new ArrayList<Object[]>(Arrays.asList(zeilen)));
		}

		@Override
		protected String[] getSpaltenLabel()
		{
			return spalten;
		}

		@Override
		public Object getValueAt(Object[] zeile, int spalte)
		{
			return zeile[spalte];
		}

		@Override
		public boolean isCellEditable(int zeile, int spalte)
		{
			return true;
		}

		@Override
		public boolean setValueAt(Object wert, Object[] zeile, int spalte)
		{
			// Writes into the row array itself, so tests read edits back through getListe(); every
			// value is accepted.
			zeile[spalte] = wert;
			return true;
		}
	}

	static List<Person> personen()
	{
		// A new list on each call, so a test may add to it. The order is Bert 40 active, anna 30,
		// Carla 30 active, Dora 25.
		return new ArrayList<Person>(Arrays.asList(new Person("Bert", 40, true), new Person("anna", 30, false),
				new Person("Carla", 30, true), new Person("Dora", 25, false)));
	}

	/** Zeigt die Komponenten (Mitte, unten, oben) in einem Fenster. */
	static MultiChannelContextImpl zeige(PfComponent... komponenten)
	{
		return SwingTestHilfe.aufEdt(() -> {
			PfRootPane wurzel = new PfRootPane(new BorderLayout());
			// At most three components fit; a fourth would index past orte.
			String[] orte = {BorderLayout.CENTER, BorderLayout.SOUTH, BorderLayout.NORTH};
			for (int i = 0; i < komponenten.length; i++)
			{
				wurzel.add(komponenten[i], orte[i]);
			}
			MultiChannelContextImpl kontext = new MultiChannelContextImpl(wurzel);
			// Shown at once; the returned context is what interactionForm lookups and the editors
			// use.
			kontext.show();
			return kontext;
		});
	}

	/** Die Knöpfe &lt;tabelle&gt;Neu und &lt;tabelle&gt;Loeschen. */
	static PfPanel knoepfe(String tabelle)
	{
		PfPanel knoepfe = new PfPanel(new FlowLayout());
		for (String name : new String[] {"Neu", "Loeschen"})
		{
			PfButton knopf = new PfButton();
			knopf.setText(name);
			// The ifName is the table name plus "Neu" or "Loeschen"; tests find the buttons by
			// their visible text.
			knopf.setIfName(tabelle + name);
			knoepfe.add(knopf);
		}
		return knoepfe;
	}

	static cmdActivate merke(List<String> protokoll, String was)
	{
		// The same kind of command serves for activate, select and selection-lost attachments;
		// each execution appends one entry.
		return new cmdActivate()
		{
			@Override
			protected void doExecute()
			{
				protokoll.add(was);
			}
		};
	}

	/** Das Protokoll ohne direkt wiederholte Einträge. */
	static List<String> ohneWiederholung(List<String> protokoll)
	{
		// Drops only adjacent repeats: [a, a, b, a] becomes [a, b, a].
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

	/** Die sichtbare Swing-Tabelle mit dem Namen. */
	static JTable tabelle(String name)
	{
		JTable[] tabelle = new JTable[1];
		SwingTestHilfe.warte("Tabelle " + name, () -> {
			for (Window w : SwingTestHilfe.sichtbareFenster())
			{
				// Keeps the first table found across the visible windows; warte fails the test if
				// none appears before the timeout.
				tabelle[0] = tabelle[0] != null ? tabelle[0] : SwingTestHilfe.finde(w, JTable.class, k -> name.equals(k.getName()));
			}
			return tabelle[0] != null;
		});
		return tabelle[0];
	}

	/** Klickt (anzahl mal, mit den Modifikatoren) mit der linken Maustaste auf die Zelle oder, bei Zeile -1, den Kopf. */
	static void klickeZelle(JTable t, int zeile, int spalte, int anzahl, int mod)
	{
		SwingTestHilfe.aufEdt(() -> {
			// A row below 0 targets the header and the rectangle of the column's header cell;
			// otherwise the cell's rectangle. The event hits the centre.
			Component k = zeile < 0 ? t.getTableHeader() : t;
			Rectangle r = zeile < 0 ? t.getTableHeader().getHeaderRect(spalte) : t.getCellRect(zeile, spalte, false);
			int x = r.x + r.width / 2;
			int y = r.y + r.height / 2;
			// Click i sends press, release and click with click count i, so anzahl 2 ends with a
			// sequence of count 2, like a real double click. Only the press carries
			// BUTTON1_DOWN_MASK.
			for (int i = 1; i <= anzahl; i++)
			{
				long jetzt = System.currentTimeMillis();
				k.dispatchEvent(new MouseEvent(k, MouseEvent.MOUSE_PRESSED, jetzt, InputEvent.BUTTON1_DOWN_MASK | mod, x, y, i, false,
						MouseEvent.BUTTON1));
				k.dispatchEvent(new MouseEvent(k, MouseEvent.MOUSE_RELEASED, jetzt, mod, x, y, i, false, MouseEvent.BUTTON1));
				k.dispatchEvent(new MouseEvent(k, MouseEvent.MOUSE_CLICKED, jetzt, mod, x, y, i, false, MouseEvent.BUTTON1));
			}
		});
	}

	static void klickeZelle(JTable t, int zeile, int spalte, int anzahl)
	{
		klickeZelle(t, zeile, spalte, anzahl, 0);
	}

	static void klickeKopf(JTable t, int spalte)
	{
		klickeZelle(t, -1, spalte, 1, 0);
	}

	/** Drückt die Taste, wie es die Tastenbelegung täte, wenn die Komponente den Fokus hat. */
	static void taste(Component k, int taste, int mod)
	{
		// Tab and Enter get their key characters; every other key is sent with CHAR_UNDEFINED.
		char zeichen = taste == KeyEvent.VK_TAB ? '\t' : taste == KeyEvent.VK_ENTER ? '\n' : KeyEvent.CHAR_UNDEFINED;
		// Only KEY_PRESSED is passed to processKeyBindings, which runs the bindings of k and its
		// ancestors without any focus.
		SwingTestHilfe.aufEdt(() -> SwingUtilities.processKeyBindings(new KeyEvent(k, KeyEvent.KEY_PRESSED,
				System.currentTimeMillis(), mod, taste, zeichen)));
	}

	/** Tippt den Text in den laufenden Editor der Tabelle. */
	static void tippe(JTable j, String text)
	{
		SwingTestHilfe.warte("Editor", () -> j.isEditing());
		// Assumes a text editor component; any other editor raises a ClassCastException.
		SwingTestHilfe.aufEdt(() -> ((JTextComponent) j.getEditorComponent()).setText(text));
	}

	/** Tippt den Filtertext in die Filterzeile der Spalte und schließt mit Enter ab. */
	static void filtere(JTable j, int spalte, String text)
	{
		// With filters enabled, row 0 is the filter row, so clicking it opens its editor, and
		// Enter commits the text and applies it.
		klickeZelle(j, 0, spalte, 1);
		tippe(j, text);
		taste(j.getEditorComponent(), KeyEvent.VK_ENTER, 0);
		SwingTestHilfe.warte("Filter angewandt", () -> !j.isEditing());
	}

	/** Die angezeigten Werte der Spalte. */
	static List<Object> spalte(JTable t, int spalte)
	{
		return SwingTestHilfe.aufEdt(() -> {
			List<Object> werte = new ArrayList<Object>();
			// Values in view order; with filters enabled, the filter text is the first entry.
			for (int z = 0; z < t.getRowCount(); z++)
			{
				werte.add(t.getValueAt(z, spalte));
			}
			return werte;
		});
	}

	// ---- PfListTable ----
	/** Zeigt die Listentabelle mit Zeilenkopf; die Kommandos hängt ein Werkzeug über interactionForm an. */
	private JTable zeigeListe()
	{
		// The field and the local variable point to the same table.
		PfListTable tabelle = liste = SwingTestHilfe.aufEdt(() -> new PfListTable(new PersonenModell()));
		MultiChannelContextImpl kontext = zeige(SwingTestHilfe.aufEdt(() -> {
			tabelle.setIfName("personen");
			// The activate command is attached to the table directly, while select and
			// selection-lost go through the context's interaction form for "personen", so both
			// ways of attaching are used.
			tabelle.attachActivateCommand(merke(protokoll, "aktiviert"));
			return new PfScrollPaneWithTableRowHeaderBuilder().withTable(tabelle).withRowHeaderRenderer(new TextCellRenderer())
					.build();
		}));
		SwingTestHilfe.aufEdt(() -> {
			IfListTable<?> t = (IfListTable<?>) kontext.interactionForm(IfListTable.class, "personen");
			t.attachSelectCommand(merke(protokoll, "gewaehlt"));
			t.attachSelectionLostCommand(merke(protokoll, "verloren"));
		});
		return tabelle("personen");
	}

	@Test
	public void sortierenWaehlenAktivierenFiltern()
	{
		JTable j = zeigeListe();
		// Nach Alter, gleiches Alter fest absteigend nach Namen; ein Klick auf Aktiv sortiert nicht.
		SwingTestHilfe.aufEdt(() -> {
			liste.setAutoSortedColumns(1, new AutoSortedColumn(0, false));
			liste.setColumnSortable(2, false);
		});
		// Sorted by Alter ascending: Dora 25, then the two 30s with names descending ignoring case
		// (Carla, anna), then Bert 40. The click on Aktiv changes nothing.
		klickeKopf(j, 1);
		klickeKopf(j, 2);
		assertEquals(Arrays.asList("Dora", "Carla", "anna", "Bert"), spalte(j, 0));
		// Descending age gives Bert, Carla, anna, Dora: the tie keeps its fixed name order.
		klickeKopf(j, 1);
		assertEquals(Arrays.asList("Bert", "Carla", "anna", "Dora"), spalte(j, 0));
		// View row 2 is anna, element 1 of the list, so getSelectedIndex reports the list index 1.
		klickeZelle(j, 2, 0, 1);
		assertEquals(1, (int) SwingTestHilfe.aufEdt(() -> liste.getSelectedIndex()));
		taste(j, KeyEvent.VK_ENTER, 0);
		// Enter activated anna; the double click on Carla selects and activates her, and
		// clearSelection reports the loss.
		klickeZelle(j, 1, 0, 2);
		SwingTestHilfe.aufEdt(() -> liste.clearSelection());
		// Zeilen- und Spaltenauswahl melden sich beide; gezählt wird jeder Wechsel einmal.
		assertEquals(Arrays.asList("gewaehlt", "aktiviert", "gewaehlt", "aktiviert", "verloren"), ohneWiederholung(protokoll));
		SwingTestHilfe.aufEdt(() -> liste.enableFilters(true));
		// Filters on names; Bert drops out, while the filter text stays shown as view row 0.
		filtere(j, 0, "*a");
		assertEquals(Arrays.asList("*a", "Carla", "anna", "Dora"), spalte(j, 0));
		// Zeilenkopf, Tooltip und Stil kommen vom Element der Zeile, auch sortiert und gefiltert.
		assertEquals("Nr. Carla", SwingTestHilfe.aufEdt(() -> {
			// View row 1 of the filtered list is Carla, so the row header reads her label.
			JTable kopf = (JTable) ((JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, j)).getRowHeader().getView();
			return ((JLabel) kopf.prepareRenderer(kopf.getCellRenderer(1, 0), 1, 0)).getText();
		}));
		// View row 2 is anna.
		assertEquals("Tipp anna", SwingTestHilfe.aufEdt(() -> ((JComponent) j.prepareRenderer(j.getCellRenderer(2, 0), 2, 0))
				.getToolTipText()));
		// Carla is active, so her cell renders red.
		assertEquals(Color.RED, SwingTestHilfe.aufEdt(() -> j.prepareRenderer(j.getCellRenderer(1, 1), 1, 1).getForeground()));
		SwingTestHilfe.aufEdt(() -> liste.enableFilter(0, false));
		// With only the name filter off, all four persons come back below the filter row: 5 rows.
		assertEquals(5, (int) SwingTestHilfe.aufEdt(() -> j.getRowCount()));
	}

	@Test
	public void zellwechselVerbotenOderUmgeleitet()
	{
		JTable j = zeigeListe();
		List<String> wechsel = new ArrayList<String>();
		SwingTestHilfe.aufEdt(() -> {
			// CELL mode, so traversal reports a target cell as well as a row.
			liste.setSelectionMode(ListTableSelectionMode.CELL);
			// Ein Wechsel in die Spalte Alter geht zur Spalte Aktiv, einer in eine andere Zeile wird verboten.
			liste.attachTraverseCellCommand(new TraverseCellCommand()
			{
				@Override
				protected void doExecute()
				{
					// Records row, column and index of the intended target before redirecting it.
					wechsel.add(getNextRow() + "/" + getNextColumn() + "/" + getNextIndex());
					// Redirects any move into column 1 to column 2.
					setNextColumn(getNextColumn() == 1 ? 2 : getNextColumn());
					// Cancels any move off row 0.
					setCanceled(getNextRow() != 0);
				}
			});
		});
		klickeZelle(j, 0, 0, 1);
		// Tab from (0,0) aims at (0,1); the command logs "0/1/0" and sends the selection to (0,2).
		taste(j, KeyEvent.VK_TAB, 0);
		assertEquals("0/2", SwingTestHilfe.aufEdt(() -> j.getSelectedRow() + "/" + j.getSelectedColumn()));
		// Down from (0,2) aims at row 1; the command logs "1/2/1" and cancels the move.
		taste(j, KeyEvent.VK_DOWN, 0);
		// Shift+Tab from (0,2) aims back at (0,1), and the redirect returns it to (0,2).
		taste(j, KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK);
		assertEquals("0/2", SwingTestHilfe.aufEdt(() -> j.getSelectedRow() + "/" + j.getSelectedColumn()));
		assertEquals(Arrays.asList("0/1/0", "1/2/1", "0/1/0"), wechsel);
	}

	@Test
	public void matcherZellartenAuswahlarten()
	{
		JTable j = zeigeListe();
		SwingTestHilfe.aufEdt(() -> {
			liste.enableFilters(true);
			liste.setColumnMatcher(0, new RegexpMatcher());
			liste.setColumnMatcher(2, new BooleanMatcher());
			// The Alter column gets a renderer that appends " Jahre" to the value.
			liste.setCellRenderer(1, new AbstractPfComponentCellRenderer()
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
		// The BooleanMatcher on Aktiv keeps only active persons, so with the name filter only Bert
		// and Carla remain.
		filtere(j, 2, "JA");
		assertEquals(Arrays.asList("[bc]|a.n", "Bert", "Carla"), spalte(j, 0));
		// View row 1 is Bert, age 40.
		assertEquals("40 Jahre", SwingTestHilfe.aufEdt(() -> ((JLabel) j.prepareRenderer(j.getCellRenderer(1, 1), 1, 1)).getText()));
		// Bert is active, so his Symbol cell carries SYMBOL.
		assertSame(SYMBOL, SwingTestHilfe.aufEdt(() -> ((JLabel) j.prepareRenderer(j.getCellRenderer(1, 3), 1, 3)).getIcon()));
		// Passt nichts, bleibt nur die Filterzeile; eine neue Liste wird gefiltert gezeigt und die Tabelle wächst.
		filtere(j, 0, "x");
		// Only the filter row is left.
		assertEquals(1, (int) SwingTestHilfe.aufEdt(() -> j.getRowCount()));
		List<Person> mehr = personen();
		mehr.add(new Person("Xaver", 50, true));
		mehr.add(new Person("Xenia", 20, true));
		// The new list is filtered with the existing text "x", which keeps Xaver and Xenia.
		SwingTestHilfe.aufEdt(() -> liste.setListe(mehr));
		assertEquals(Arrays.asList("x", "Xaver", "Xenia"), spalte(j, 0));
		// Polled because the height changes only after layout: 3 rows are the filter row plus two
		// persons.
		SwingTestHilfe.warte("Tabelle auf drei Zeilen gewachsen", () -> j.getHeight() == 3 * j.getRowHeight());
		// Die vier Auswahlarten: Klick auf Zeile 0, Strg-Klick auf Zeile 1; gezählt werden ausgewählt gezeigte Zeilen.
		SwingTestHilfe.aufEdt(() -> liste.enableFilters(false));
		ListTableSelectionMode[] arten = ListTableSelectionMode.values();
		List<String> gezeigt = new ArrayList<String>();
		// Each mode starts from an empty selection: a click in row 0, column 1, then a Ctrl-click
		// in row 1, column 2.
		for (ListTableSelectionMode art : arten)
		{
			SwingTestHilfe.aufEdt(() -> {
				liste.clearSelection();
				liste.setSelectionMode(art);
			});
			klickeZelle(j, 0, 1, 1);
			klickeZelle(j, 1, 2, 1, InputEvent.CTRL_DOWN_MASK);
			gezeigt.add(art + " " + SwingTestHilfe.aufEdt(() -> {
				int zeilen = 0;
				for (int z = 0; z < j.getRowCount(); z++)
				{
					// Counts the rows that show a selected cell in column 1 or 2; in CELL mode the
					// selected column is appended.
					zeilen += j.isCellSelected(z, 1) || j.isCellSelected(z, 2) ? 1 : 0;
				}
				return zeilen + (art == ListTableSelectionMode.CELL ? " " + liste.getSelectedColumn() : "");
			}));
		}
		// ROW keeps one row, CELL keeps one cell in column 2, MULTIPLE_ROWS keeps both rows, and
		// NO_SELECTION selects nothing.
		assertEquals(Arrays.asList("ROW 1", "CELL 1 2", "MULTIPLE_ROWS 2", "NO_SELECTION 0"), gezeigt);
	}

	@Test
	public void neuesModellFiltertMitDemGesetztenMatcher()
	{
		JTable j = zeigeListe();
		SwingTestHilfe.aufEdt(() -> {
			// The matcher is set before setModel, and the test expects it to still apply to the
			// new model.
			liste.enableFilters(true);
			liste.setColumnMatcher(0, new RegexpMatcher());
			liste.setModel(new PersonenModell());
		});
		filtere(j, 0, "[ad]");
		// The filter keeps anna and Dora.
		assertEquals(Arrays.asList("[ad]", "anna", "Dora"), spalte(j, 0));
	}

	@Test
	public void gefilterteListeFolgtDemModell()
	{
		JTable j = zeigeListe();
		SwingTestHilfe.aufEdt(() -> liste.enableFilters(true));
		// Filtering Alter by "30" leaves anna and Carla below the filter row; view row 2 is Carla.
		filtere(j, 1, "30");
		klickeZelle(j, 2, 0, 1);
		// Der weggefilterte Bert wird entfernt: Carla bleibt gewählt, nicht die Person über ihr.
		SwingTestHilfe.aufEdt(() -> {
			PersonenModell modell = (PersonenModell) liste.getWrappedModel();
			// Removes Bert, who is filtered out, from the model and reports the removal at index
			// 0.
			modell.objectRemoved(modell.getListe().remove(0), 0);
		});
		assertEquals("Carla", SwingTestHilfe.aufEdt(() -> ((Person) liste.getSelectedObject()).name));
		// Ohne Filter wächst die Tabelle um Dora.
		SwingTestHilfe.aufEdt(() -> liste.enableFilter(1, false));
		// Without the Alter filter, anna, Carla and Dora show below the filter row: 4 rows.
		SwingTestHilfe.warte("Tabelle auf vier Zeilen gewachsen", () -> j.getHeight() == 4 * j.getRowHeight());
	}

	// ---- PfEditableTable ----
	/** Zeigt die Tabelle "posten" mit den Knöpfen Neu und Löschen. */
	private MultiChannelContextImpl zeigeTabelle(PfEditableTable tabelle)
	{
		return zeige(SwingTestHilfe.aufEdt(() -> {
			tabelle.setIfName("posten");
			// The ifName "posten" is also the table name that tabelle() looks up.
			return new PfScrollPane(tabelle);
		}), SwingTestHilfe.aufEdt(() -> knoepfe("posten")));
	}

	/** Ein Bearbeiter, der jede Änderung des Nutzers ins Protokoll schreibt. */
	private DirtySender protokollierenderBearbeiter()
	{
		return new FpObjectBearbeiterNG(() -> {})
		{
			@Override
			public void nutzerHatGeaendert(FieldChange fc)
			{
				// Records each user change as "field: old -> new".
				protokoll.add(fc.getFeldName() + ": " + fc.getAlterWert() + " -> " + fc.getNeuerWert());
			}
		};
	}

	@Test
	public void bearbeitenNeuUndLoeschen()
	{
		// The list order is b, then a.
		ZeilenModell modell = new ZeilenModell(new String[] {"Name", "Ort"}, new Object[] {"b", "Bonn"}, new Object[] {"a", "Aachen"});
		PfEditableTable tabelle = SwingTestHilfe.aufEdt(() -> new PfEditableTable(modell));
		MultiChannelContextImpl kontext = zeigeTabelle(tabelle);
		DirtySender fp = protokollierenderBearbeiter();
		SwingTestHilfe.aufEdt(() -> {
			// Only column 0 gets an editor here.
			tabelle.setCellEditor(0, new TextCellEditor());
			new EditableTableBearbeiter<Object[]>(kontext, fp, "posten", new Ausfuehrer(null), Object[].class, true)
			{
				@Override
				protected Object[] newObject()
				{
					// "Neu" adds this row.
					return new Object[] {"neu", null};
				}

				@Override
				protected void beforeCellEdit(BeforeEditTableCellCommand cmd)
				{
					// Logs the model row being edited; after sorting, view row 0 is model row 1.
					protokoll.add("vorher " + cmd.getEditingRow() + "/" + cmd.getEditingColumn());
				}

				@Override
				protected void afterCellEdit(EditingStoppedCommand cmd)
				{
					protokoll.add("nachher " + cmd.getEditingRow());
				}
			}.setEnabled(true);
		});
		// In der sortierten Tabelle zeigt Zeile 0 das Element 1 der Liste.
		JTable j = tabelle("posten");
		// Sorting by Name puts "a" in view row 0.
		klickeKopf(j, 0);
		klickeZelle(j, 0, 0, 1);
		tippe(j, "Anna");
		taste(j.getEditorComponent(), KeyEvent.VK_TAB, 0);
		assertEquals("Anna", modell.getListe().get(1)[0]);
		// Tab commits "Anna" into model row 1, logs the FieldChange, ends that edit and starts
		// editing the next cell, 1/1.
		assertEquals(Arrays.asList("vorher 1/0", "Name: a -> Anna", "nachher 1", "vorher 1/1"), protokoll);
		assertTrue(((FpObjectBearbeiterNG) fp).isGeaendert());
		SwingTestHilfe.klicke(SwingTestHilfe.knopf(j.getTopLevelAncestor(), "Neu"));
		assertEquals(3, modell.getListe().size());
		// The new row is being edited straight after the click.
		assertEquals("neu", SwingTestHilfe.aufEdt(() -> j.getValueAt(j.getEditingRow(), 0)));
		((FpObjectBearbeiterNG) fp).setGeaendert(false);
		// After the reset, deleting must set the change flag again.
		SwingTestHilfe.aufEdt(() -> tabelle.select(0));
		SwingTestHilfe.klicke(SwingTestHilfe.knopf(j.getTopLevelAncestor(), "Loeschen"));
		// The row "b" is removed, leaving Anna and neu.
		assertEquals(Arrays.asList("Anna", "neu"), spalte(j, 0));
		assertTrue(((FpObjectBearbeiterNG) fp).isGeaendert());
	}

	@Test
	public void neuGesetztesModellMeldetJedeAenderungEinmal()
	{
		ZeilenModell alt = new ZeilenModell(new String[] {"Name", "Ort"}, new Object[] {"a", "Aachen"});
		ZeilenModell neu = new ZeilenModell(new String[] {"Name", "Ort"}, new Object[] {"b", "Bonn"});
		// The table starts on the old model.
		PfEditableTable tabelle = SwingTestHilfe.aufEdt(() -> new PfEditableTable(alt));
		MultiChannelContextImpl kontext = zeigeTabelle(tabelle);
		DirtySender fp = protokollierenderBearbeiter();
		SwingTestHilfe.aufEdt(() -> {
			tabelle.setCellEditor(0, new TextCellEditor());
			EditableTableBearbeiter<Object[]> b = new EditableTableBearbeiter<Object[]>(kontext, fp, "posten", new Ausfuehrer(null),
					Object[].class, true);
			// Das Modell wird zweimal gesetzt; das alte meldet danach nichts mehr, das neue jede Änderung einmal.
			b.setModel(neu);
			// Setting the same model a second time must not register a second listener.
			b.setModel(neu);
			b.setEnabled(true);
			// A change in the old model after the switch must not show up in protokoll.
			alt.setValueAt("x", 0, 0);
		});
		JTable j = tabelle("posten");
		klickeZelle(j, 0, 0, 1);
		tippe(j, "Berta");
		taste(j.getEditorComponent(), KeyEvent.VK_TAB, 0);
		// Exactly one entry: the edit in the new model, reported once.
		assertEquals(Arrays.asList("Name: b -> Berta"), protokoll);
	}

	@Test
	public void jederEditorSchreibtInsModellUngueltigesBleibtOffen()
	{
		ZeilenModell modell = new ZeilenModell(new String[] {"Text", "Max", "Zahl", "Wahl", "Teile", "Farben"},
				new Object[] {"t", "m", null, "a", null, new ArrayList<String>()});
		PfEditableTable tabelle = SwingTestHilfe.aufEdt(() -> {
			PfEditableTable t = new PfEditableTable(modell);
			t.setEditable(true);
			t.setCellEditor(0, new TextCellEditor());
			MaxLengthTextEditor max = new MaxLengthTextEditor();
			max.setMaxChars(3);
			t.setCellEditor(1, max);
			t.setCellEditor(2, new DomainValueCellEditor(DvIntegerPositiv.Factory.instance()));
			t.setCellEditor(3, new ComboBoxCellEditor(Arrays.asList("a", "b", "c")));
			t.setCellEditor(4, new SplitCellEditor(dvString.Factory.instance(), new int[] {2, 3}, "-"));
			PfMultiSelectionCellEditor<String> farben = new PfMultiSelectionCellEditor<String>(t);
			farben.set(Arrays.asList("rot", "gruen", "blau"));
			t.setCellEditor(5, farben);
			t.attachDirtyCommand(merke(protokoll, "geaendert"));
			return t;
		});
		zeigeTabelle(tabelle);
		JTable j = tabelle("posten");
		// "abcdef" is cut to "abc", the parts "ab" and "cde" are stored as "ab-cde", and "-7x" is
		// rejected by the positive-integer editor.
		Object[] eingaben = {"Text", "abcdef", "42", "c", new String[] {"ab", "cde"}, "-7x"};
		for (int spalte = 0; spalte < eingaben.length; spalte++)
		{
			int s = spalte;
			// Die letzte Eingabe ist eine ungültige Zahl: sie wird nicht übernommen, der Editor bleibt offen.
			assertTrue(SwingTestHilfe.aufEdt(() -> tabelle.beginEdit(0, s < 5 ? s : 2)));
			SwingTestHilfe.aufEdt(() -> gibEin(j.getEditorComponent(), eingaben[s]));
			assertEquals("Spalte " + s, s < 5, SwingTestHilfe.aufEdt(() -> tabelle.commitEdit()));
		}
		assertTrue(SwingTestHilfe.aufEdt(() -> j.isEditing()));
		SwingTestHilfe.aufEdt(() -> tabelle.cancelEdit());
		assertTrue(SwingTestHilfe.aufEdt(() -> tabelle.beginEdit(0, 5)));
		// "..." opens the selection dialog of the multi-selection editor.
		SwingTestHilfe.klicke(SwingTestHilfe.knopf(j, "..."));
		Window[] dialog = new Window[1];
		SwingTestHilfe.warte("Auswahldialog", () -> {
			for (Window w : SwingTestHilfe.sichtbareFenster())
			{
				// The last visible Dialog found wins.
				dialog[0] = w instanceof Dialog ? w : dialog[0];
			}
			return dialog[0] != null;
		});
		SwingTestHilfe.klicke(SwingTestHilfe.finde(dialog[0], AbstractButton.class, k -> "Alle Einträge auswählen".equals(k.getToolTipText())));
		SwingTestHilfe.klicke(SwingTestHilfe.knopf(dialog[0], "OK"));
		SwingTestHilfe.warte("Dialog zu", () -> !dialog[0].isShowing());
		// Every editor's value is in row 0; the multi-selection holds all three colours.
		assertEquals("[Text, abc, 42, c, ab-cde, [rot, gruen, blau]]", Arrays.deepToString(modell.getListe().get(0)));
		assertTrue(protokoll.contains("geaendert"));
	}

	@Test
	public void editorOhneKonverterUebernimmtLeereEingabe()
	{
		ZeilenModell modell = new ZeilenModell(new String[] {"Text"}, new Object[] {"t"});
		PfEditableTable tabelle = SwingTestHilfe.aufEdt(() -> {
			PfEditableTable t = new PfEditableTable(modell);
			t.setEditable(true);
			// The editor is built with null as its constructor argument.
			t.setCellEditor(0, new AbstractPfComponentCellEditor(null)
			{
				private final PfTextField feld = new PfTextField();

				@Override
				public PfComponent getTableCellEditorComponent(Object value, boolean isSelected, int row, int column)
				{
					// Loads the cell value into the field on each edit.
					feld.setValue((String) value);
					return feld;
				}

				@Override
				public Object getCellEditorValue()
				{
					return feld.value();
				}
			});
			return t;
		});
		zeigeTabelle(tabelle);
		JTable j = tabelle("posten");
		assertTrue(SwingTestHilfe.aufEdt(() -> tabelle.beginEdit(0, 0)));
		SwingTestHilfe.aufEdt(() -> gibEin(j.getEditorComponent(), ""));
		assertTrue(SwingTestHilfe.aufEdt(() -> tabelle.commitEdit()));
		// Committing the empty text must leave the cell null.
		assertNull(modell.getListe().get(0)[0]);
	}

	@Test
	public void teileditorUebernimmtKeineTeileDerVorigenZelle()
	{
		ZeilenModell modell = new ZeilenModell(new String[] {"Teile"}, new Object[] {dvString.Factory.valueOf("ab-cde")},
				new Object[] {dvString.Factory.valueOf("xy-")});
		PfEditableTable tabelle = SwingTestHilfe.aufEdt(() -> {
			PfEditableTable t = new PfEditableTable(modell);
			t.setEditable(true);
			// Splits values into parts of lengths 2 and 3, joined by "-".
			t.setCellEditor(0, new SplitCellEditor(dvString.Factory.instance(), new int[] {2, 3}, "-"));
			return t;
		});
		zeigeTabelle(tabelle);
		// Zeile 1 hat einen leeren zweiten Teil: sein Feld bleibt leer, nichts aus Zeile 0 wird gespeichert.
		for (int zeile = 0; zeile < 2; zeile++)
		{
			int z = zeile;
			// Each row is opened and committed without typing, so row 1 must keep its own empty
			// second part and not carry over "cde" from row 0.
			assertTrue(SwingTestHilfe.aufEdt(() -> tabelle.beginEdit(z, 0)));
			assertTrue(SwingTestHilfe.aufEdt(() -> tabelle.commitEdit()));
		}
		// Both rows are stored unchanged.
		assertEquals("[[ab-cde], [xy-]]", Arrays.deepToString(modell.getListe().toArray()));
	}

	/** Gibt den Wert ein: Text tippen, einen Eintrag wählen oder die Teilfelder füllen. */
	private static void gibEin(Component editor, Object wert)
	{
		// Combo boxes take the value as their selected item, text editors take a String, and a
		// String[] fills the first two text fields of a split editor.
		if (editor instanceof JComboBox)
		{
			((JComboBox<?>) editor).setSelectedItem(wert);
		}
		else if (wert instanceof String)
		{
			((JTextComponent) editor).setText((String) wert);
		}
		else
		{
			for (int i = 0; i < 2; i++)
			{
				((JTextField) ((Container) editor).getComponent(i)).setText(((String[]) wert)[i]);
			}
		}
	}

	@Test
	public void gefilterteZeileBehaeltIhreBearbeitbarkeit()
	{
		PfEditableTable tabelle = SwingTestHilfe.aufEdt(() -> {
			PfEditableTable t = new PfEditableTable(new PersonenModell());
			t.setEditable(true);
			t.enableFilters(true);
			return t;
		});
		zeigeTabelle(tabelle);
		JTable j = tabelle("posten");
		// View rows: filter row, anna, Carla, Dora.
		filtere(j, 0, "*a");
		assertEquals(Arrays.asList("*a", "anna", "Carla", "Dora"), spalte(j, 0));
		// Carla ist aktiv und darf nicht bearbeitet werden, auch wenn über ihr Zeilen weggefiltert sind.
		assertFalse(SwingTestHilfe.aufEdt(() -> tabelle.beginEdit(2, 0)));
		// View row 3 is Dora, who is inactive and therefore editable.
		assertTrue(SwingTestHilfe.aufEdt(() -> tabelle.beginEdit(3, 0)));
	}

	@Test
	public void mehrereGewaehlteZeilenZeigenIhreAuswahl()
	{
		PfEditableTable tabelle = SwingTestHilfe.aufEdt(() -> {
			PfEditableTable t = new PfEditableTable(new PersonenModell());
			t.setEditable(true);
			// MULTIPLE_ROWS lets the Ctrl-click add Carla to Bert's selection.
			t.setSelectionMode(ListTableSelectionMode.MULTIPLE_ROWS);
			return t;
		});
		zeigeTabelle(tabelle);
		JTable j = tabelle("posten");
		// Bert und Carla sind nicht bearbeitbar; beide gewählt, zeigen beide den Auswahlhintergrund.
		klickeZelle(j, 0, 0, 1);
		klickeZelle(j, 2, 0, 1, InputEvent.CTRL_DOWN_MASK);
		for (int zeile : new int[] {0, 2})
		{
			// Both rows must render with the table's selection background, although neither can be
			// edited.
			assertEquals("Zeile " + zeile, SwingTestHilfe.aufEdt(() -> j.getSelectionBackground()),
					SwingTestHilfe.aufEdt(() -> j.prepareRenderer(j.getCellRenderer(zeile, 0), zeile, 0).getBackground()));
		}
	}

	@Test
	public void jederRendererZeigtSeinenWert()
	{
		CellRenderer[] renderer = SwingTestHilfe.aufEdt(() -> new CellRenderer[] {new TextCellRenderer(), new IconCellRenderer(),
				new CheckBoxCellRenderer(), new ButtonCellRenderer(), new MultiLineCellRenderer(), new WordWrapCellRenderer(),
				new SplitCellRenderer(dvString.Factory.instance(), new int[] {2, 3}, "-")});
		// One value per column, in the same order as the renderers.
		Object[] werte = {"Text", SYMBOL, true, "Los", Arrays.asList("eins", "zwei"), "lange Zeile", dvString.Factory.valueOf("ab-cde")};
		String[] spalten = new String[werte.length];
		// Every column has an empty header.
		Arrays.fill(spalten, "");
		PfEditableTable tabelle = SwingTestHilfe.aufEdt(() -> {
			PfEditableTable t = new PfEditableTable(new ZeilenModell(spalten, werte));
			for (int i = 0; i < renderer.length; i++)
			{
				t.setCellRenderer(i, renderer[i]);
			}
			// In dieser Zeilenhöhe zeigt der Knopf-Renderer in der ersten Zeile Beenden und Löschen.
			t.setDefaultRowHeight(35);
			return t;
		});
		zeigeTabelle(tabelle);
		JTable j = tabelle("posten");
		List<String> gezeigt = SwingTestHilfe.aufEdt(() -> {
			List<String> texte = new ArrayList<String>();
			for (int i = 0; i < werte.length; i++)
			{
				// Runs of spaces are collapsed, so each cell reduces to single words.
				texte.add(gezeigt(j.prepareRenderer(j.getCellRenderer(0, i), 0, i)).replaceAll(" +", " ").trim());
			}
			return texte;
		});
		// The button renderer shows two buttons, the multi-line renderer joins the list, and the
		// split renderer shows the parts as separate fields.
		assertEquals(Arrays.asList("Text", "Icon", "an", "Knopf Knopf", "eins zwei", "lange Zeile", "ab cde"), gezeigt);
	}

	/** Was die Komponente zeigt: Text ohne HTML, Icon, Haken, Knöpfe; bei Behältern das der Kinder. */
	private static String gezeigt(Component k)
	{
		// Checked before AbstractButton because a JCheckBox is itself an AbstractButton.
		if (k instanceof JCheckBox)
		{
			return ((JCheckBox) k).isSelected() ? "an" : "aus";
		}
		if (k instanceof AbstractButton)
		{
			return "Knopf";
		}
		// A label with an icon counts as "Icon", even if it also has text.
		if (k instanceof JLabel && ((JLabel) k).getIcon() != null)
		{
			return "Icon";
		}
		if (k instanceof JLabel || k instanceof JTextComponent)
		{
			String text = k instanceof JLabel ? ((JLabel) k).getText() : ((JTextComponent) k).getText();
			// HTML tags and line breaks become spaces.
			return text == null ? "" : text.replaceAll("<[^>]*>|\\n", " ");
		}
		String text = "";
		// Any other component is treated as a container and its children's texts are joined; a
		// component that is not a Container raises a ClassCastException.
		for (Component kind : ((Container) k).getComponents())
		{
			text += " " + gezeigt(kind);
		}
		return text;
	}

	// ---- PfTable, PfTableKorrektur ----
	enum Spalte { NAME, ALTER }

	/** Spaltenüberschriften und -breiten kommen aus PersonenSpalten.properties. */
	public static class PersonenSpaltenModell extends TableModelMitSpaltenEnum<Person, Spalte>
	{
		private static final long serialVersionUID = 1L;

		PersonenSpaltenModell()
		{
			super(Spalte.class);
		}

		@Override
		protected Konfig createKonfig()
		{
			// Headers and widths come from the PersonenSpalten configuration.
			return KonfigFactory.getKonfig("DE.gardetro.jwammc.swing.PersonenSpalten");
		}

		@Override
		public Object getValueAt(Person p, Spalte s)
		{
			return s == Spalte.NAME ? p.name : p.alter;
		}

		@Override
		public boolean isCellEditable(Person p, Spalte s)
		{
			return true;
		}

		@Override
		public boolean setValueAt(Object wert, Person p, Spalte s)
		{
			// Only Name is written; for Alter nothing changes and false is returned.
			p.name = s == Spalte.NAME ? (String) wert : p.name;
			return s == Spalte.NAME;
		}
	}

	@Test
	public void korrekturTabelleMitBearbeiter()
	{
		PersonenSpaltenModell modell = new PersonenSpaltenModell();
		PfTableKorrektur tabelle = SwingTestHilfe.aufEdt(() -> {
			PfTableKorrektur t = new PfTableKorrektur(modell);
			t.setIfName("personen");
			t.setFeldName("Personen");
			for (int i = 0; i < 2; i++)
			{
				// Column widths are copied from the model's configuration, and the test then
				// expects 60 for Alter.
				t.setColumnWidth(i, modell.getSpaltenBreiten()[i]);
			}
			// Die Überschriften sind HTML; gemerkt wird ihr Text.
			t.addFieldChangeListener(fc -> protokoll.add(("Typ " + fc.getTyp() + " " + fc.getAlterWert() + " -> " + fc.getNeuerWert())
					.replaceAll("<[^>]*>|&nbsp;", "")));
			t.attachTraverseCellCommand(new TraverseCellCommand()
			{
				@Override
				protected void doExecute()
				{
					// Logs the target cell of each traversal.
					protokoll.add("weiter " + getNextRow() + "/" + getNextColumn());
				}
			});
			return t;
		});
		MultiChannelContextImpl kontext = zeige(SwingTestHilfe.aufEdt(() -> new PfScrollPane(tabelle)),
				SwingTestHilfe.aufEdt(() -> knoepfe("personen")));
		FpObjectBearbeiterNG fp = new FpObjectBearbeiterNG(() -> {}) {};
		DifferenceList<Person> differenzen = new DifferenceList<Person>();
		// The editor works on this list, so the assertions read changes from differenzen.
		differenzen.addAll(personen());
		SwingTestHilfe.aufEdt(() -> {
			TableBearbeiter<Person> b = new TableBearbeiter<Person>(kontext, fp, "personen", new Ausfuehrer(null), Person.class)
			{
				@Override
				protected void beforeEditTableCell(BeforeEditTableCellCommand cmd)
				{
					protokoll.add("vorher " + cmd.getEditingRow() + "/" + cmd.getEditingColumn());
				}
			};
			b.setListe(differenzen);
			b.setEnabled(true);
		});
		JTable j = tabelle("personen");
		assertEquals("Name", SwingTestHilfe.aufEdt(() -> j.getColumnName(0)).replaceAll("<[^>]*>|&nbsp;", ""));
		assertEquals(60, (int) SwingTestHilfe.aufEdt(() -> j.getColumnModel().getColumn(1).getPreferredWidth()));
		// Ein Klick beginnt die Bearbeitung, Tab übernimmt den Wert und springt weiter.
		klickeZelle(j, 1, 0, 1);
		tippe(j, "Anja");
		taste(j.getEditorComponent(), KeyEvent.VK_TAB, 0);
		// View row 1 is anna (unsorted), now renamed.
		assertEquals("Anja", differenzen.get(1).name);
		assertTrue(fp.isGeaendert());
		// Der Beginn einer Bearbeitung meldet sich hier zweimal; gezählt wird er einmal.
		assertEquals(Arrays.asList("vorher 1/0", "Typ 0 Name: anna -> Name: Anja", "weiter 1/1", "vorher 1/1"),
				ohneWiederholung(protokoll));
		// After Tab the editor is open on the Alter column.
		assertEquals(1, (int) SwingTestHilfe.aufEdt(() -> j.getEditingColumn()));
		SwingTestHilfe.klicke(SwingTestHilfe.knopf(j.getTopLevelAncestor(), "Neu"));
		// "Neu" adds one person to the list and one row to the table.
		assertEquals("5 5", differenzen.size() + " " + SwingTestHilfe.aufEdt(() -> j.getRowCount()));
		SwingTestHilfe.aufEdt(() -> tabelle.select(0));
		SwingTestHilfe.klicke(SwingTestHilfe.knopf(j.getTopLevelAncestor(), "Loeschen"));
		assertEquals(4, differenzen.size());
		// Deleting the first list element, Bert, moves Anja to row 0.
		assertEquals("Anja", SwingTestHilfe.aufEdt(() -> j.getValueAt(0, 0)));
	}

	@Test
	public void enterAktiviertEinmalAuchNachErneutemAnhaengen()
	{
		PfTable tabelle = SwingTestHilfe.aufEdt(() -> {
			PfTable t = new PfTable(new PersonenModell());
			t.setIfName("personen");
			// Angehängt, abgehängt und wieder angehängt: Enter führt das Kommando trotzdem nur einmal aus.
			t.attachActivateCommand((cmdObject) merke(protokoll, "aktiviert"));
			t.detachActivateCommand();
			t.attachActivateCommand((cmdObject) merke(protokoll, "aktiviert"));
			return t;
		});
		zeige(SwingTestHilfe.aufEdt(() -> new PfScrollPane(tabelle)));
		JTable j = tabelle("personen");
		klickeZelle(j, 1, 0, 1);
		// The key is dispatched to the table itself, not passed to processKeyBindings.
		SwingTestHilfe.aufEdt(() -> j.dispatchEvent(new KeyEvent(j, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
				KeyEvent.VK_ENTER, '\n')));
		assertEquals(Arrays.asList("aktiviert"), protokoll);
	}

	@Test
	public void filterleisteSpaltenbreiteUndZeilenaenderungen()
	{
		ZeilenModell zeilen = new ZeilenModell(new String[] {"Ort", "Name"}, new Object[] {dvString.Factory.valueOf("Bonn"), "b"},
				new Object[] {dvString.Factory.valueOf("Aachen"), "a"}, new Object[] {dvString.Factory.valueOf("Bonn"), "c"});
		// The filter works on this wrapper, while rows are added and removed in the inner model
		// zeilen.
		FilterableTableModel<Object[]> modell = new FilterableTableModel<Object[]>(zeilen);
		PfTableKorrektur tabelle = SwingTestHilfe.aufEdt(() -> {
			PfTableKorrektur t = new PfTableKorrektur(modell);
			t.setIfName("orte");
			t.setFeldName("Orte");
			t.addFieldChangeListener(fc -> protokoll.add("Typ " + fc.getTyp()));
			t.attachSelectCommand(new cmdSelect()
			{
				@Override
				protected void doExecute()
				{
					protokoll.add("gewaehlt " + t.selectedIndex());
				}
			});
			t.attachActivateCommand((cmdObject) merke(protokoll, "aktiviert"));
			return t;
		});
		PfTableFilterComponent<Object[]> filter = SwingTestHilfe.aufEdt(() -> {
			PfTableFilterComponent<Object[]> f = new PfTableFilterComponent<Object[]>(
					new Filterable[] {new DomainValueCellEditor(dvString.Factory.instance()), null}, tabelle, modell);
			f.setIfName("filter");
			// Column resizes are forwarded to the filter, which is what lets the filter field
			// follow the column width.
			tabelle.addResizeCellListener(f);
			return f;
		});
		JTextField feld = zeigeMitFilter(tabelle, filter);
		JTable j = tabelle("orte");
		Window fenster = SwingUtilities.getWindowAncestor(j);
		SwingTestHilfe.aufEdt(() -> feld.setText("Bonn"));
		SwingTestHilfe.klicke(SwingTestHilfe.knopf(fenster, "Anwenden"));
		// "Bonn" keeps rows b and c.
		assertEquals(Arrays.asList("b", "c"), spalte(j, 1));
		SwingTestHilfe.aufEdt(() -> feld.setText("Köln"));
		SwingTestHilfe.klicke(SwingTestHilfe.knopf(fenster, "Anwenden"));
		// No row matches "Köln".
		assertEquals(0, (int) SwingTestHilfe.aufEdt(() -> j.getRowCount()));
		SwingTestHilfe.klicke(SwingTestHilfe.knopf(fenster, "Zurücksetzen"));
		// Resetting shows all rows in list order and empties the field.
		assertEquals(Arrays.asList("b", "a", "c"), spalte(j, 1));
		assertEquals("", SwingTestHilfe.aufEdt(() -> feld.getText()));
		// Eine breiter gezogene Spalte zieht ihr Filterfeld mit.
		SwingTestHilfe.aufEdt(() -> {
			// The header's resizing column is set around setWidth, as during a drag in the header,
			// and cleared afterwards.
			j.getTableHeader().setResizingColumn(j.getColumnModel().getColumn(0));
			j.getColumnModel().getColumn(0).setWidth(150);
			j.getTableHeader().setResizingColumn(null);
		});
		assertEquals(150, (int) SwingTestHilfe.aufEdt(() -> feld.getPreferredSize().width));
		// Eine neue Zeile meldet sich beim Verlassen mit Typ 1, eine entfernte liefert Typ 2; Doppelklick aktiviert.
		Object[] neu = {dvString.Factory.valueOf("Essen"), "e"};
		SwingTestHilfe.aufEdt(() -> {
			zeilen.getListe().add(neu);
			// The new row is reported to the table after it is added to the list.
			tabelle.rowAdded(neu);
		});
		// The double click selects row 0, which leaves the new row and so reports its change with
		// type 1.
		klickeZelle(j, 0, 1, 2);
		Object[] weg = zeilen.getListe().get(0);
		FieldChange entfernt = SwingTestHilfe.aufEdt(() -> {
			zeilen.getListe().remove(weg);
			// Returns the removal's FieldChange, whose type is "2".
			return tabelle.rowRemoved(weg, 0);
		});
		assertEquals("2", entfernt.getTyp());
		// The LinkedHashSet drops every duplicate, not only adjacent ones, and keeps first-seen
		// order.
		assertEquals(Arrays.asList("gewaehlt 0", "Typ 1", "aktiviert"), new ArrayList<String>(new LinkedHashSet<String>(protokoll)));
	}

	/** Zeigt die Tabelle mit Filterknöpfen und Filterzeile, blendet den Filter ein und liefert das erste Filterfeld. */
	private static JTextField zeigeMitFilter(PfTableKorrektur tabelle, PfTableFilterComponent<Object[]> filter)
	{
		// The table goes in the centre, the filter buttons below it and the filter fields above
		// it.
		zeige(SwingTestHilfe.aufEdt(() -> new PfScrollPane(tabelle)),
				SwingTestHilfe.aufEdt(() -> filter.getButtonPanel(PfTableFilterComponent.HORIZONTAL_ORIENTATION)),
				filter);
		Window fenster = SwingUtilities.getWindowAncestor(tabelle(tabelle.ifName(null)));
		// The filter fields stay hidden until "Filter einblenden" is clicked.
		SwingTestHilfe.klicke(SwingTestHilfe.knopf(fenster, "Filter einblenden"));
		// The first text field inside the component whose Swing name is "filter".
		return SwingTestHilfe.finde(SwingTestHilfe.findeNamen(fenster, JComponent.class, "filter"), JTextField.class, f -> true);
	}

	@Test
	public void nachZuruecksetzenDesFiltersKommtEineNeueZeileEinmalHinzu()
	{
		ZeilenModell zeilen = new ZeilenModell(new String[] {"Ort"}, new Object[] {dvString.Factory.valueOf("Bonn")},
				new Object[] {dvString.Factory.valueOf("Aachen")});
		FilterableTableModel<Object[]> modell = new FilterableTableModel<Object[]>(zeilen);
		PfTableKorrektur tabelle = SwingTestHilfe.aufEdt(() -> {
			PfTableKorrektur t = new PfTableKorrektur(modell);
			t.setIfName("orte");
			return t;
		});
		PfTableFilterComponent<Object[]> filter = SwingTestHilfe.aufEdt(() -> {
			PfTableFilterComponent<Object[]> f = new PfTableFilterComponent<Object[]>(
					new Filterable[] {new DomainValueCellEditor(dvString.Factory.instance())}, tabelle, modell);
			f.setIfName("filter");
			return f;
		});
		JTextField feld = zeigeMitFilter(tabelle, filter);
		JTable j = tabelle("orte");
		Window fenster = SwingUtilities.getWindowAncestor(j);
		SwingTestHilfe.aufEdt(() -> feld.setText("Bonn"));
		SwingTestHilfe.klicke(SwingTestHilfe.knopf(fenster, "Anwenden"));
		// Applying and then resetting the filter is the state in which a new row must not be added
		// twice.
		SwingTestHilfe.klicke(SwingTestHilfe.knopf(fenster, "Zurücksetzen"));
		// Eine neue Zeile im inneren Modell, als eingefügt gemeldet, steht danach einmal in Liste und Tabelle.
		SwingTestHilfe.aufEdt(() -> {
			zeilen.getListe().add(new Object[] {dvString.Factory.valueOf("Essen")});
			// The insert is reported on the wrapper at index 2.
			modell.fireTableRowsInserted(2, 2);
		});
		assertEquals(3, zeilen.getListe().size());
		// Essen appears once, after Bonn and Aachen.
		assertEquals("[Bonn, Aachen, Essen]", spalte(j, 0).toString());
	}
}
