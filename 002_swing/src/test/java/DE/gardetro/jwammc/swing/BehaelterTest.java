/*
 * Tests the Pf containers, displays, slider, progress bar, option panes and file chooser by
 * showing them in a real window and acting on the underlying Swing components. zeige puts the
 * forms into a PfRootPane, shows it through a MultiChannelContextImpl and keeps the context and
 * the window in fields. The tests then get forms back through kontext.interactionForm, as a tool
 * would, attach commands, and check the effects on Swing components found by name. Dialogs are
 * opened with spaeterAufEdt so the test can find and click them while they are open; their answers
 * come back through AtomicReferences and are awaited with warte.
 */
package DE.gardetro.jwammc.swing;

import static DE.gardetro.jwammc.swing.SwingTestHilfe.aufEdt;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.finde;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.findeNamen;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.klicke;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.knopf;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.schliesseAlleFenster;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.sichtbareFenster;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.spaeterAufEdt;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.warte;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.warteAufFenster;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import DE.gardetro.allg.KonfigFactory;
import DE.gardetro.jwam.gui.IafWithComponent;
import DE.gardetro.jwam.gui.interaction.IfActivator;
import DE.gardetro.jwam.gui.interaction.IfTabbedPaneList;
import DE.gardetro.jwam.gui.interaction.IfTextDisplay;
import DE.gardetro.jwammc.core.guimanagement.MultiChannelContextImpl;
import DE.gardetro.jwammc.core.pf.PfButtonPanel;
import DE.gardetro.jwammc.core.pf.PfCardPanel;
import DE.gardetro.jwammc.core.pf.PfComponent;
import DE.gardetro.jwammc.core.pf.PfExtendedSplitPane;
import DE.gardetro.jwammc.core.pf.PfFileChooser;
import DE.gardetro.jwammc.core.pf.PfLabel;
import DE.gardetro.jwammc.core.pf.PfOptionPane;
import DE.gardetro.jwammc.core.pf.PfPanel;
import DE.gardetro.jwammc.core.pf.PfProgressBar;
import DE.gardetro.jwammc.core.pf.PfRootPane;
import DE.gardetro.jwammc.core.pf.PfScrollPane;
import DE.gardetro.jwammc.core.pf.PfSlider;
import DE.gardetro.jwammc.core.pf.PfSplitPane;
import DE.gardetro.jwammc.core.pf.PfStatusLabel;
import DE.gardetro.jwammc.core.pf.PfTabbedPane;
import DE.gardetro.jwammc.core.pf.PfTitleLabel;
import DE.gardetro.jwammc.core.pf.PfTitledBorder;
import DE.gardetro.util.meldung.Reaktion;

import de.jwamx.technology.iafpf.command.cmdActivate;
import de.jwamx.technology.iafpf.command.cmdObject;
import de.jwamx.technology.iafpf.command.cmdSelect;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Behaelter, Anzeigen, Regler und Dateiauswahl, bedient wie von einem Benutzer; das Werkzeug
 * findet die Formen ueber den Kontext.
 */
public class BehaelterTest
{
	/**
	 * Holds the files that the chooser tests select and write.
	 */
	@Rule
	public TemporaryFolder ordner = new TemporaryFolder();

	/**
	 * Set by zeige; each test calls zeige before it uses form, kontext or fenster.
	 */
	private MultiChannelContextImpl kontext;
	private Window fenster;

	@Before
	public void setUp()
	{
		SwingTestHilfe.registriereSwing();
	}

	@After
	public void tearDown()
	{
		schliesseAlleFenster();
	}

