package DE.gardetro.jwammc.swing;

import static DE.gardetro.jwammc.swing.TabellenTestHilfe.*;
import static org.junit.Assert.*;

import DE.gardetro.jwam.gui.command.BeforeEditTableCellCommand;
import DE.gardetro.jwam.gui.command.EditingStoppedCommand;
import DE.gardetro.jwam.tools.bearbeiter.DirtySender;
import DE.gardetro.jwam.util.FieldChange;
import DE.gardetro.jwammc.core.guimanagement.MultiChannelContextImpl;
import DE.gardetro.jwammc.core.pf.PfButton;
import DE.gardetro.jwammc.core.pf.PfEditableTable;
import DE.gardetro.jwammc.core.pf.PfPanel;
import DE.gardetro.jwammc.core.pf.PfScrollPane;
import DE.gardetro.jwammc.core.pf.TextCellEditor;
import DE.gardetro.jwammc.core.tools.EditableTableBearbeiter;
import DE.gardetro.util.ausfuehrer.Ausfuehrer;

import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;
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
}
