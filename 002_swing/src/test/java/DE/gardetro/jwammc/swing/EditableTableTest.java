package DE.gardetro.jwammc.swing;

import static DE.gardetro.jwammc.swing.TabellenTestHilfe.*;
import static org.junit.Assert.*;

import DE.gardetro.jwam.domainvalue.DvIntegerPositiv;
import DE.gardetro.jwam.gui.command.BeforeEditTableCellCommand;
import DE.gardetro.jwam.gui.command.EditingStoppedCommand;
import DE.gardetro.jwam.tools.bearbeiter.FpObjectBearbeiterNG;
import DE.gardetro.jwam.tools.bearbeiter.DirtySender;
import DE.gardetro.jwam.util.FieldChange;
import DE.gardetro.jwammc.core.guimanagement.MultiChannelContextImpl;
import DE.gardetro.jwammc.core.pf.ButtonCellRenderer;
import DE.gardetro.jwammc.core.pf.CellRenderer;
import DE.gardetro.jwammc.core.pf.CheckBoxCellRenderer;
import DE.gardetro.jwammc.core.pf.ComboBoxCellEditor;
import DE.gardetro.jwammc.core.pf.DomainValueCellEditor;
import DE.gardetro.jwammc.core.pf.IconCellRenderer;
import DE.gardetro.jwammc.core.pf.MaxLengthTextEditor;
import DE.gardetro.jwammc.core.pf.MultiLineCellRenderer;
import DE.gardetro.jwammc.core.pf.PfEditableTable;
import DE.gardetro.jwammc.core.pf.PfMultiSelectionCellEditor;
import DE.gardetro.jwammc.core.pf.PfScrollPane;
import DE.gardetro.jwammc.core.pf.SplitCellEditor;
import DE.gardetro.jwammc.core.pf.SplitCellRenderer;
import DE.gardetro.jwammc.core.pf.TextCellEditor;
import DE.gardetro.jwammc.core.pf.TextCellRenderer;
import DE.gardetro.jwammc.core.pf.WordWrapCellRenderer;
import DE.gardetro.jwammc.core.tools.EditableTableBearbeiter;
import DE.gardetro.util.ausfuehrer.Ausfuehrer;

import de.jwam.lang.domainvalue.dvString;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * J17: PfEditableTable mit ihren Editoren und Renderern, bedient wie von einem Benutzer.
 */