	@Test
	public void reiterKartenUndKnopfleiste()
	{
		// The forms are built first; only adding them to the root and showing the window happen
		// inside aufEdt, in zeige.
		PfTabbedPane reiter = new PfTabbedPane();
		reiter.setIfName("reiter");
		reiter.add("Eins", new PfLabel("eins"));
		reiter.add("Zwei", new PfLabel("zwei"));
		PfCardPanel karten = new PfCardPanel();
		karten.setIfName("karten");
		// The first PfLabel argument is the name that findeNamen later looks up and the second is
		// the shown text.
		karten.add(new PfLabel("karteA", "A"), "a");
		karten.add(new PfLabel("karteB", "B"), "b");
		PfButtonPanel knoepfe = new PfButtonPanel();
		knoepfe.setKonfig(KonfigFactory.getKonfig());
		knoepfe.set(Arrays.asList("OK", "Abbrechen"));
		zeige(reiter, karten, knoepfe);

		// Reiter: ein Klick auf den zweiten Reiter fuehrt das Auswahlkommando mit dem Index aus
		List<Integer> indizes = new ArrayList<Integer>();
		// The tab pane is found through the IfTabbedPaneList interface under its name, and its
		// command records each index it receives.
		IfTabbedPaneList reiterForm = (IfTabbedPaneList) kontext.interactionForm(IfTabbedPaneList.class, "reiter");
		reiterForm.attachSelectCommand(new cmdSelect()
		{
			protected void doExecute()
			{
				indizes.add(selectIndex());
			}
		});
		JTabbedPane jReiter = findeNamen(fenster, JTabbedPane.class, "reiter");
		// klickeReiter dispatches a mouse press instead of calling setSelectedIndex, so the path
		// of a real click is tested; the list must then hold exactly 1.
		klickeReiter(jReiter, 1);
		assertEquals(Arrays.asList(1), indizes);
		assertEquals(1, reiterForm.selectedIndex());
		// A select made through the form must reach the JTabbedPane.
		aufEdt(() -> reiterForm.select(0));
		assertEquals(0, (int) aufEdt(jReiter::getSelectedIndex));

		// Karten: die erste Karte ist sichtbar, die Auswahl ueber den Namen zeigt die andere
		PfCardPanel kartenForm = form(PfCardPanel.class, "karten");
		assertTrue(aufEdt(() -> findeNamen(fenster, JLabel.class, "karteA").isVisible()));
		aufEdt(() -> kartenForm.select("b"));
		assertTrue(aufEdt(() -> findeNamen(fenster, JLabel.class, "karteB").isVisible()));
		assertFalse(aufEdt(() -> findeNamen(fenster, JLabel.class, "karteA").isVisible()));
		// The form reports the selected card by the name it was added under.
		assertEquals("b", kartenForm.getSelectionName());

		// Knopfleiste: Knoepfe mit den Texten der Konfig; das Kommando des Werkzeugs laeuft beim Klick
		AtomicReference<Object> geklickt = new AtomicReference<Object>();
		((IfActivator) kontext.interactionForm(IfActivator.class, "Abbrechen")).attachActivateCommand(new cmdActivate()
		{
			protected void doExecute()
			{
				geklickt.set(commander());
			}
		});
		klicke(knopf(fenster, "Abbrechen"));
		// The command's result is awaited, since the click may be handled after klicke returns.
		warte("Kommando des Knopfes", () -> geklickt.get() != null);
		// Disabling the button panel must disable both of its buttons.
		aufEdt(() -> knoepfe.setEnabled(false));
		assertFalse(aufEdt(() -> knopf(fenster, "OK").isEnabled() || knopf(fenster, "Abbrechen").isEnabled()));
	}

	@Test
	public void reglerUndFortschritt()
	{
		// A slider from 0 to 100 that starts at 20.
		PfSlider regler = new PfSlider(0, 100, 20);
		regler.setIfName("regler");
		PfProgressBar fortschritt = new PfProgressBar();
		fortschritt.setIfName("fortschritt");
		zeige(regler, fortschritt);

		List<Integer> werte = new ArrayList<Integer>();
		PfSlider reglerForm = form(PfSlider.class, "regler");
		reglerForm.attachSelectCommand(new cmdObject()
		{
			protected void doExecute()
			{
				werte.add(((PfSlider) commander()).getValue());
			}
		});
		JSlider jRegler = findeNamen(fenster, JSlider.class, "regler");
		// wie beim Ziehen des Knopfes
		aufEdt(() -> jRegler.setValue(70));
		// The command runs exactly once and reads 70 through its commander cast to PfSlider.
		assertEquals(Arrays.asList(70), werte);

		PfProgressBar fortschrittForm = form(PfProgressBar.class, "fortschritt");
		aufEdt(() -> {
			fortschrittForm.setMaxValue(200);
			fortschrittForm.setCurrentValue(50);
			fortschrittForm.setText("Schritt 1");
			fortschrittForm.setStringPainted(true);
		});
		JProgressBar jFortschritt = findeNamen(fenster, JProgressBar.class, "fortschritt");
		// A value of 50 over a maximum of 200, with the minimum at 0, gives 50 / 200 = 0.25.
		assertEquals(0.25, aufEdt(jFortschritt::getPercentComplete), 1e-9);
		assertEquals("Schritt 1", aufEdt(jFortschritt::getString));
	}

