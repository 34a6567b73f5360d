package DE.gardetro.jwammc.swing;

import static DE.gardetro.jwammc.swing.TabellenTestHilfe.*;
import static org.junit.Assert.*;

import DE.gardetro.allg.Konfig;
import DE.gardetro.allg.KonfigFactory;
import DE.gardetro.jwam.gui.command.BeforeEditTableCellCommand;
import DE.gardetro.jwam.gui.command.EditingStoppedCommand;
import DE.gardetro.jwam.gui.command.TraverseCellCommand;
import DE.gardetro.jwam.gui.interaction.IfTable;
import DE.gardetro.jwam.gui.interfaces.Filterable;
import DE.gardetro.jwam.tools.bearbeiter.FpObjectBearbeiterNG;
import DE.gardetro.jwam.util.FieldChange;
import DE.gardetro.jwammc.core.guimanagement.MultiChannelContextImpl;
import DE.gardetro.jwammc.core.pf.DomainValueCellEditor;
import DE.gardetro.jwammc.core.pf.FilterableTableModel;
import DE.gardetro.jwammc.core.pf.PfScrollPane;
import DE.gardetro.jwammc.core.pf.PfTable;
import DE.gardetro.jwammc.core.pf.PfTableFilterComponent;
import DE.gardetro.jwammc.core.pf.PfTableKorrektur;
import DE.gardetro.jwammc.core.pf.TableModelMitSpaltenEnum;
import DE.gardetro.jwammc.core.tools.TableBearbeiter;
import DE.gardetro.util.DifferenceList;
import DE.gardetro.util.ausfuehrer.Ausfuehrer;

import de.jwam.lang.domainvalue.dvString;
import de.jwamx.technology.iafpf.command.cmdObject;
import de.jwamx.technology.iafpf.command.cmdSelect;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * J18: PfTable und PfTableKorrektur mit Bearbeiter, Filterleiste und Spalten aus der Konfig.
 */
