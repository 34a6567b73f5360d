package DE.gardetro.jwammc.swing;

import static DE.gardetro.jwammc.swing.TabellenTestHilfe.*;
import static org.junit.Assert.*;

import DE.gardetro.jwam.gui.command.BeforeEditTableCellCommand;
import DE.gardetro.jwam.gui.command.EditingStoppedCommand;
import DE.gardetro.jwam.tools.bearbeiter.DirtySender;
import DE.gardetro.jwam.util.FieldChange;
import DE.gardetro.jwammc.core.guimanagement.MultiChannelContextImpl;
import DE.gardetro.jwam.domainvalue.DvIntegerPositiv;
import DE.gardetro.jwammc.core.pf.ButtonCellRenderer;
import DE.gardetro.jwammc.core.pf.CellRenderer;
import DE.gardetro.jwammc.core.pf.CheckBoxCellRenderer;
import DE.gardetro.jwammc.core.pf.ComboBoxCellEditor;
import DE.gardetro.jwammc.core.pf.IconCellRenderer;
import DE.gardetro.jwammc.core.pf.MultiLineCellRenderer;
import DE.gardetro.jwammc.core.pf.SplitCellRenderer;
import DE.gardetro.jwammc.core.pf.TextCellRenderer;
import DE.gardetro.jwammc.core.pf.WordWrapCellRenderer;
import DE.gardetro.jwammc.core.pf.DomainValueCellEditor;
import DE.gardetro.jwammc.core.pf.MaxLengthTextEditor;
import DE.gardetro.jwammc.core.pf.PfButton;
import DE.gardetro.jwammc.core.pf.PfEditableTable;
import DE.gardetro.jwammc.core.pf.PfMultiSelectionCellEditor;
import DE.gardetro.jwammc.core.pf.PfPanel;
import DE.gardetro.jwammc.core.pf.PfScrollPane;
import DE.gardetro.jwammc.core.pf.SplitCellEditor;
import DE.gardetro.jwammc.core.pf.TextCellEditor;
import DE.gardetro.jwammc.core.tools.EditableTableBearbeiter;
import DE.gardetro.util.ausfuehrer.Ausfuehrer;