	@Test
	public void angezeigt()
	{
		// The label starts with the text alt, which the IfTextDisplay form replaces below.
		PfLabel anzeige = new PfLabel("anzeige", "alt");
		PfStatusLabel status = new PfStatusLabel();
		status.setIfName("status");
		PfTitleLabel titel = new PfTitleLabel();
		titel.setIfName("titel");
		PfPanel gruppe = new PfPanel();
		gruppe.setIfName("gruppe");
		gruppe.setBorder(new PfTitledBorder("Gruppe"));
		PfSplitPane teiler = new PfSplitPane();
		teiler.setIfName("teiler");
		PfLabel links = new PfLabel("links", "links");
		PfLabel rechts = new PfLabel("rechts", "rechts");
		teiler.setLeftComponent(links);
		teiler.setRightComponent(rechts);
		PfPanel halter = new PfPanel(new BorderLayout());
		halter.setIfName("halter");
		PfExtendedSplitPane erweitert = new PfExtendedSplitPane();
		halter.add(erweitert);
		PfPanel oben = new PfPanel();
		oben.setIfName("oben");
		oben.add(new PfLabel("obenText", "oben"));
		PfPanel unten = new PfPanel();
		unten.setIfName("unten");
		erweitert.setTopComponent(oben);
		erweitert.setBottomComponent(unten);
		PfScrollPane rollbar = new PfScrollPane(new PfLabel("inhalt", "Inhalt"));
		rollbar.setIfName("rollbar");
		zeige(anzeige, status, titel, gruppe, teiler, halter, rollbar);

		((IfTextDisplay) kontext.interactionForm(IfTextDisplay.class, "anzeige")).setValue("neu");
		assertEquals("neu", aufEdt(() -> findeNamen(fenster, JLabel.class, "anzeige").getText()));
		// The status label is drawn with a BevelBorder.
		assertTrue(aufEdt(() -> findeNamen(fenster, JLabel.class, "status").getBorder() instanceof BevelBorder));
		findeNamen(fenster, JLabel.class, "titel");
		assertEquals("Gruppe", aufEdt(() -> ((TitledBorder) findeNamen(fenster, JPanel.class, "gruppe").getBorder())
				.getTitle()));

		JSplitPane jTeiler = findeNamen(fenster, JSplitPane.class, "teiler");
		assertSame(findeNamen(fenster, JLabel.class, "links"), aufEdt(jTeiler::getLeftComponent));
		assertSame(findeNamen(fenster, JLabel.class, "rechts"), aufEdt(jTeiler::getRightComponent));
		// The divider location set on the Pf split pane as 0.25 is checked through the
		// JSplitPane's resize weight, which must also become 0.25.
		aufEdt(() -> teiler.setDividerLocation(0.25));
		assertEquals(0.25, aufEdt(jTeiler::getResizeWeight), 1e-9);

		// Erweiterter Teiler: solange eine Seite leer ist, steht die andere allein; danach wird geteilt
		JPanel jHalter = findeNamen(fenster, JPanel.class, "halter");
		// While the bottom panel is empty there is no JSplitPane in the holder, and the top panel
		// stands in it on its own.
		assertNull(finde(jHalter, JSplitPane.class, s -> true));
		findeNamen(jHalter, JPanel.class, "oben");
		// Adding a label to the bottom panel must make the extended pane split, with oben on top
		// and unten below.
		aufEdt(() -> unten.add(new PfLabel("untenText", "unten")));
		JSplitPane jErweitert = finde(jHalter, JSplitPane.class, s -> true);
		assertEquals("oben", aufEdt(() -> jErweitert.getTopComponent().getName()));
		assertEquals("unten", aufEdt(() -> jErweitert.getBottomComponent().getName()));
		// pack lays the window out, so a width above zero shows that the top side really gets
		// space.
		aufEdt(fenster::pack);
		assertTrue("erste Seite sichtbar", aufEdt(() -> jErweitert.getTopComponent().getWidth() > 0));

		JScrollPane jRollbar = findeNamen(fenster, JScrollPane.class, "rollbar");
		// The scroll pane shows the content label itself as its view.
		assertSame(findeNamen(fenster, JLabel.class, "inhalt"), aufEdt(() -> jRollbar.getViewport().getView()));
	}

	@Test
	public void erweiterterTeilerBleibtStehen()
	{
		PfPanel halter = new PfPanel(new BorderLayout());
		halter.setIfName("halter");
		PfExtendedSplitPane erweitert = new PfExtendedSplitPane();
		halter.add(erweitert);
		PfPanel oben = new PfPanel();
		oben.add(new PfLabel("obenText", "oben"));
		PfPanel unten = new PfPanel();
		unten.add(new PfLabel("untenText", "unten"));
		erweitert.setTopComponent(oben);
		erweitert.setBottomComponent(unten);
		zeige(halter);
		JPanel jHalter = findeNamen(fenster, JPanel.class, "halter");
		JSplitPane jErweitert = finde(jHalter, JSplitPane.class, s -> true);
		// The divider is moved to 30 pixels, standing in for the user dragging it.
		aufEdt(() -> jErweitert.setDividerLocation(30));
		// Ein weiteres Kind einer Seite laesst den Teiler und die gezogene Position stehen
		aufEdt(() -> unten.add(new PfLabel("mehr", "mehr")));
		// assertSame requires the very same JSplitPane, not a newly built one.
		assertSame(jErweitert, finde(jHalter, JSplitPane.class, s -> true));
		assertEquals(30, (int) aufEdt(jErweitert::getDividerLocation));
	}