public class KlassischeTabellenTest
{
	private final List<String> protokoll = new ArrayList<String>();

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
			p.name = s == Spalte.NAME ? (String) wert : p.name;
			return s == Spalte.NAME;
		}
	}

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
					protokoll.add("weiter " + getNextRow() + "/" + getNextColumn());
				}
			});
			return t;
		});
		MultiChannelContextImpl kontext = zeige(SwingTestHilfe.aufEdt(() -> new PfScrollPane(tabelle)),
				SwingTestHilfe.aufEdt(() -> knoepfe("personen")));
		FpObjectBearbeiterNG fp = new FpObjectBearbeiterNG(() -> {}) {};
		DifferenceList<Person> liste = new DifferenceList<Person>();
		liste.addAll(personen());
		SwingTestHilfe.aufEdt(() -> {
			TableBearbeiter<Person> b = new TableBearbeiter<Person>(kontext, fp, "personen", new Ausfuehrer(null), Person.class);
			b.setListe(liste);
			b.setEnabled(true);
		});
		JTable j = tabelle("personen");
		assertEquals("Name", SwingTestHilfe.aufEdt(() -> j.getColumnName(0)).replaceAll("<[^>]*>|&nbsp;", ""));
		assertEquals(60, (int) SwingTestHilfe.aufEdt(() -> j.getColumnModel().getColumn(1).getPreferredWidth()));
		// Ein Klick beginnt die Bearbeitung, Tab übernimmt den Wert und springt weiter.
		klickeZelle(j, 1, 0, 1);
		tippe(j, "Anja");
		taste(j.getEditorComponent(), KeyEvent.VK_TAB, 0);
		assertEquals("Anja", liste.get(1).name);
		assertTrue(fp.isGeaendert());
		assertEquals(Arrays.asList("Typ 0 Name: anna -> Name: Anja", "weiter 1/1"), protokoll);
		assertEquals(1, (int) SwingTestHilfe.aufEdt(() -> j.getEditingColumn()));
		SwingTestHilfe.klicke(SwingTestHilfe.knopf(j.getTopLevelAncestor(), "Neu"));
		assertEquals("5 5", liste.size() + " " + SwingTestHilfe.aufEdt(() -> j.getRowCount()));
		SwingTestHilfe.aufEdt(() -> tabelle.select(0));
		SwingTestHilfe.klicke(SwingTestHilfe.knopf(j.getTopLevelAncestor(), "Loeschen"));
		assertEquals(4, liste.size());
		assertEquals("Anja", SwingTestHilfe.aufEdt(() -> j.getValueAt(0, 0)));
	}

	@Test
	public void einfacheTabelleWaehlenAktivierenBearbeiten()
	{
		ZeilenModell modell = new ZeilenModell(new String[] {"Name"}, new Object[] {"b"}, new Object[] {"a"});
		PfTable tabelle = SwingTestHilfe.aufEdt(() -> new PfTable(modell));
		MultiChannelContextImpl kontext = zeige(SwingTestHilfe.aufEdt(() -> {
			tabelle.setIfName("orte");
			tabelle.attachSelectCommand(new cmdSelect()
			{
				@Override
				protected void doExecute()
				{
					protokoll.add("gewaehlt " + tabelle.selectedIndex());
				}
			});
			tabelle.attachActivateCommand((cmdObject) merke(protokoll, "aktiviert"));
			return new PfScrollPane(tabelle);
		}));
		SwingTestHilfe.aufEdt(() -> {
			IfTable t = (IfTable) kontext.interactionForm(IfTable.class, "orte");
			t.attachBeforeEditTableCellCommand(new BeforeEditTableCellCommand()
			{
				@Override
				protected void doExecute()
				{
					protokoll.add("vorher " + getEditingRow() + "/" + getEditingColumn());
				}
			});
			t.attachEditingStoppedCommand(new EditingStoppedCommand()
			{
				@Override
				protected void doExecute()
				{
					protokoll.add("nachher " + getEditingRow());
				}
			});
		});
		// Sortiert zeigt Zeile 0 das Element 1 der Liste.
		JTable j = tabelle("orte");
		klickeKopf(j, 0);
		klickeZelle(j, 0, 0, 2);
		SwingTestHilfe.aufEdt(() -> tabelle.setEditable(true));
		SwingTestHilfe.aufEdt(() -> j.editCellAt(0, 0));
		tippe(j, "Anna");
		SwingTestHilfe.aufEdt(() -> tabelle.commitEdit());
		assertEquals("Anna", modell.getListe().get(1)[0]);
		assertEquals(Arrays.asList("gewaehlt 1", "aktiviert", "vorher 1/0", "nachher 1"), ohneWiederholung(protokoll));
	}

	@Test
	public void filterleisteSpaltenbreiteUndZeilenaenderungen()
	{
		ZeilenModell zeilen = new ZeilenModell(new String[] {"Ort", "Name"}, new Object[] {dvString.Factory.valueOf("Bonn"), "b"},
				new Object[] {dvString.Factory.valueOf("Aachen"), "a"}, new Object[] {dvString.Factory.valueOf("Bonn"), "c"});
		FilterableTableModel<Object[]> modell = new FilterableTableModel<Object[]>(zeilen);
		PfTableKorrektur tabelle = SwingTestHilfe.aufEdt(() -> {
			PfTableKorrektur t = new PfTableKorrektur(modell);
			t.setIfName("orte");
			t.setFeldName("Orte");
			t.addFieldChangeListener(fc -> protokoll.add("Typ " + fc.getTyp()));
			return t;
		});
		PfTableFilterComponent<Object[]> filter = SwingTestHilfe.aufEdt(() -> {
			PfTableFilterComponent<Object[]> f = new PfTableFilterComponent<Object[]>(
					new Filterable[] {new DomainValueCellEditor(dvString.Factory.instance()), null}, tabelle, modell);
			f.setIfName("filter");
			tabelle.addResizeCellListener(f);
			return f;
		});
		zeige(SwingTestHilfe.aufEdt(() -> new PfScrollPane(tabelle)),
				SwingTestHilfe.aufEdt(() -> filter.getButtonPanel(PfTableFilterComponent.HORIZONTAL_ORIENTATION)),
				filter);
		JTable j = tabelle("orte");
		Window fenster = SwingUtilities.getWindowAncestor(j);
		SwingTestHilfe.klicke(SwingTestHilfe.knopf(fenster, "Filter einblenden"));
		JTextField feld = SwingTestHilfe.finde(SwingTestHilfe.findeNamen(fenster, JComponent.class, "filter"), JTextField.class, f -> true);
		SwingTestHilfe.aufEdt(() -> feld.setText("Bonn"));
		SwingTestHilfe.klicke(SwingTestHilfe.knopf(fenster, "Anwenden"));
		assertEquals(Arrays.asList("b", "c"), spalte(j, 1));
		SwingTestHilfe.aufEdt(() -> feld.setText("Köln"));
		SwingTestHilfe.klicke(SwingTestHilfe.knopf(fenster, "Anwenden"));
		assertEquals(0, (int) SwingTestHilfe.aufEdt(() -> j.getRowCount()));
		SwingTestHilfe.klicke(SwingTestHilfe.knopf(fenster, "Zurücksetzen"));
		assertEquals(Arrays.asList("b", "a", "c"), spalte(j, 1));
		assertEquals("", SwingTestHilfe.aufEdt(() -> feld.getText()));
		// Eine breiter gezogene Spalte zieht ihr Filterfeld mit.
		SwingTestHilfe.aufEdt(() -> {
			j.getTableHeader().setResizingColumn(j.getColumnModel().getColumn(0));
			j.getColumnModel().getColumn(0).setWidth(150);
			j.getTableHeader().setResizingColumn(null);
		});
		assertEquals(150, (int) SwingTestHilfe.aufEdt(() -> feld.getPreferredSize().width));
		// Eine neue Zeile meldet sich beim Verlassen mit Typ 1, eine entfernte liefert Typ 2.
		Object[] neu = {dvString.Factory.valueOf("Essen"), "e"};
		SwingTestHilfe.aufEdt(() -> {
			zeilen.getListe().add(neu);
			tabelle.rowAdded(neu);
		});
		klickeZelle(j, 0, 1, 1);
		Object[] weg = zeilen.getListe().get(0);
		FieldChange entfernt = SwingTestHilfe.aufEdt(() -> {
			zeilen.getListe().remove(weg);
			return tabelle.rowRemoved(weg, 0);
		});
		assertEquals("2", entfernt.getTyp());
		assertEquals(Arrays.asList("Typ 1"), protokoll);
	}
}
