/*
 * Opens a window holding one PfTextEditor, loads a one-paragraph HTML text and moves the keyboard
 * focus into its text pane. Each test then selects characters, presses toolbar buttons or picks
 * combo-box entries found by tooltip, and checks the HTML that getText returns. The three fields
 * are set in setUp and shared by the helpers. tearDown closes every window, so the next setUp's
 * sichtbareFenster().get(0) finds that test's own window.
 */
package DE.gardetro.jwammc.swing.pf;

import static DE.gardetro.jwammc.swing.SwingTestHilfe.aufEdt;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.finde;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.klicke;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.knopf;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.registriereSwing;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.schliesseAlleFenster;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.sichtbareFenster;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.warte;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.warteAufFenster;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import DE.gardetro.jwam.gui.IafWithComponent;
import DE.gardetro.jwammc.core.guimanagement.MultiChannelContextImpl;
import DE.gardetro.jwammc.core.pf.PfRootPane;
import DE.gardetro.jwammc.core.pf.PfTextEditor;

import de.jwamx.technology.iafpf.interaction.ifFillInText;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JTextPane;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Der HTML-Editor im Fenster, bedient ueber seine Werkzeugleiste und die Tastatur.
 */
public class PfTextEditorTest
{
	/**
	 * Editor taken back from the context, used to set and read the HTML.
	 */
	private PfTextEditor editor;

	private Window fenster;

	/**
	 * Text pane inside the editor; the selection offsets in waehle refer to its document.
	 */
	private JTextPane textfeld;

	@Before
	public void setUp()
	{
		registriereSwing();
		MultiChannelContextImpl kontext = aufEdt(() -> {
			PfRootPane root = new PfRootPane(new BorderLayout());
			PfTextEditor pfEditor = new PfTextEditor();
			pfEditor.setIfName("editor");
			root.add(pfEditor, BorderLayout.CENTER);
			MultiChannelContextImpl k = new MultiChannelContextImpl(root);
			k.show();
			return k;
		});
		// The editor is fetched through interactionForm and getIafImpl rather than from the
		// lambda's local, so setUp also checks that the context resolves the name "editor".
		editor = aufEdt(() -> (PfTextEditor) ((IafWithComponent) kontext.interactionForm(ifFillInText.class, "editor"))
				.getIafImpl());
		fenster = sichtbareFenster().get(0);
		// Accepts the first JTextPane found, so the window must contain only the editor's pane.
		textfeld = finde(fenster, JTextPane.class, p -> true);
		aufEdt(() -> editor.setText("<html><body><p>Hallo Welt</p></body></html>"));
		aufEdt(() -> textfeld.requestFocusInWindow());
		// The focus request is only a request, so the test polls until the pane owns the focus
		// before any key event is sent to it.
		warte("Fokus im Editor", () -> textfeld.isFocusOwner());
	}

	@After
	public void tearDown()
	{
		schliesseAlleFenster();
	}

	@Test
	public void formatierenUeberWerkzeugleisteUndTastatur()
	{
		// Offsets 1 to 6 cover the five letters of "Hallo", as the later <b>Hallo</b> check shows;
		// one character precedes the paragraph text in the document.
		waehle(1, 6);
		klicke(werkzeug("Fett"));
		klicke(werkzeug("Kursiv"));
		klicke(werkzeug("Unterstrichen"));
		waehleEintrag("Schriftgröße", "24");
		waehleEintrag("Schriftart", "Feste Breite");
		klicke(werkzeug("Zentriert"));
		// Expects the four styles nested b, i, u, font around "Hallo". The size entry "24" must
		// appear as size="6" and "Feste Breite" as face="Monospaced", while the alignment lands on
		// the p element.
		assertTrue(editor.getText(), aufEdt(() -> editor.getText()).matches(
				"(?s)<html>.*<p align=\"center\"[^>]*>\\s*<b><i><u><font size=\"6\" face=\"Monospaced\">Hallo</font></u></i></b> Welt\\s*</p>.*"));

		// Umschalt+Eingabe fuegt einen Zeilenumbruch ein, die Aufzaehlung einen Listeneintrag
		aufEdt(() -> textfeld.setCaretPosition(11));
		// Caret 11 is 1 plus the 10 characters of "Hallo Welt", just after "Welt"; only a
		// KEY_PRESSED event is dispatched.
		aufEdt(() -> textfeld.dispatchEvent(new KeyEvent(textfeld, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
				InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_ENTER, '\n')));
		klicke(werkzeug("Nummerierung"));
		assertTrue(aufEdt(() -> editor.getText()).matches("(?s).* Welt<br>\\s*</p>\\s*<ol>\\s*<li>.*"));
	}