	@Test
	public void meldungsfenster()
	{
		// The dialog is opened through spaeterAufEdt, so the test can wait for its window and
		// click it while it is open.
		spaeterAufEdt(() -> PfOptionPane.showMessageDialog("Alles gut", "Hinweis", JOptionPane.INFORMATION_MESSAGE));
		Window meldung = warteAufFenster("Hinweis");
		assertNotNull(finde(meldung, JLabel.class, l -> "Alles gut".equals(l.getText())));
		// The first button found in the message dialog is clicked to close it.
		klicke(finde(meldung, JButton.class, b -> true));
		warte("Meldung geschlossen", () -> !meldung.isShowing());
		// Die Rueckfrage liefert die gewaehlte Antwort
		AtomicReference<Integer> antwort = new AtomicReference<Integer>();
		// showConfirmDialog returns the answer, so its result is stored in antwort once the test
		// has clicked a button.
		spaeterAufEdt(() -> antwort.set(PfOptionPane.showConfirmDialog("Weiter?", "Frage", JOptionPane.YES_NO_OPTION)));
		Window frage = warteAufFenster("Frage");
		// The No button is found by the text that UIManager gives for OptionPane.noButtonText in
		// the button's locale, so the lookup works in any locale.
		klicke(finde(frage, JButton.class, b -> UIManager.getString("OptionPane.noButtonText", b.getLocale()).equals(b.getText())));
		warte("Antwort", () -> antwort.get() != null);
		assertEquals(JOptionPane.NO_OPTION, (int) antwort.get());
	}

	@Test
	public void dateiauswahlUndSpeichern() throws Exception
	{
		PfPanel panel = new PfPanel();
		panel.setIfName("panel");
		zeige(panel);
		// newFile creates the file, so the chooser has an existing file to select.
		File gewaehlt = ordner.newFile("gewaehlt.txt");

		// Auswahl: die Reaktion erhaelt die Bestaetigung, die Auswahl ist die gewaehlte Datei
		PfFileChooser auswahl = new PfFileChooser(ordner.getRoot().getPath());
		AtomicReference<Integer> code = new AtomicReference<Integer>();
		spaeterAufEdt(() -> auswahl.showDialog(panel, "Datei waehlen", "Waehlen", code::set));
		// The chooser's dialog is found as the window that shows a button labelled Waehlen.
		JFileChooser chooser = finde(fensterMitKnopf("Waehlen"), JFileChooser.class, c -> true);
		assertEquals(ordner.getRoot(), aufEdt(chooser::getCurrentDirectory));
		bestaetigeDatei("Waehlen", gewaehlt);
		warte("Auswahl", () -> code.get() != null);
		// The callback receives APPROVE_OPTION, and the chooser then reports the chosen file as
		// its selection.
		assertEquals(JFileChooser.APPROVE_OPTION, (int) code.get());
		assertEquals(gewaehlt, auswahl.getSelectedFile());

		// Speichern unter einem neuen Namen schreibt die Bytes
		File neu = new File(ordner.getRoot(), "neu.txt");
		// A new file raises no overwrite question, so null is passed as the answer and saving must
		// report true.
		assertTrue(speichereUnter(neu, "Inhalt", null));
		assertEquals("Inhalt", lies(neu));

		// Eine vorhandene Datei wird erst nach Ja ueberschrieben
		assertTrue(speichereUnter(neu, "Neuer Inhalt", "Ja"));
		assertEquals("Neuer Inhalt", lies(neu));
	}

	@Test
	public void speichernUnterNeinLaesstDateiUnveraendert() throws Exception
	{
		PfPanel panel = new PfPanel();
		panel.setIfName("panel");
		zeige(panel);
		File vorhanden = ordner.newFile("vorhanden.txt");
		Files.write(vorhanden.toPath(), "alt".getBytes(StandardCharsets.UTF_8));

		// Answering Nein must make saving report false and leave the old content alt in place.
		assertFalse(speichereUnter(vorhanden, "neu", "Nein"));
		assertEquals("alt", lies(vorhanden));
	}

