/*
 * Checks the input rules of the PfTextField document and ComponentFinder's lookup by type and
 * name. setUp builds a root pane, with an inner PfPanel holding the field "nummer", and shows it
 * on the EDT. The tests reach the Swing field through the first visible window.
 */
package DE.gardetro.jwammc.swing.pf;

import static DE.gardetro.jwammc.swing.SwingTestHilfe.aufEdt;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.findeNamen;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.registriereSwing;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.schliesseAlleFenster;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.sichtbareFenster;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import DE.gardetro.jwammc.core.guimanagement.MultiChannelContextImpl;
import DE.gardetro.jwammc.core.pf.PfPanel;
import DE.gardetro.jwammc.core.pf.PfRootPane;
import DE.gardetro.jwammc.core.pf.PfTextField;
import DE.gardetro.jwammc.core.util.ComponentFinder;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Das Dokument der Textfelder (Hoechstlaenge, erlaubte Zeichen, Sonderzeichen) und die Suche nach
 * Komponenten im Container.
 */
public class EingabeHilfenTest
{
	private PfRootPane root;

	private PfTextField nummer;

	@Before
	public void setUp()
	{
		registriereSwing();
		aufEdt(() -> {
			root = new PfRootPane(new BorderLayout());
			PfPanel innen = new PfPanel();
			innen.setIfName("innen");
			nummer = new PfTextField("nummer");
			innen.add(nummer);
			root.add(innen, BorderLayout.CENTER);
			new MultiChannelContextImpl(root).show();
		});
	}

	@After
	public void tearDown()
	{
		schliesseAlleFenster();
	}

	@Test
	public void dokumentBegrenztUndFiltertDieEingabe()
	{
		// After setUp exactly one window is open, so index 0 is this test's window.
		JTextField feld = findeNamen(sichtbareFenster().get(0), JTextField.class, "nummer");
		aufEdt(() -> nummer.setMaxChars(4));
		tippe(feld, "\u20ac12345");
		assertEquals("\u00a4123", aufEdt(() -> feld.getText()));

		aufEdt(() -> {
			nummer.setText("");
			// NUMBERS_ONLY drops letters both when typed ("1a2b345" gives "1234", still capped at
			// four) and when set through setText ("9x8y" gives "98").
			nummer.setAllowedChars(PfTextField.NUMBERS_ONLY);
		});
		tippe(feld, "1a2b345");
		assertEquals("1234", aufEdt(() -> feld.getText()));
		aufEdt(() -> feld.setText("9x8y"));
		assertEquals("98", aufEdt(() -> feld.getText()));
	}

	@Test
	public void komponentenSucheNachTypUndName()
	{
		assertSame(nummer, aufEdt(() -> ComponentFinder.findComponent(root, PfTextField.class, "nummer")));
		try
		{
			// "innen" names a PfPanel, not a PfTextField, so the lookup is expected to throw
			// IllegalStateException.
			aufEdt(() -> ComponentFinder.findComponent(root, PfTextField.class, "innen"));
			fail("falscher Name");
		}
		catch (IllegalStateException erwartet)
		{
		}
	}

	/**
	 * Unlike the helpers in the other tests, this one leaves the caret where it is.
	 */
	private static void tippe(JTextField feld, String text)
	{
		aufEdt(() -> {
			for (char c : text.toCharArray())
			{
				feld.dispatchEvent(new KeyEvent(feld, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0,
						KeyEvent.VK_UNDEFINED, c));
			}
		});
	}
}