	@Test
	public void rueckgaengigUndWiederholenSindNurBereitWennEsEtwasGibt()
	{
		JButton rueckgaengig = werkzeug("Rückgängig");
		JButton wiederholen = werkzeug("Wiederholen");
		assertFalse(rueckgaengig.isEnabled());
		assertFalse(wiederholen.isEnabled());
		waehle(1, 6);
		klicke(werkzeug("Fett"));
		assertTrue(rueckgaengig.isEnabled());
		assertFalse(wiederholen.isEnabled());
		// Undo is clicked until the button disables, so the test does not depend on how many undo
		// steps one bold click leaves behind.
		while (aufEdt(() -> rueckgaengig.isEnabled()))
		{
			klicke(rueckgaengig);
		}
		assertFalse(aufEdt(() -> editor.getText()).contains("<b>"));
		assertTrue(wiederholen.isEnabled());
		klicke(wiederholen);
		assertTrue(aufEdt(() -> editor.getText()).contains("<b>Hallo</b>"));
		assertTrue(rueckgaengig.isEnabled());

		// neuer Text: nichts mehr rueckgaengig zu machen
		aufEdt(() -> editor.setText("<p>Neu</p>"));
		assertFalse(rueckgaengig.isEnabled());
		assertFalse(wiederholen.isEnabled());
	}

	@Test
	public void schriftgroesseIstEinSchrittZumRueckgaengigmachen()
	{
		JButton rueckgaengig = werkzeug("Rückgängig");
		waehle(1, 6);
		waehleEintrag("Schriftgröße", "24");
		// A single undo must remove the whole size change and leave nothing further to undo.
		klicke(rueckgaengig);
		assertFalse(aufEdt(() -> editor.getText()).contains("<font"));
		assertFalse(rueckgaengig.isEnabled());
	}

	@Test
	public void farbeUndZwischenablage()
	{
		waehle(1, 6);
		klicke(werkzeug("Schriftfarbe"));
		Window dialog = warteAufFenster("Schriftfarbe auswählen");
		aufEdt(() -> finde(dialog, JColorChooser.class, c -> true).setColor(Color.RED));
		// The OK label comes from UIManager, so the button is found under the text the look and
		// feel actually shows.
		klicke(knopf(dialog, UIManager.getString("ColorChooser.okText")));
		// Polls until the chooser's red (#ff0000) appears as a font colour on "Hallo".
		warte("Farbe gesetzt", () -> editor.getText().contains("<font color=\"#ff0000\">Hallo</font>"));

		klicke(werkzeug("Kopieren"));
		// With one leading character "Welt" starts at offset 7, so the caret goes to 11, right
		// after it.
		int nachWelt = aufEdt(() -> textfeld.getText(0, textfeld.getDocument().getLength()).indexOf("Welt") + 4);
		aufEdt(() -> textfeld.setCaretPosition(nachWelt));
		klicke(werkzeug("Einfügen"));
		assertEquals("Hallo WeltHallo", dokumenttext().trim());
		waehle(1, 6);
		klicke(werkzeug("Ausschneiden"));
		// Cutting the first "Hallo" leaves " WeltHallo", and trim removes the leading space.
		assertEquals("WeltHallo", dokumenttext().trim());
	}

	private JButton werkzeug(String tooltip)
	{
		return finde(fenster, JButton.class, b -> tooltip.equals(b.getToolTipText()));
	}

	private void waehle(int von, int bis)
	{
		aufEdt(() -> textfeld.select(von, bis));
	}

	/**
	 * Compares each item's toString with the wanted text and selects every match, so with
	 * duplicates the last one wins. If nothing matches, nothing changes and no error is raised.
	 */
	private void waehleEintrag(String tooltip, String eintrag)
	{
		JComboBox<?> auswahl = finde(fenster, JComboBox.class, c -> tooltip.equals(c.getToolTipText()));
		aufEdt(() -> {
			for (int i = 0; i < auswahl.getItemCount(); i++)
			{
				if (eintrag.equals(auswahl.getItemAt(i).toString()))
				{
					auswahl.setSelectedIndex(i);
				}
			}
		});
	}

	/**
	 * Line breaks are removed so paragraph boundaries do not affect the compared plain text.
	 */
	private String dokumenttext()
	{
		return aufEdt(() -> textfeld.getDocument().getText(0, textfeld.getDocument().getLength())).replace("\n", "");
	}
}