public class EditableTableTest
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

	/** Zeigt die Tabelle "posten" mit den Knöpfen Neu und Löschen. */
	private MultiChannelContextImpl zeigeTabelle(PfEditableTable tabelle)
	{
		return zeige(SwingTestHilfe.aufEdt(() -> {
			tabelle.setIfName("posten");
			return new PfScrollPane(tabelle);
		}), SwingTestHilfe.aufEdt(() -> knoepfe("posten")));
	}

	@Test
	public void bearbeitenNeuUndLoeschen()
	{
		ZeilenModell modell = new ZeilenModell(new String[] {"Name", "Ort"}, new Object[] {"b", "Bonn"}, new Object[] {"a", "Aachen"});
		PfEditableTable tabelle = SwingTestHilfe.aufEdt(() -> new PfEditableTable(modell));
		MultiChannelContextImpl kontext = zeigeTabelle(tabelle);
		DirtySender fp = new FpObjectBearbeiterNG(() -> {})
		{
			@Override
			public void nutzerHatGeaendert(FieldChange fc)
			{
				protokoll.add(fc.getFeldName() + ": " + fc.getAlterWert() + " -> " + fc.getNeuerWert());
			}
		};
		SwingTestHilfe.aufEdt(() -> {
			tabelle.setCellEditor(0, new TextCellEditor());
			new EditableTableBearbeiter<Object[]>(kontext, fp, "posten", new Ausfuehrer(null), Object[].class, true)
			{
				@Override
				protected Object[] newObject()
				{
					return new Object[] {"neu", null};
				}

				@Override
				protected void beforeCellEdit(BeforeEditTableCellCommand cmd)
				{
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
		klickeKopf(j, 0);
		klickeZelle(j, 0, 0, 1);
		tippe(j, "Anna");
		taste(j.getEditorComponent(), KeyEvent.VK_TAB, 0);
		assertEquals("Anna", modell.getListe().get(1)[0]);
		assertEquals(Arrays.asList("vorher 1/0", "Name: a -> Anna", "nachher 1", "vorher 1/1"), protokoll);
		assertTrue(((FpObjectBearbeiterNG) fp).isGeaendert());
		SwingTestHilfe.klicke(SwingTestHilfe.knopf(j.getTopLevelAncestor(), "Neu"));
		assertEquals(3, modell.getListe().size());
		assertEquals("neu", SwingTestHilfe.aufEdt(() -> j.getValueAt(j.getEditingRow(), 0)));
		((FpObjectBearbeiterNG) fp).setGeaendert(false);
		SwingTestHilfe.aufEdt(() -> tabelle.select(0));
		SwingTestHilfe.klicke(SwingTestHilfe.knopf(j.getTopLevelAncestor(), "Loeschen"));
		assertEquals(Arrays.asList("Anna", "neu"), spalte(j, 0));
		assertTrue(((FpObjectBearbeiterNG) fp).isGeaendert());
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
		SwingTestHilfe.klicke(SwingTestHilfe.knopf(j, "..."));
		Window[] dialog = new Window[1];
		SwingTestHilfe.warte("Auswahldialog", () -> {
			for (Window w : SwingTestHilfe.sichtbareFenster())
			{
				dialog[0] = w instanceof Dialog ? w : dialog[0];
			}
			return dialog[0] != null;
		});
		SwingTestHilfe.klicke(SwingTestHilfe.finde(dialog[0], AbstractButton.class, k -> "Alle Einträge auswählen".equals(k.getToolTipText())));
		SwingTestHilfe.klicke(SwingTestHilfe.knopf(dialog[0], "OK"));
		SwingTestHilfe.warte("Dialog zu", () -> !dialog[0].isShowing());
		assertEquals("[Text, abc, 42, c, ab-cde, [rot, gruen, blau]]", Arrays.deepToString(modell.getListe().get(0)));
		assertTrue(protokoll.contains("geaendert"));
	}

	/** Gibt den Wert ein: Text tippen, einen Eintrag wählen oder die Teilfelder füllen. */
	private static void gibEin(Component editor, Object wert)
	{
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
		filtere(j, 0, "*a");
		assertEquals(Arrays.asList("*a", "anna", "Carla", "Dora"), spalte(j, 0));
		// Carla ist aktiv und darf nicht bearbeitet werden, auch wenn über ihr Zeilen weggefiltert sind.
		assertFalse(SwingTestHilfe.aufEdt(() -> tabelle.beginEdit(2, 0)));
		assertTrue(SwingTestHilfe.aufEdt(() -> tabelle.beginEdit(3, 0)));
	}

	@Test
	public void jederRendererZeigtSeinenWert()
	{
		CellRenderer[] renderer = SwingTestHilfe.aufEdt(() -> new CellRenderer[] {new TextCellRenderer(), new IconCellRenderer(),
				new CheckBoxCellRenderer(), new ButtonCellRenderer(), new MultiLineCellRenderer(), new WordWrapCellRenderer(),
				new SplitCellRenderer(dvString.Factory.instance(), new int[] {2, 3}, "-")});
		Object[] werte = {"Text", SYMBOL, true, "Los", Arrays.asList("eins", "zwei"), "lange Zeile", dvString.Factory.valueOf("ab-cde")};
		String[] spalten = new String[werte.length];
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
				texte.add(gezeigt(j.prepareRenderer(j.getCellRenderer(0, i), 0, i)).replaceAll(" +", " ").trim());
			}
			return texte;
		});
		assertEquals(Arrays.asList("Text", "Icon", "an", "Knopf Knopf", "eins zwei", "lange Zeile", "ab cde"), gezeigt);
	}

	/** Was die Komponente zeigt: Text ohne HTML, Icon, Haken, Knöpfe; bei Behältern das der Kinder. */
	private static String gezeigt(Component k)
	{
		if (k instanceof JCheckBox)
		{
			return ((JCheckBox) k).isSelected() ? "an" : "aus";
		}
		if (k instanceof AbstractButton)
		{
			return "Knopf";
		}
		if (k instanceof JLabel && ((JLabel) k).getIcon() != null)
		{
			return "Icon";
		}
		if (k instanceof JLabel || k instanceof JTextComponent)
		{
			String text = k instanceof JLabel ? ((JLabel) k).getText() : ((JTextComponent) k).getText();
			return text == null ? "" : text.replaceAll("<[^>]*>|\\n", " ");
		}
		String text = "";
		for (Component kind : ((Container) k).getComponents())
		{
			text += " " + gezeigt(kind);
		}
		return text;
	}
}