import de.jwam.lang.domainvalue.dvString;
import de.jwamx.technology.iafpf.command.cmdObject;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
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
		}), SwingTestHilfe.aufEdt(() -> {
			PfPanel knoepfe = new PfPanel(new FlowLayout());
			for (String name : new String[] {"Neu", "Loeschen"})
			{
				PfButton knopf = new PfButton();
				knopf.setText(name);
				knopf.setIfName("posten" + name);
				knoepfe.add(knopf);
			}
			return knoepfe;
		}));
	}

	/** Tippt den Text in den laufenden Editor. */
	static void tippe(JTable j, String text)
	{
		SwingTestHilfe.warte("Editor", () -> j.isEditing());
		SwingTestHilfe.aufEdt(() -> ((JTextComponent) j.getEditorComponent()).setText(text));
	}

	@Test
	public void bearbeitenNeuUndLoeschen()
	{
		ZeilenModell modell = new ZeilenModell(new String[] {"Name", "Ort"}, new Object[] {"b", "Bonn"}, new Object[] {"a", "Aachen"});
		PfEditableTable tabelle = SwingTestHilfe.aufEdt(() -> new PfEditableTable(modell));
		MultiChannelContextImpl kontext = zeigeTabelle(tabelle);
		DirtySender fp = new DirtySender()
		{
			public void nutzerHatGeaendert()
			{
				protokoll.add("geaendert");
			}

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
		JTable j = tabelle("posten");
		klickeKopf(j, 0);
		klickeZelle(j, 0, 0, 1);
		tippe(j, "Anna");
		taste(j.getEditorComponent(), KeyEvent.VK_TAB, 0);
		assertEquals("Anna", modell.getListe().get(1)[0]);
		assertEquals(Arrays.asList("vorher 1/0", "geaendert", "Name: a -> Anna", "nachher 1", "vorher 1/1"), protokoll);
		// Neu hängt eine Zeile an und beginnt ihre Bearbeitung; Löschen entfernt die gewählte Zeile.
		protokoll.clear();
		SwingTestHilfe.klicke(SwingTestHilfe.knopf(j.getTopLevelAncestor(), "Neu"));
		assertEquals(3, modell.getListe().size());
		assertEquals("neu", SwingTestHilfe.aufEdt(() -> j.getValueAt(j.getEditingRow(), 0)));
		assertTrue(protokoll.contains("geaendert"));
		protokoll.clear();
		SwingTestHilfe.aufEdt(() -> tabelle.select(0));
		SwingTestHilfe.klicke(SwingTestHilfe.knopf(j.getTopLevelAncestor(), "Loeschen"));
		assertEquals(2, modell.getListe().size());
		assertEquals(Arrays.asList("Anna", "neu"), spalte(j, 0));
		assertTrue(protokoll.contains("geaendert"));
	}

	@Test
	public void jederEditorSchreibtInsModellUngueltigesBleibtOffen()
	{
		ZeilenModell modell = new ZeilenModell(new String[] {"Text", "Max", "Zahl", "Wahl", "Teile"},
				new Object[] {"t", "m", null, "a", null});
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
			return t;
		});
		zeigeTabelle(tabelle);
		JTable j = tabelle("posten");
		Object[] eingaben = {"Text", "abcdef", "42", "c", new String[] {"ab", "cde"}};
		for (int spalte = 0; spalte < eingaben.length; spalte++)
		{
			int s = spalte;
			assertTrue(SwingTestHilfe.aufEdt(() -> tabelle.beginEdit(0, s)));
			SwingTestHilfe.aufEdt(() -> gibEin(j.getEditorComponent(), eingaben[s]));
			assertTrue("Spalte " + s, SwingTestHilfe.aufEdt(() -> tabelle.commitEdit()));
		}
		assertEquals(Arrays.asList("Text", "abc", "42", "c", "ab-cde"), texte(modell.getListe().get(0)));
		// Eine ungültige Zahl wird nicht übernommen, der Editor bleibt offen.
		assertTrue(SwingTestHilfe.aufEdt(() -> tabelle.beginEdit(0, 2)));
		SwingTestHilfe.aufEdt(() -> gibEin(j.getEditorComponent(), "-7x"));
		assertFalse(SwingTestHilfe.aufEdt(() -> tabelle.commitEdit()));
		assertTrue(SwingTestHilfe.aufEdt(() -> j.isEditing()));
		assertEquals("42", String.valueOf(modell.getListe().get(0)[2]));
	}

	private static List<String> texte(Object[] werte)
	{
		List<String> texte = new ArrayList<String>();
		for (Object w : werte)
		{
			texte.add(String.valueOf(w));
		}
		return texte;
	}

	/** Gibt den Wert in die Editorkomponente ein: Text tippen, einen Eintrag wählen oder die Teilfelder füllen. */
	private static void gibEin(Component editor, Object wert)
	{
		if (editor instanceof JTextComponent)
		{
			((JTextComponent) editor).setText((String) wert);
		}
		else if (editor instanceof JComboBox)
		{
			((JComboBox<?>) editor).setSelectedItem(wert);
		}
		else
		{
			String[] teile = (String[]) wert;
			for (int i = 0; i < teile.length; i++)
			{
				int nr = i;
				((JTextComponent) SwingTestHilfe.finde(editor, JTextField.class, f -> f.getParent().getComponentZOrder(f) == nr))
						.setText(teile[i]);
			}
		}
	}

	@Test
	public void mehrfachauswahlUeberDenDialog()
	{
		ZeilenModell modell = new ZeilenModell(new String[] {"Farben"}, new Object[] {new ArrayList<String>()});
		PfEditableTable tabelle = SwingTestHilfe.aufEdt(() -> {
			PfEditableTable t = new PfEditableTable(modell);
			t.setEditable(true);
			PfMultiSelectionCellEditor<String> editor = new PfMultiSelectionCellEditor<String>(t);
			editor.set(Arrays.asList("rot", "gruen", "blau"));
			t.setCellEditor(0, editor);
			t.attachDirtyCommand(new cmdObject()
			{
				@Override
				protected void doExecute()
				{
					protokoll.add("geaendert");
				}
			});
			return t;
		});
		zeigeTabelle(tabelle);
		JTable j = tabelle("posten");
		assertTrue(SwingTestHilfe.aufEdt(() -> tabelle.beginEdit(0, 0)));
		SwingTestHilfe.klicke(SwingTestHilfe.knopf(j, "..."));
		java.awt.Window[] dialog = new java.awt.Window[1];
		SwingTestHilfe.warte("Auswahldialog", () -> {
			for (java.awt.Window w : SwingTestHilfe.sichtbareFenster())
			{
				dialog[0] = w instanceof java.awt.Dialog ? w : dialog[0];
			}
			return dialog[0] != null;
		});
		SwingTestHilfe.klicke(SwingTestHilfe.finde(dialog[0], AbstractButton.class, k -> "Alle Einträge auswählen".equals(k.getToolTipText())));
		SwingTestHilfe.klicke(SwingTestHilfe.knopf(dialog[0], "OK"));
		SwingTestHilfe.warte("Dialog zu", () -> !dialog[0].isShowing());
		assertEquals(Arrays.asList("rot", "gruen", "blau"), modell.getListe().get(0)[0]);
		assertEquals(Arrays.asList("geaendert"), protokoll);
	}

	@Test
	public void gefilterteZeileBehaeltIhreBearbeitbarkeit()
	{
		PfEditableTable tabelle = SwingTestHilfe.aufEdt(() -> {
			PfEditableTable t = new PfEditableTable(new PersonenModell(personen().toArray(new Person[0])));
			t.setEditable(true);
			t.enableFilters(true);
			return t;
		});
		zeigeTabelle(tabelle);
		JTable j = tabelle("posten");
		ListTableTest.filtere(j, 0, "*a");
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
		Object[] werte = {"Text", SYMBOL, Boolean.TRUE, "Los", Arrays.asList("eins", "zwei"), "lange Zeile", dvString.Factory.valueOf("ab-cde")};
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
		String[] gezeigt = SwingTestHilfe.aufEdt(() -> {
			String[] texte = new String[werte.length];
			for (int i = 0; i < werte.length; i++)
			{
				texte[i] = gezeigt(j.prepareRenderer(j.getCellRenderer(0, i), 0, i));
			}
			return texte;
		});
		assertEquals(Arrays.asList("Text", "Icon", "an", "Knopf Knopf", "eins zwei", "lange Zeile", "ab cde"),
				Arrays.asList(gezeigt));
	}

	/** Was die Komponente zeigt: Texte (Zeilenwechsel und Feldgrenzen als Leerzeichen), Icon oder Haken. */
	private static String gezeigt(Component k)
	{
		List<String> teile = new ArrayList<String>();
		if (k instanceof JLabel && ((JLabel) k).getIcon() != null)
		{
			teile.add("Icon");
		}
		if (k instanceof JButton && ((JButton) k).getIcon() != null)
		{
			teile.add("Knopf");
		}
		if (k instanceof JCheckBox)
		{
			teile.add(((JCheckBox) k).isSelected() ? "an" : "aus");
		}
		else if (k instanceof AbstractButton || k instanceof JLabel || k instanceof JTextComponent)
		{
			String text = k instanceof AbstractButton ? ((AbstractButton) k).getText()
					: k instanceof JLabel ? ((JLabel) k).getText() : ((JTextComponent) k).getText();
			if (text != null && !text.trim().isEmpty())
			{
				teile.add(text.replaceAll("<[^>]*>|\n", " ").replaceAll(" +", " ").trim());
			}
		}
		if (k instanceof Container && !(k instanceof JLabel) && !(k instanceof AbstractButton))
		{
			for (Component kind : ((Container) k).getComponents())
			{
				teile.add(gezeigt(kind));
			}
		}
		return String.join(" ", teile).trim();
	}
}
