/*
 * Drives the info box through its two entry points and checks what it shows. The first test starts
 * it alone through main, reads its labels by component name, copies its text to the system
 * clipboard and closes it with OK. The second opens it from a folder viewer's Info button and
 * checks that it then describes that viewer. Both tests find the running box through
 * ToolComponentManager and check that closing it removes it from the running tools, while the
 * viewer stays running until it is closed.
 */
package DE.gardetro.jwammc.core.hilfe;

import static DE.gardetro.jwammc.swing.SwingTestHilfe.aufEdt;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.finde;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.findeNamen;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.klicke;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.knopf;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.registriereSwing;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.schliesse;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.schliesseAlleFenster;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.warte;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.warteAufFenster;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import DE.gardetro.jwam.tools.desktop.Ordner;
import DE.gardetro.jwammc.core.tools.ToolContainerViewer;

import de.jwam.handling.toolconstruction.basicconstruction.Tool;
import de.jwam.handling.toolconstruction.basicconstruction.ToolComponentManager;

import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.util.Arrays;

import javax.swing.JLabel;

import org.junit.After;
import org.junit.Test;

/**
 * Die Info-Box, allein ueber ihr main gestartet und aus dem Hilfe-Menue eines Ordner-Betrachters.
 */
public class ToolInfoBoxNGTest
{
	@After
	public void aufraeumen()
	{
		schliesseAlleFenster();
	}

	@Test
	public void alleinGestartetZeigtKopiertUndSchliesst() throws Exception
	{
		aufEdt(() -> {
			ToolInfoBoxNG.main(new String[0]);
			return null;
		});
		// The window is awaited by its title before any label is read, since it may not be open
		// yet when main returns.
		Window fenster = warteAufFenster("Info");
		assertEquals("Info", text(fenster, "titel"));
		assertTrue(text(fenster, "anschrift").contains("Postleitzahl und Ort"));
		assertNotNull("Logo", finde(fenster, JLabel.class, l -> l.getIcon() != null));
		assertEquals("InfoBox", text(fenster, "werkzeugInfo"));
		assertEquals("keine Angaben vorhanden", text(fenster, "bausteinInfo"));
		// The box is looked up while it is open, so that after closing the test can check this
		// exact instance.
		Tool infoBox = laufendes(ToolInfoBoxNG.class);

		klicke(knopf(fenster, "Kopieren"));
		// Without a host tool, the copied text is a leading newline, the three address lines, then
		// the tool and component lines with the box's own values, all joined by newlines.
		assertEquals("\nAnschrift\nStraße und Hausnummer\nPostleitzahl und Ort\n"
			+ "Werkzeug: InfoBox\nBaustein: keine Angaben vorhanden", aufEdt(() -> Toolkit.getDefaultToolkit()
			.getSystemClipboard().getData(DataFlavor.stringFlavor)));

		klicke(knopf(fenster, "OK"));
		// The click's effect is awaited first; only after the window stops being displayable does
		// the running-tool check mean anything.
		warte("Info-Box geschlossen", () -> !fenster.isDisplayable());
		assertTrue(!laeuft(infoBox));
	}

	@Test
	public void ausDemOrdnerBetrachterZeigtDessenWerkzeug()
	{
		registriereSwing();
		ToolContainerViewer betrachter = aufEdt(() -> {
			ToolContainerViewer tool = new ToolContainerViewer();
			tool.equip();
			// Starting without material must throw IllegalStateException: fail ends the test if
			// start returns normally, and the empty catch accepts the expected exception.
			try
			{
				tool.start();
				fail("Start ohne Material");
			}
			catch (IllegalStateException erwartet)
			{
			}
			tool.setMaterial(new Ordner("Projekte"), null);
			tool.start();
			return tool;
		});
		// The viewer's window carries the folder's name as its title.
		Window ordner = warteAufFenster("Projekte");
		klicke(knopf(ordner, "Info"));
		Window fenster = warteAufFenster("Info");
		// Opened from the viewer, the box reports the viewer's tool name and its component class
		// instead of its own defaults.
		assertEquals("ContainerViewer", text(fenster, "werkzeugInfo"));
		assertEquals("DE.gardetro.jwammc.core.tools.FpContainerViewer", text(fenster, "bausteinInfo"));
		Tool infoBox = laufendes(ToolInfoBoxNG.class);

		// Closing the window itself, not OK, must also end the box's tool.
		schliesse(fenster);
		warte("Info-Box geschlossen", () -> !fenster.isDisplayable());
		assertTrue(!laeuft(infoBox) && laeuft(betrachter) && ordner.isShowing());
		// The viewer is closed through its functionality so that no viewer is left running for
		// other tests.
		aufEdt(() -> betrachter.functionality().tryToClose());
		assertTrue(!laeuft(betrachter));
	}

	/**
	 * Reads the text of the JLabel that findeNamen returns for this name in the window, inside
	 * aufEdt.
	 */
	private static String text(Window fenster, String name)
	{
		return aufEdt(() -> findeNamen(fenster, JLabel.class, name).getText());
	}

	/**
	 * Returns the first running tool that is an instance of the class; if none runs it throws
	 * AssertionError naming the class, so the test fails at this point rather than later on a
	 * null.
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

	/**
	 * Checks whether the tool is among the running tools, comparing with equals through the list
	 * view of the array.
	 */
	private static boolean laeuft(Tool tool)
	{
		return Arrays.asList(ToolComponentManager.instance().runningTools()).contains(tool);
	}
}
