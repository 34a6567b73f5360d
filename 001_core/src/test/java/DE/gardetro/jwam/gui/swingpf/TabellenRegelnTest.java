/*
 * Tests three things: TableSorter over a JTableData model, driven by synthetic header clicks;
 * JTableData's own row mapping and change events; and the rules of GlobMatcher, RegexpMatcher and
 * BooleanMatcher. Modell is a two-column JTableData over Object[] rows holding a String name and
 * an Integer number. Its setValueAt writes into the row array and fires a cell update, so the
 * sorter's reaction to an edit can be observed.
 */
package DE.gardetro.jwam.gui.swingpf;

import static org.junit.Assert.*;

import DE.gardetro.jwammc.core.pf.BooleanMatcher;
import DE.gardetro.jwammc.core.pf.GlobMatcher;
import DE.gardetro.jwammc.core.pf.RegexpMatcher;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;

import org.junit.Test;

/** Regeln der Tabellen: Sortierung und Zeilenabbildung des TableSorter, Abbildung von JTableData, Matcher. */
public class TabellenRegelnTest
{
	private static class Modell extends JTableData<Object[]>
	{
		private static final long serialVersionUID = 1L;

		Modell(Object[]... zeilen)
		{
			setListe(new ArrayList<Object[]>(Arrays.asList(zeilen)));
		}

		@Override
		protected String[] getSpaltenLabel()
		{
			return new String[] {"Name", "Nummer"};
		}

		@Override
		public Class<?> getColumnClass(int spalte)
		{
			return spalte == 0 ? String.class : Integer.class;
		}

		@Override
		public Object getValueAt(Object[] zeile, int spalte)
		{
			return zeile[spalte];
		}

		@Override
		public void setValueAt(Object wert, int zeile, int spalte)
		{
			getObject(zeile)[spalte] = wert;
			fireTableCellUpdated(zeile, spalte);
		}
	}

	/**
	 * Reads through the sorter, so the values come in view order, not model order.
	 */
	private static List<Object> spalte(TableSorter<Object[]> sorter, int spalte)
	{
		List<Object> werte = new ArrayList<Object>();
		for (int z = 0; z < sorter.getRowCount(); z++)
		{
			werte.add(sorter.getValueAt(z, spalte));
		}
		return werte;
	}