	/**
	 * Speichert den Text ueber den Dialog unter der Datei; beantwortet die Frage nach dem Ueberschreiben mit der
	 * Antwort (null: keine Frage erwartet).
	 */
	private boolean speichereUnter(File datei, String text, String antwort)
	{
		PfFileChooser auswahl = new PfFileChooser();
		// The panel that the context returns is used as the dialog's parent.
		PfPanel panel = form(PfPanel.class, "panel");
		AtomicReference<Boolean> ergebnis = new AtomicReference<Boolean>();
		// saveAs reports its result through the callback; it is started with spaeterAufEdt so the
		// test can operate the dialog in the meantime.
		spaeterAufEdt(() -> auswahl.saveAs(datei.getName(), text.getBytes(StandardCharsets.UTF_8), panel,
				ergebnis::set));
		bestaetigeDatei("Speichern", datei);
		if (antwort != null)
		{
			// The overwrite question is found as the window showing a button with the answer text,
			// and that button is clicked.
			klicke(knopf(fensterMitKnopf(antwort), antwort));
		}
		warte("Reaktion des Speicherns", () -> ergebnis.get() != null);
		// warte has already ensured that the result is set, so unboxing it here cannot hit a null.
		return ergebnis.get();
	}

	/**
	 * Waehlt im offenen Dateiauswahldialog die Datei und bestaetigt mit dem Knopf.
	 */
	private void bestaetigeDatei(String knopfText, File datei)
	{
		Window dialog = fensterMitKnopf(knopfText);
		JFileChooser chooser = finde(dialog, JFileChooser.class, c -> true);
		// The file is set in the chooser before its confirm button is clicked, so the chooser
		// confirms exactly this file.
		aufEdt(() -> chooser.setSelectedFile(datei));
		klicke(knopf(chooser, knopfText));
	}

	private Window fensterMitKnopf(String text)
	{
		AtomicReference<Window> gefunden = new AtomicReference<Window>();
		// Searches the visible windows until one contains a showing button with exactly this text,
		// and returns the first such window; the isShowing check skips hidden buttons.
		warte("Fenster mit Knopf '" + text + "'", () -> {
			for (Window w : sichtbareFenster())
			{
				if (finde(w, AbstractButton.class, k -> text.equals(k.getText()) && k.isShowing()) != null)
				{
					gefunden.set(w);
					return true;
				}
			}
			return false;
		});
		return gefunden.get();
	}

	/**
	 * Klickt mit der Maus auf den Reiter.
	 */
	private void klickeReiter(JTabbedPane reiter, int index)
	{
		aufEdt(() -> {
			// The tab bounds come from the UI delegate; a single MOUSE_PRESSED with button 1 at
			// the tab's centre is dispatched, and the assertions after it show that a press alone
			// selects the tab.
			Rectangle r = reiter.getUI().getTabBounds(reiter, index);
			reiter.dispatchEvent(new MouseEvent(reiter, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
					InputEvent.BUTTON1_DOWN_MASK, r.x + r.width / 2, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
		});
	}

	/**
	 * Legt die Formen in eine Wurzel, zeigt sie in einem Fenster und merkt sich Kontext und Fenster.
	 */
	private void zeige(PfComponent... formen)
	{
		// Each call creates a new root and overwrites kontext and fenster, so each test calls
		// zeige once.
		PfRootPane wurzel = new PfRootPane(new FlowLayout());
		aufEdt(() -> {
			for (PfComponent form : formen)
			{
				wurzel.add(form);
			}
			kontext = new MultiChannelContextImpl(wurzel);
			kontext.show();
		});
		// The window is found as the ancestor of the root's Swing component, then awaited until it
		// is showing.
		fenster = aufEdt(() -> SwingUtilities.getWindowAncestor(wurzel.getComponent()));
		warte("Fenster sichtbar", fenster::isShowing);
	}

	/**
	 * Die Form, wie das Werkzeug sie ueber den Kontext findet; fuer Formen ohne eigene Schnittstelle die Form hinter
	 * dem Stellvertreter.
	 */
	private <T> T form(Class<T> typ, String name)
	{
		Object form = kontext.interactionForm(typ, name);
		// The context returns either the form itself or an IafWithComponent whose getIafImpl gives
		// the form; the cast then checks the type, so a mismatch fails right here.
		return typ.cast(typ.isInstance(form) ? form : ((IafWithComponent) form).getIafImpl());
	}

	private static String lies(File datei) throws Exception
	{
		// The file is read as UTF-8, the same charset the tests use to write it.
		return new String(Files.readAllBytes(datei.toPath()), StandardCharsets.UTF_8);
	}
}
