/*
 * Tests the preferences editor, started through its main: picking a look and feel, saving it to a
 * file, resetting it and the save prompt shown on closing. Before each test the storage file is
 * pointed into a temporary folder through the WorkspaceProvider property, the preferences object
 * is removed from DegEnvironment, and the current look and feel and the running tools are
 * recorded. After each test, windows are closed, tools started since then are removed, the
 * preferences and the property are cleared and the look and feel is restored. The save and reset
 * controls must be enabled only while the selection differs from the saved one.
 */
package DE.gardetro.jwammc.core.tools;

import static DE.gardetro.jwammc.swing.SwingTestHilfe.aufEdt;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.findeNamen;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.klicke;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.knopf;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.schliesse;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.schliesseAlleFenster;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.warte;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.warteAufFenster;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import DE.gardetro.jwam.environment.business.WorkspaceProvider;
import DE.gardetro.jwammc.core.hilfe.ToolInfoBoxNG;
import DE.gardetro.util.DegEnvironment;

import de.jwam.handling.environment.Environment;
import de.jwam.handling.toolconstruction.basicconstruction.Tool;
import de.jwam.handling.toolconstruction.basicconstruction.ToolComponentManager;

import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Der Einstellungs-Editor, ueber sein main gestartet: Look-and-Feel waehlen, speichern, zuruecksetzen,
 * beim Schliessen nachfragen.
 */
public class ToolUserPreferencesEditorTest
{
	/**
	 * JUnit deletes this folder after each test, so no stored file carries over into the next one.
	 */
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private File datei;
	private String altesLaf;
	private List<Tool> vorher;

	@Before
	public void vorbereiten()
	{
		datei = new File(temp.getRoot(), "einstellungen");
		// The property is set before any editor starts, so every load and store in the test uses
		// this file.
		System.setProperty(WorkspaceProvider.DATEI_PROPERTY, datei.getPath());
		// Any preferences left in memory by earlier tests are dropped, so the editor starts from
		// the current look and feel.
		entferneEinstellungen();
		altesLaf = UIManager.getLookAndFeel().getClass().getName();
		// A snapshot of the running tools at this moment; aufraeumen removes only tools that are
		// not in it, so tools started elsewhere are left alone.
		vorher = Arrays.asList(ToolComponentManager.instance().runningTools());
	}

	@After
	public void aufraeumen() throws Exception
	{
		schliesseAlleFenster();
		for (Tool tool : ToolComponentManager.instance().runningTools())
		{
			if (!vorher.contains(tool))
			{
				ToolComponentManager.instance().remove(tool);
			}
		}
		entferneEinstellungen();
		System.clearProperty(WorkspaceProvider.DATEI_PROPERTY);
		aufEdt(() -> {
			UIManager.setLookAndFeel(altesLaf);
			return null;
		});
	}

	@Test
	public void speichernWendetAnUndWirdBeimNaechstenStartGelesen() throws Exception
	{
		// An info box is opened first only so that its OK button can show whether saving also
		// restyles windows that are already open.
		aufEdt(() -> {
			ToolInfoBoxNG.main(new String[0]);
			return null;
		});
		AbstractButton infoOk = knopf(warteAufFenster("Info"), "OK");
		Window fenster = starte();
		JComboBox<?> combo = findeNamen(fenster, JComboBox.class, "lookAndFeelSelection");
		UIManager.LookAndFeelInfo[] lafs = UIManager.getInstalledLookAndFeels();
		List<Object> namen = new ArrayList<Object>();
		for (int i = 0; i < combo.getItemCount(); i++)
		{
			namen.add(combo.getItemAt(i));
		}
		// The combo holds exactly one entry per installed look and feel, none of them the plain
		// name Nimbus, and its index maps straight into getInstalledLookAndFeels, which the next
		// assertion relies on.
		assertFalse(namen.contains("Nimbus"));
		assertEquals(lafs.length, namen.size());
		assertEquals(altesLaf, lafs[combo.getSelectedIndex()].getClassName());
		assertAenderbar(fenster, false);

		// Picks an index other than the current one: 0 gives 1 and anything else gives 0, so for
		// example a selection of 2 gives 0. This needs at least two installed look and feels.
		int neu = combo.getSelectedIndex() == 0 ? 1 : 0;
		String neuesLaf = lafs[neu].getClassName();
		// The class of the OK button's UI delegate is stored; once it differs, the new look and
		// feel has reached windows that were already open.
		Class<?> alteUi = infoOk.getUI().getClass();
		aufEdt(() -> combo.setSelectedIndex(neu));
		assertAenderbar(fenster, true);
		// The toolbar Speichern button must apply the new look and feel, write the file and
		// disable the save and reset controls again.
		klicke(findeNamen(fenster, AbstractButton.class, "tbSpeichern"));
		warte("Look-and-Feel angewendet", () -> UIManager.getLookAndFeel().getClass().getName().equals(neuesLaf)
			&& infoOk.getUI().getClass() != alteUi);
		assertAenderbar(fenster, false);
		assertTrue(datei.isFile());
		Tool editor = laufendes(ToolUserPreferencesEditor.class);

		klicke(knopf(fenster, "Schließen"));
		warte("Editor geschlossen", () -> !fenster.isDisplayable());
		assertFalse(Arrays.asList(ToolComponentManager.instance().runningTools()).contains(editor));

		// The in-memory preferences and the old look and feel are restored, so the second editor
		// can only get the new index from the file, through loadImpl.
		entferneEinstellungen();
		aufEdt(() -> {
			UIManager.setLookAndFeel(altesLaf);
			return null;
		});
		new WorkspaceProvider().loadImpl(Environment.instance().workspace());
		Window wieder = starte();
		assertEquals(neu, (int) aufEdt(() -> findeNamen(wieder, JComboBox.class, "lookAndFeelSelection")
			.getSelectedIndex()));
	}