	/**
	 * Sends one MOUSE_CLICKED event at the centre of the header cell, so each call is a single
	 * click on that column.
	 */
	private static void klickeKopf(JTable tabelle, int spalte)
	{
		Rectangle r = tabelle.getTableHeader().getHeaderRect(spalte);
		tabelle.getTableHeader().dispatchEvent(new MouseEvent(tabelle.getTableHeader(), MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), 0, r.x + r.width / 2, r.y + 2, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	public void sorterOrdnetUndBildetAb()
	{
		// Model rows 0 to 3 are b/2, a/null, C/1 and b/1; the equal names and the null number
		// exercise ties and null ordering.
		Modell modell = new Modell(new Object[] {"b", 2}, new Object[] {"a", null}, new Object[] {"C", 1}, new Object[] {"b", 1});
		JTable tabelle = new JTable();
		TableSorter<Object[]> sorter = new TableSorter<Object[]>(modell, tabelle.getTableHeader());
		tabelle.setModel(sorter);
		assertEquals(Arrays.asList("b", "a", "C", "b"), spalte(sorter, 0));
		// Klick: Texte sprachabhängig (a, b, C), gleiche Werte in Modellreihenfolge; zweiter Klick: absteigend.
		klickeKopf(tabelle, 0);
		assertEquals(Arrays.asList("a", "b", "b", "C"), spalte(sorter, 0));
		// The numbers moved with their rows: a/null first, then b/2 (model row 0) before b/1
		// (model row 3).
		assertEquals(Arrays.asList(null, 2, 1, 1), spalte(sorter, 1));
		// Traced on the view order a, b, b, C: modelIndex(2) is 3 because view row 2 holds model
		// row 3. getIndex(2) is 3 and getRow(3) is 2 because "C" is model row 2 at view row 3. The
		// row object of "a" sits at view row 0, view row 9 does not exist and gives -1, and
		// getListe is in view order, so its entry 3 is "C".
		assertEquals("3 3 2 0 -1 C", sorter.modelIndex(2) + " " + sorter.getIndex(2) + " " + sorter.getRow(3) + " "
				+ sorter.getRow(modell.getObject(1)) + " " + sorter.modelIndex(9) + " " + sorter.getListe().get(3)[0]);
		klickeKopf(tabelle, 0);
		assertEquals(Arrays.asList("C", "b", "b", "a"), spalte(sorter, 0));
		// Schreiben geht in die Modellzeile; die geänderte Reihenfolge wird neu sortiert.
		sorter.setValueAt("d", 0, 0);
		// View row 0 was "C", which is model row 2, so the write lands there, and "d" sorts first
		// in the still descending order.
		assertEquals("d", modell.getObject(2)[0]);
		assertEquals(Arrays.asList("d", "b", "b", "a"), spalte(sorter, 0));
		// Null steht vorn; nachsortiert wird fest absteigend nach Namen.
		sorter.setAutoSortedColumns(1, new AutoSortedColumn[] {new AutoSortedColumn(0, false)});
		// Ascending by number with null first; the two rows holding 1, "d" and "b", follow the
		// descending name key, and 2 belongs to the other "b".
		klickeKopf(tabelle, 1);
		assertEquals(Arrays.asList(null, 1, 1, 2), spalte(sorter, 1));
		assertEquals(Arrays.asList("a", "d", "b", "b"), spalte(sorter, 0));
		// Der Klassen-Comparator gilt für Integer-Spalten, ein Spalten-Comparator hat Vorrang.
		sorter.setColumnComparator(Number.class, Comparator.reverseOrder());
		klickeKopf(tabelle, 1);
		klickeKopf(tabelle, 1);
		// After two clicks the reversed Number comparator gives 2, 1, 1, with null still in front.
		assertEquals(Arrays.asList(null, 2, 1, 1), spalte(sorter, 1));
		sorter.setColumnComparator(1, Comparator.naturalOrder());
		klickeKopf(tabelle, 1);
		klickeKopf(tabelle, 1);
		// With a comparator set for column 1, the same two clicks give natural order again,
		// although the class comparator is still set.
		assertEquals(Arrays.asList(null, 1, 1, 2), spalte(sorter, 1));
		// Eine nicht sortierbare Spalte lässt die Reihenfolge stehen.
		sorter.setColumnSortable(0, false);
		klickeKopf(tabelle, 0);
		assertEquals(Arrays.asList(null, 1, 1, 2), spalte(sorter, 1));
	}

	@Test
	public void tableDataBildetZeilenAufIndizesAb()
	{
		Modell modell = new Modell(new Object[] {"a", 1}, new Object[] {"b", 2});
		List<String> ereignisse = new ArrayList<String>();
		modell.addTableModelListener(e -> ereignisse.add(e.getType() + ":" + e.getFirstRow() + "-" + e.getLastRow()));
		// Without a sorter, rows map to themselves: index 1 gives 1, while index 2 of this two-row
		// model and row -1 both give -1, and the row object of model row 1 is found at 1.
		assertEquals("1 -1 -1 1 b", modell.getIndex(1) + " " + modell.getIndex(2) + " " + modell.getRow(-1) + " "
				+ modell.getRow(modell.getObject(1)) + " " + modell.getValueAt(1, 0));
		Object[] neu = {"c", 3};
		modell.getListe().add(neu);
		// objectAdded is called after the list already holds the row, so the INSERT event names
		// its index 2.
		modell.objectAdded(neu);
		modell.getListe().remove(0);
		// objectRemoved gets the former index 0 after the row has left the list, and the DELETE
		// event covers row 0 only.
		modell.objectRemoved("a", 0);
		// setListe(null) leaves zero rows and fires one whole-table UPDATE, which TableModelEvent
		// reports as rows 0 to Integer.MAX_VALUE.
		modell.setListe(null);
		assertEquals(0, modell.getRowCount());
		assertEquals(Arrays.asList(TableModelEvent.INSERT + ":2-2", TableModelEvent.DELETE + ":0-0",
				TableModelEvent.UPDATE + ":0-" + Integer.MAX_VALUE), ereignisse);
	}

	@Test
	public void matcherRegeln()
	{
		GlobMatcher glob = new GlobMatcher();
		// Glob patterns are anchored at the start and ignore case: "an" matches "Anna" as a prefix
		// but not "Hanna", which needs a leading "*". A "?" stands for exactly one character, and
		// "." only for itself.
		assertTrue(glob.matches("Anna", "an"));
		assertFalse(glob.matches("Hanna", "an"));
		assertTrue(glob.matches("Hanna", "*an"));
		assertTrue(glob.matches("Anna", "a?n"));
		assertFalse(glob.matches("Ana", "a??n"));
		assertFalse(glob.matches("abc", "a.c"));
		assertTrue(glob.matches("a.c", "a.c"));
		// An empty or null pattern matches anything, and a null value matches "*" but not "?". A
		// non-String value such as 42 is matched by its text.
		assertTrue(glob.matches("x", ""));
		assertTrue(glob.matches("x", null));
		assertTrue(glob.matches(null, "*"));
		assertFalse(glob.matches(null, "?"));
		assertTrue(glob.matches(42, "4"));
		// A null value fails a regular expression; BooleanMatcher matches false against "Nein" and
		// rejects null.
		assertFalse(new RegexpMatcher().matches(null, "a"));
		assertTrue(new BooleanMatcher().matches(false, "Nein"));
		assertFalse(new BooleanMatcher().matches(null, "ja"));
	}
}
