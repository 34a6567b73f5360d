/*
 * Checks the Swing look-and-feel support in two steps: the list of look and feels it offers, then
 * applying the stored choice to running tools. The test starts a minimal tool with one button and
 * stores TestOptik under "LookAndFeel" in the "preferences" environment object. It then calls
 * setLookAndFeelsOnAllTools and waits for the button's UI to become BasicButtonUI. setUp records
 * the current look and feel and the preferences object, and tearDown closes the tool and restores
 * both.
 */
package DE.gardetro.jwammc.swing;

import static DE.gardetro.jwammc.swing.SwingTestHilfe.aufEdt;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.knopf;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.registriereSwing;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.schliesseAlleFenster;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.warte;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import DE.gardetro.jwam.tools.FpObject;
import DE.gardetro.jwam.tools.ToolObject;
import DE.gardetro.jwammc.core.guimanagement.MultiChannelContextImpl;
import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.ILookAndFeelSupport;
import DE.gardetro.jwammc.core.pf.PfButton;
import DE.gardetro.jwammc.core.pf.PfRootPane;
import DE.gardetro.util.DegEnvironment;

import de.jwam.handling.toolconstruction.basicconstruction.dvToolDescription;
import de.jwam.lang.domainvalue.dvString;

import java.awt.FlowLayout;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.UIManager;
import javax.swing.UIManager.LookAndFeelInfo;
import javax.swing.plaf.basic.BasicButtonUI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Look and Feel: die Liste mit den Zusatz-Look-and-Feels aus der Konfig und ohne Nimbus, und das
 * gespeicherte Look-and-Feel auf allen laufenden Werkzeugen.
 */
public class SwingLookAndFeelSupportTest
{
	/** Ein Werkzeug mit einem Knopf im Fenster. */
	private static class Werkzeug extends ToolObject
	{
		/**
		 * Kept so the test can reach the root's Swing component and find the button in it.
		 */
		private PfRootPane wurzel;

		@Override
		public boolean canStartWithoutMaterial()
		{
			// Lets start() run although the tool is given no material.
			return true;
		}

		@Override
		protected Class functionalityType()
		{
			return FpObject.class;
		}

		@Override
		protected void doEquip()
		{
			setFunctionality(new FpObject(this)
			{
			});
			wurzel = new PfRootPane(new FlowLayout());
			wurzel.add(new PfButton("Knopf"));
			setContext(new MultiChannelContextImpl(wurzel));
		}

		public dvToolDescription toolDescription()
		{
			return null;
		}
	}

	private String vorherigeOptik;

	private Object vorherigeEinstellungen;

	private Werkzeug werkzeug;

	@Before
	public void setUp()
	{
		registriereSwing();
		vorherigeOptik = UIManager.getLookAndFeel().getClass().getName();
		// Stored as found, null included, and put back unchanged in tearDown.
		vorherigeEinstellungen = DegEnvironment.getEnv().getEnvObject("preferences");
	}

	@After
	public void tearDown() throws Exception
	{
		// Null when the test failed before creating the tool.
		if (werkzeug != null)
		{
			aufEdt(werkzeug::handleCloseRequest);
		}
		DegEnvironment.getEnv().addEnvObject("preferences", vorherigeEinstellungen);
		// Callable form because setLookAndFeel throws checked exceptions.
		aufEdt(() -> {
			UIManager.setLookAndFeel(vorherigeOptik);
			return null;
		});
		schliesseAlleFenster();
	}

	@Test
	public void listeUndGespeicherteOptikAufAllenWerkzeugen()
	{
		ILookAndFeelSupport optik = ComponentFactory.getInstance().createLookAndFeelSupport();
		Set<String> namen = new HashSet<String>();
		for (LookAndFeelInfo info : optik.getLookAndFeelInfos())
		{
			namen.add(info.getName() + "=" + info.getClassName());
		}
		// Entries are compared as "name=class" strings. The Nimbus check searches the whole set's
		// text, so it matches a name or a class name.
		assertTrue(namen.toString(), namen.contains("Testoptik=" + TestOptik.class.getName()));
		assertTrue(namen.toString(), namen.contains("Metal=" + UIManager.getCrossPlatformLookAndFeelClassName()));
		assertFalse(namen.toString(), namen.toString().contains("Nimbus"));

		werkzeug = new Werkzeug();
		aufEdt(() -> {
			werkzeug.equip();
			werkzeug.start();
		});
		AbstractButton knopf = knopf(aufEdt(() -> werkzeug.wurzel.getComponent()), "Knopf");
		// The classes are compared exactly, so any UI class other than BasicButtonUI passes here;
		// the later wait therefore shows the switch actually happened.
		assertFalse(knopf.getUI().getClass() == BasicButtonUI.class);

		HashMap<String, Object> einstellungen = new HashMap<String, Object>();
		einstellungen.put("LookAndFeel", dvString.Factory.valueOf(TestOptik.class.getName()));
		DegEnvironment.getEnv().addEnvObject("preferences", einstellungen);
		optik.setLookAndFeelsOnAllTools();
		warte("Knopf in der neuen Optik", () -> knopf.getUI().getClass() == BasicButtonUI.class);
		assertEquals("Testoptik", aufEdt(() -> UIManager.getLookAndFeel().getName()));
	}
}