	/**
	 * Checks the editor's responses to a pending change: reset restores the old index, Abbrechen
	 * in the prompt keeps the editor open with the change still pending, Nein closes it without
	 * writing, and Ja writes the chosen class name.
	 */
	@Test
	public void schliessenMitUngespeicherterWahlFragtNach()
	{
		Window fenster = starte();
		JComboBox<?> combo = findeNamen(fenster, JComboBox.class, "lookAndFeelSelection");
		int alt = combo.getSelectedIndex();
		int neu = alt == 0 ? 1 : 0;
		aufEdt(() -> combo.setSelectedIndex(neu));
		klicke(knopf(fenster, "Zurücksetzen"));
		assertEquals(alt, combo.getSelectedIndex());
		assertAenderbar(fenster, false);

		aufEdt(() -> combo.setSelectedIndex(neu));
		klicke(knopf(fenster, "Schließen"));
		// The prompt is found by its title, Einstellungen speichern, and cancelled, so the editor
		// must stay open and remain changeable.
		klicke(knopf(warteAufFenster("Einstellungen speichern"), "Abbrechen"));
		assertTrue(fenster.isShowing());
		assertAenderbar(fenster, true);

		schliesse(fenster);
		klicke(knopf(warteAufFenster("Einstellungen speichern"), "Nein"));
		warte("Editor geschlossen", () -> !fenster.isDisplayable());
		// Nein writes nothing, so the file that this test points to was never created.
		assertFalse(datei.exists());

		Window zweites = starte();
		JComboBox<?> combo2 = findeNamen(zweites, JComboBox.class, "lookAndFeelSelection");
		// The second editor shows the old index, because nothing was saved.
		assertEquals(alt, combo2.getSelectedIndex());
		aufEdt(() -> combo2.setSelectedIndex(neu));
		schliesse(zweites);
		klicke(knopf(warteAufFenster("Einstellungen speichern"), "Ja"));
		warte("Editor geschlossen", () -> !zweites.isDisplayable());
		assertTrue(datei.isFile());
		// After Ja, the map stored under preferences in DegEnvironment holds the chosen class name
		// under LookAndFeelSetter.LAF; toString is used because the assertion does not rely on the
		// value's type.
		Map<?, ?> einstellungen = (Map<?, ?>) DegEnvironment.getEnv().getEnvObject("preferences");
		assertEquals(UIManager.getInstalledLookAndFeels()[neu].getClassName(),
			einstellungen.get(LookAndFeelSetter.LAF).toString());
	}

	@Test
	public void nichtSerialisierbarerWertLaesstDieGespeichertenEinstellungenStehen() throws Exception
	{
		// The first store, with only the look and feel, succeeds; adding a plain Object then makes
		// the second store throw IOException, and reloading must still yield the first content.
		HashMap<String, Object> einstellungen = new HashMap<String, Object>();
		einstellungen.put(LookAndFeelSetter.LAF, altesLaf);
		DegEnvironment.getEnv().addEnvObject("preferences", einstellungen);
		WorkspaceProvider provider = new WorkspaceProvider();
		provider.storeImpl(Environment.instance().workspace());
		einstellungen.put("fenster", new Object());
		assertThrows(IOException.class, () -> provider.storeImpl(Environment.instance().workspace()));

		// Preferences are removed from memory before loading, so the value read back can only come
		// from the file.
		entferneEinstellungen();
		provider.loadImpl(Environment.instance().workspace());
		Map<?, ?> geladen = (Map<?, ?>) DegEnvironment.getEnv().getEnvObject("preferences");
		assertEquals(altesLaf, geladen.get(LookAndFeelSetter.LAF));
	}

	/**
	 * Runs the editor's main and waits for its window titled Einstellungen; each call opens a new
	 * editor.
	 */
	private static Window starte()
	{
		aufEdt(() -> {
			ToolUserPreferencesEditor.main(new String[0]);
			return null;
		});
		return warteAufFenster("Einstellungen");
	}

	private static void assertAenderbar(Window fenster, boolean aenderbar)
	{
		// All four save and reset controls, in the menu and in the toolbar, must share the
		// expected enabled state; each one's name is the failure message.
		for (String name : new String[] {"menuSpeichern", "tbSpeichern", "menuZuruecksetzen", "tbZuruecksetzen"})
		{
			assertEquals(name, aenderbar, aufEdt(() -> findeNamen(fenster, AbstractButton.class, name).isEnabled()));
		}
	}

	/**
	 * Returns the first running tool of the class, or throws AssertionError naming the class when
	 * none runs.
	 */
	private static Tool laufendes(Class<?> typ)
	{
		for (Tool tool : ToolComponentManager.instance().runningTools())
		{
			if (typ.isInstance(tool))
			{
				return tool;
			}
		}
		throw new AssertionError(typ.getSimpleName() + " laeuft nicht");
	}

	private static void entferneEinstellungen()
	{
		// The stored object is looked up first, because removeEnvObject is given the object itself
		// and not its key.
		DegEnvironment.getEnv().removeEnvObject(DegEnvironment.getEnv().getEnvObject("preferences"));
	}
}
