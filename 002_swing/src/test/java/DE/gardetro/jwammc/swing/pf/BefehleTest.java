/*
 * Drives the jwammc Swing widgets end to end, as a user would. Each test builds a PfRootPane on
 * the event dispatch thread and shows it with zeige, which stores a MultiChannelContextImpl in
 * kontext. form then resolves interaction forms by name from that context, and impl unwraps them,
 * so zeige must run before any form lookup. Befehl and Auswahl count how often their commands run:
 * user actions on the Swing components must run exactly one command each, while values set by the
 * program through the forms must run none. aenderungen collects the FieldChange events of the
 * fields a test listens to.
 */
package DE.gardetro.jwammc.swing.pf;

import static DE.gardetro.jwammc.swing.SwingTestHilfe.aufEdt;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.findeNamen;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.klicke;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.knopf;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.schliesseAlleFenster;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.warte;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import DE.gardetro.allg.Konfig;
import DE.gardetro.allg.KonfigFactory;
import DE.gardetro.jwam.gui.IafWithComponent;
import DE.gardetro.jwam.gui.interaction.IfSingleSelection;
import DE.gardetro.jwam.util.FieldChange;
import DE.gardetro.jwammc.core.guimanagement.MultiChannelContextImpl;
import DE.gardetro.jwammc.core.pf.ButtonGroup;
import DE.gardetro.jwammc.core.pf.PfButton;
import DE.gardetro.jwammc.core.pf.PfCheckBox;
import DE.gardetro.jwammc.core.pf.PfComboBox;
import DE.gardetro.jwammc.core.pf.PfComponent;
import DE.gardetro.jwammc.core.pf.PfDelayedTextField;
import DE.gardetro.jwammc.core.pf.PfKeySelection;
import DE.gardetro.jwammc.core.pf.PfList;
import DE.gardetro.jwammc.core.pf.PfMenu;
import DE.gardetro.jwammc.core.pf.PfMenuBar;
import DE.gardetro.jwammc.core.pf.PfMenuItem;
import DE.gardetro.jwammc.core.pf.PfPasswordField;
import DE.gardetro.jwammc.core.pf.PfRadioButton;
import DE.gardetro.jwammc.core.pf.PfRadioGroup;
import DE.gardetro.jwammc.core.pf.PfRootPane;
import DE.gardetro.jwammc.core.pf.PfTextArea;
import DE.gardetro.jwammc.core.pf.PfTextComponent;
import DE.gardetro.jwammc.core.pf.PfTextField;
import DE.gardetro.jwammc.core.pf.PfToggleButton;
import DE.gardetro.jwammc.core.pf.PfToolBar;
import DE.gardetro.jwammc.core.pf.PfToolbarButton;
import DE.gardetro.jwammc.swing.SwingTestHilfe;
import DE.gardetro.util.KeyIntfc;

import de.jwamx.technology.iafpf.command.cmdObject;
import de.jwamx.technology.iafpf.command.cmdSelect;
import de.jwamx.technology.iafpf.interaction.ifActivator;
import de.jwamx.technology.iafpf.interaction.ifFillInBoolean;
import de.jwamx.technology.iafpf.interaction.ifFillInText;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Knoepfe, Menues und Werkzeugleisten, Textfelder, Umschalter und Auswahllisten
 * in einem Fenster, bedient wie von einem Benutzer.
 */
public class BefehleTest
{
	/**
	 * Konfig key that the first test's labels, mnemonics, tooltips and toolbar icon are expected
	 * to come from, since none of them is set in code; MehrfachauswahlTest reuses it for its
	 * navigation buttons.
	 */
	private static final String KONFIG = "DE.gardetro.jwammc.swing.pf.BefehleTest";

	/**
	 * Set by zeige and read by form; stays null until a test has shown its root pane.
	 */
	private MultiChannelContextImpl kontext;
	/**
	 * Receives the FieldChange events of every field that registers aenderungen::add; the loops
	 * clear it per field, so its entries always belong to the field under test.
	 */
	private final List<FieldChange> aenderungen = new ArrayList<FieldChange>();

	@Before
	public void setUp()
	{
		// Runs before every test, ahead of any PfRootPane construction.
		SwingTestHilfe.registriereSwing();
	}

	@After
	public void tearDown()
	{
		// Closing all windows keeps a window from one test from being found by name in the next.
		schliesseAlleFenster();
	}

	/**
	 * Checks three command sources in one window: a plain button, a menu item and a toolbar
	 * button, resolved under "Sichern", "menuSichern" and "tbDrucken".
	 */
	@Test
	public void knoepfeMenuesUndWerkzeugleisteFuehrenIhrenBefehlAus()
	{
		Konfig konfig = KonfigFactory.getKonfig(KONFIG);
		// An anonymous subclass is used so that the createMenuBar and fillToolBar hooks can add
		// the Datei menu and the Drucken toolbar button while the pane is built.
		PfRootPane root = aufEdt(() -> new PfRootPane(new FlowLayout())
		{
			@Override
			protected void createMenuBar()
			{
				PfMenu datei = new PfMenu("Datei", konfig);
				datei.add(new PfMenuItem("Sichern", konfig));
				PfMenuBar leiste = new PfMenuBar();
				leiste.add(datei);
				setMenuBar(leiste);
			}

			@Override
			protected void fillToolBar(PfToolBar leiste)
			{
				leiste.add(new PfToolbarButton("Drucken", konfig));
			}
		});
		PfButton sichern = aufEdt(() -> new PfButton("Sichern", konfig));
		aufEdt(() -> {
			// The field name set here is what the FieldChange carries; the test expects one change
			// to Boolean.TRUE per click.
			sichern.setFeldName("sichern");
			sichern.addFieldChangeListener(aenderungen::add);
			root.add(sichern);
		});
		zeige(root);

		// The label, the mnemonic 'S' and the tooltip checked below come from the Konfig, not from
		// the code.
		JButton knopf = findeNamen(root.getComponent(), JButton.class, "Sichern");
		assertEquals("Sichern", knopf.getText());
		assertEquals('S', knopf.getMnemonic());
		assertEquals("Daten sichern", knopf.getToolTipText());
		// The command is attached through the interaction form, but commander() later reports the
		// PfButton itself.
		Befehl befehl = new Befehl();
		((ifActivator) form(ifActivator.class, "Sichern")).attachActivateCommand(befehl);
		klicke(knopf);
		// The run count is polled with warte rather than asserted at once, because the click's
		// command is not awaited by klicke.
		warte("Knopf-Befehl", () -> befehl.laeufe == 1);
		assertSame(sichern, befehl.commander());
		assertEquals(1, aenderungen.size());
		assertEquals("sichern", aenderungen.get(0).getFeldName());
		assertEquals(Boolean.TRUE, aenderungen.get(0).getNeuerWert());

		// The menu item sits in the window's menu bar, outside the root panel, so the search
		// starts at the window ancestor.
		JMenuItem eintrag = findeNamen(fenster(root), JMenuItem.class, "menuSichern");
		assertEquals("Sichern", eintrag.getText());
		assertEquals('S', eintrag.getMnemonic());
		Befehl menuBefehl = new Befehl();
		((ifActivator) form(ifActivator.class, "menuSichern")).attachActivateCommand(menuBefehl);
		klicke(eintrag);
		warte("Menue-Befehl", () -> menuBefehl.laeufe == 1);
		// For the menu item, the commander is the implementation behind its form.
		assertSame(impl(form(ifActivator.class, "menuSichern")), menuBefehl.commander());

		AbstractButton drucken = findeNamen(fenster(root), AbstractButton.class, "tbDrucken");
		assertEquals("Liste drucken", drucken.getToolTipText());
		assertNotNull(drucken.getIcon());
		Befehl druckBefehl = new Befehl();
		((ifActivator) form(ifActivator.class, "tbDrucken")).attachActivateCommand(druckBefehl);
		klicke(drucken);
		warte("Werkzeugleisten-Befehl", () -> druckBefehl.laeufe == 1);
		// The button's own command still shows one run, so neither the menu item nor the toolbar
		// button triggered it.
		assertEquals(1, befehl.laeufe);
	}

	/**
	 * Runs one sequence on four text components: user typing runs the change command and the
	 * field-change events, focus loss runs the completion command once, and setValue runs neither.
	 */
	@Test
	public void textfelderMeldenAenderungUndAbschluss()
	{
		PfRootPane root = aufEdt(() -> new PfRootPane(new FlowLayout()));
		// The text area and the password field get their interaction name through setIfName; the
		// other two take it as a constructor argument.
		PfTextComponent[] felder = aufEdt(() -> {
			PfTextArea bereich = new PfTextArea("", 3, 20);
			bereich.setIfName("bereich");
			PfPasswordField passwort = new PfPasswordField();
			passwort.setIfName("passwort");
			return new PfTextComponent[] {new PfTextField("feld"), bereich, passwort, new PfDelayedTextField("verzoegert")};
		});
		for (PfTextComponent pf : felder)
		{
			aufEdt(() -> root.add(pf));
		}
		zeige(root);

		for (PfTextComponent pf : felder)
		{
			String name = pf.getIfName();
			// impl returns the PfTextComponent registered under this name, so the cast holds for
			// all four kinds.
			PfTextComponent feld = (PfTextComponent) impl(form(ifFillInText.class, name));
			Befehl aenderung = new Befehl();
			Befehl abschluss = new Befehl();
			aenderungen.clear();
			aufEdt(() -> {
				feld.setFeldName(name);
				feld.addFieldChangeListener(aenderungen::add);
				feld.attachValueChangeCommand(aenderung);
				feld.attachValueChangeCompletedCommand(abschluss);
			});
			JTextComponent swing = findeNamen(root.getComponent(), JTextComponent.class, name);
			// The three characters are appended at the caret as KEY_TYPED events.
			tippe(swing, "abc");
			if (feld instanceof PfDelayedTextField)
			{
				// Schnelles Tippen meldet das verzoegerte Feld erst nach der Pause, und nur einmal.
				warte("verzoegerte Aenderung", () -> aenderung.laeufe == 1);
			}
			else
			{
				// Immediate fields run the change command once per typed character, so "abc" gives
				// 3.
				assertEquals(name, 3, aenderung.laeufe);
			}
			assertSame(feld, aenderung.commander());
			// Completion is triggered by calling the focus listeners directly.
			verliereFokus(swing);
			warte(name + " abgeschlossen", () -> abschluss.laeufe == 1);
			// The newest FieldChange must carry the complete text "abc".
			FieldChange aenderungMitWert = aenderungen.get(aenderungen.size() - 1);
			assertEquals(name, aenderungMitWert.getFeldName());
			assertEquals("abc", aenderungMitWert.getNeuerWert());
			assertEquals("abc", aufEdt(() -> feld.value()));

			// Vom Programm gesetzter Text loest keinen Befehl aus.
			int vorher = aenderung.laeufe;
			// The text set by the program, followed by another focus loss, leaves both counts
			// unchanged; completion stays at 1.
			aufEdt(() -> feld.setValue("xyz"));
			verliereFokus(swing);
			assertEquals(vorher, aenderung.laeufe);
			assertEquals(1, abschluss.laeufe);
		}
	}

	/**
	 * Covers the checkbox, toggle and radio buttons as ifFillInBoolean forms, the exclusive
	 * ButtonGroup and the three-choice PfRadioGroup.
	 */
	@Test
	public void umschalterUndRadiogruppe()
	{
		PfRootPane root = aufEdt(() -> new PfRootPane(new FlowLayout()));
		PfComponent[] teile = aufEdt(() -> {
			PfRadioButton radio = new PfRadioButton("radio");
			PfRadioButton radio2 = new PfRadioButton("radio2");
			// Coupling radio and radio2 means selecting one deselects the other, which is checked
			// after the loop.
			ButtonGroup knopfgruppe = new ButtonGroup();
			knopfgruppe.add(radio);
			knopfgruppe.add(radio2);
			return new PfComponent[] {new PfCheckBox("haken"), new PfToggleButton("schalter"), radio, radio2,
				new PfRadioGroup("gruppe", Arrays.asList("rot", "gruen", "blau"), true)};
		});
		for (PfComponent pf : teile)
		{
			aufEdt(() -> root.add(pf));
		}
		zeige(root);

		for (String name : new String[] {"haken", "schalter", "radio"})
		{
			// All three forms are cast to PfToggleButton, so the checkbox and the radio button
			// must resolve to instances of it.
			PfToggleButton schalter = (PfToggleButton) impl(form(ifFillInBoolean.class, name));
			Befehl befehl = new Befehl();
			aenderungen.clear();
			aufEdt(() -> {
				schalter.setFeldName(name);
				schalter.addFieldChangeListener(aenderungen::add);
				schalter.attachValueChangeCommand(befehl);
			});
			klicke(findeNamen(root.getComponent(), JToggleButton.class, name));
			warte(name, () -> befehl.laeufe == 1);
			assertSame(schalter, befehl.commander());
			assertTrue(aufEdt(() -> schalter.value()));
			assertEquals(Boolean.TRUE, aenderungen.get(0).getNeuerWert());
			// Clearing the value from code must not add a run; the count stays at 1.
			aufEdt(() -> schalter.setValue(false));
			assertEquals(1, befehl.laeufe);
		}
		// setValue(false) in the loop cleared radio, so it is clicked on again first; the click on
		// radio2 must then deselect it.
		JToggleButton radio = findeNamen(root.getComponent(), JToggleButton.class, "radio");
		klicke(radio);
		klicke(findeNamen(root.getComponent(), JToggleButton.class, "radio2"));
		warte("ein Radioknopf der Knopfgruppe", () -> !radio.isSelected());

		IfSingleSelection gruppe = (IfSingleSelection) form(IfSingleSelection.class, "gruppe");
		Auswahl auswahl = new Auswahl();
		aufEdt(() -> gruppe.attachSelectCommand(auswahl));
		// The group's buttons have no names of their own and are found by their text inside the
		// group panel.
		JPanel gruppenFeld = findeNamen(root.getComponent(), JPanel.class, "gruppe");
		klicke(knopf(gruppenFeld, "gruen"));
		warte("Radio gruen", () -> auswahl.laeufe == 1);
		klicke(knopf(gruppenFeld, "blau"));
		warte("Radio blau", () -> auswahl.laeufe == 2);
		assertSame(impl(gruppe), auswahl.commander());
		assertEquals("blau", aufEdt(() -> gruppe.getSelectedObject()));
		assertFalse(aufEdt(() -> knopf(gruppenFeld, "gruen").isSelected()));
		// select(0) from code picks "rot" and clears "blau" without a run, so the count stays at
		// 2.
		aufEdt(() -> gruppe.select(0));
		assertEquals(2, auswahl.laeufe);
		assertTrue(aufEdt(() -> knopf(gruppenFeld, "rot").isSelected() && !knopf(gruppenFeld, "blau").isSelected()));
	}

	/**
	 * A change on the Swing component counts as the user's choice and runs the select command,
	 * whereas select called on the form changes the value silently.
	 */
	@Test
	public void auswahlfelderFuehrenNurBenutzerauswahlAus()
	{
		PfRootPane root = aufEdt(() -> new PfRootPane(new FlowLayout()));
		PfComponent[] teile = aufEdt(() -> {
			PfComboBox combo = new PfComboBox(Arrays.asList("A", "B", "C"));
			combo.setIfName("combo");
			PfList liste = new PfList();
			liste.setIfName("liste");
			PfKeySelection schluessel = new PfKeySelection("schluessel");
			// The keys are given as 2 then 1, yet the name combo is expected to hold number 1 at
			// index 0; select(1) later shows "2".
			schluessel.set(Arrays.asList(new Schluessel(2, "Zwei"), new Schluessel(1, "Eins")));
			return new PfComponent[] {combo, liste, schluessel};
		});
		for (PfComponent pf : teile)
		{
			aufEdt(() -> root.add(pf));
		}
		zeige(root);

		IfSingleSelection combo = (IfSingleSelection) form(IfSingleSelection.class, "combo");
		Auswahl comboAuswahl = new Auswahl();
		aufEdt(() -> combo.attachSelectCommand(comboAuswahl));
		JComboBox<?> comboSwing = findeNamen(root.getComponent(), JComboBox.class, "combo");
		aufEdt(() -> comboSwing.setSelectedIndex(1));
		assertEquals(1, comboAuswahl.laeufe);
		assertSame(impl(combo), comboAuswahl.commander());
		assertEquals("B", aufEdt(() -> combo.getSelectedObject()));
		// select from code: the value becomes "C", but the count stays at 1.
		aufEdt(() -> combo.select(2));
		assertEquals(1, comboAuswahl.laeufe);
		assertEquals("C", aufEdt(() -> combo.getSelectedObject()));
		// Der leere Eintrag steht vorn; die Eintraege dahinter liefern weiter ihr Objekt.
		aufEdt(() -> ((PfComboBox) impl(combo)).enableEmptySelection());
		// With the empty entry in front, every object moves up one index, so Swing index 1 now
		// yields "A". Choosing it changes C to A and gives the second run.
		assertEquals("<ohne>", aufEdt(() -> comboSwing.getItemAt(0)));
		aufEdt(() -> comboSwing.setSelectedIndex(1));
		assertEquals(2, comboAuswahl.laeufe);
		assertEquals("A", aufEdt(() -> combo.getSelectedObject()));
		aufEdt(() -> ((PfComboBox) impl(combo)).disableEmptySelection());
		// Disabling the empty entry removes the placeholder, and "A" is back at index 0.
		assertEquals("A", aufEdt(() -> comboSwing.getItemAt(0)));

		IfSingleSelection liste = (IfSingleSelection) form(IfSingleSelection.class, "liste");
		Auswahl listenAuswahl = new Auswahl();
		// Eine noch leere Liste hat keine Auswahl.
		assertNull(aufEdt(() -> liste.getSelectedObject()));
		// Content, command and listener are set in one EDT call, before any selection.
		aufEdt(() -> {
			liste.set(Arrays.asList("eins", "zwei", "drei"));
			liste.attachSelectCommand(listenAuswahl);
			((PfList) impl(liste)).setFeldName("liste");
			((PfList) impl(liste)).addFieldChangeListener(aenderungen::add);
		});
		JList<?> listeSwing = findeNamen(root.getComponent(), JList.class, "liste");
		// Index 2 is "drei"; nothing else has reached aenderungen in this test, so entry 0 is this
		// change.
		aufEdt(() -> listeSwing.setSelectedIndex(2));
		assertEquals(1, listenAuswahl.laeufe);
		assertEquals("drei", aufEdt(() -> liste.getSelectedObject()));
		assertEquals("drei", aenderungen.get(0).getNeuerWert());
		aufEdt(() -> liste.select(0));
		assertEquals(1, listenAuswahl.laeufe);
		assertEquals("eins", aufEdt(() -> liste.getSelectedObject()));

		IfSingleSelection schluessel = (IfSingleSelection) form(IfSingleSelection.class, "schluessel");
		Auswahl schluesselAuswahl = new Auswahl();
		aufEdt(() -> schluessel.attachSelectCommand(schluesselAuswahl));
		JPanel schluesselFeld = findeNamen(root.getComponent(), JPanel.class, "schluessel");
		// The number field and the name combo of the key panel have no names, so the first
		// JTextField and the first JComboBox in the panel are taken.
		JTextField nummer = aufEdt(() -> SwingTestHilfe.finde(schluesselFeld, JTextField.class, t -> true));
		JComboBox<?> namen = aufEdt(() -> SwingTestHilfe.finde(schluesselFeld, JComboBox.class, c -> true));
		// The number 2 matches Schluessel(2, "Zwei"), so the name follows, the text stays black
		// and the command runs once.
		tippe(nummer, "2");
		assertEquals(1, schluesselAuswahl.laeufe);
		assertEquals("Zwei", aufEdt(() -> namen.getSelectedItem()));
		assertEquals(2L, (long) aufEdt(() -> ((KeyIntfc) schluessel.getSelectedObject()).getNummer()));
		assertEquals(Color.black, aufEdt(() -> nummer.getForeground()));
		// Eine unbekannte Nummer faerbt das Feld rot und leert die Auswahl.
		tippe(nummer, "7");
		// tippe appends, so the field now reads "27". No key has that number, which empties the
		// selection and still counts as a run (2).
		assertEquals(Color.red, aufEdt(() -> nummer.getForeground()));
		assertNull(aufEdt(() -> namen.getSelectedItem()));
		assertEquals(2, schluesselAuswahl.laeufe);
		// Eine Wahl in der Liste schreibt ihre Nummer ins Feld.
		aufEdt(() -> namen.setSelectedIndex(0));
		// Index 0 of the name combo is Eins, so its number 1 is written into the field, giving the
		// third run.
		assertEquals("1", aufEdt(() -> nummer.getText()));
		assertEquals(3, schluesselAuswahl.laeufe);
		assertSame(impl(schluessel), schluesselAuswahl.commander());
		// select(1) from code writes "2" into the field without a run.
		aufEdt(() -> schluessel.select(1));
		assertEquals(3, schluesselAuswahl.laeufe);
		assertEquals("2", aufEdt(() -> nummer.getText()));
	}

	/**
	 * When the empty entry is enabled before the window is shown, index 0 is "<ohne>" and yields a
	 * null object. Choosing index 2 ("B") and then index 0 gives two runs.
	 */
	@Test
	public void leererEintragLiefertNull()
	{
		PfRootPane root = aufEdt(() -> new PfRootPane(new FlowLayout()));
		aufEdt(() -> {
			PfComboBox combo = new PfComboBox(Arrays.asList("A", "B"));
			combo.setIfName("combo");
			combo.enableEmptySelection();
			root.add(combo);
		});
		zeige(root);
		IfSingleSelection combo = (IfSingleSelection) form(IfSingleSelection.class, "combo");
		Auswahl auswahl = new Auswahl();
		aufEdt(() -> combo.attachSelectCommand(auswahl));
		JComboBox<?> comboSwing = findeNamen(root.getComponent(), JComboBox.class, "combo");
		aufEdt(() -> comboSwing.setSelectedIndex(2));
		aufEdt(() -> comboSwing.setSelectedIndex(0));
		assertEquals(2, auswahl.laeufe);
		assertEquals("<ohne>", aufEdt(() -> comboSwing.getSelectedItem()));
		assertNull(aufEdt(() -> combo.getSelectedObject()));
	}

	/**
	 * warte polls until the root panel is on screen, so later searches see a displayed hierarchy.
	 */
	private void zeige(PfRootPane root)
	{
		kontext = aufEdt(() -> new MultiChannelContextImpl(root));
		aufEdt(() -> kontext.show());
		warte("Fenster sichtbar", () -> root.getComponent().isShowing());
	}

	/**
	 * Resolves the form registered under name for the given interaction type; it needs kontext
	 * from zeige.
	 */
	private Object form(Class<?> typ, String name)
	{
		return aufEdt(() -> kontext.interactionForm(typ, name));
	}

	/**
	 * Unwraps a form to the Pf object behind it, which is what commander() is compared against.
	 */
	private static Object impl(Object form)
	{
		return ((IafWithComponent) form).getIafImpl();
	}

	/**
	 * Used to reach the menu bar, which lies outside the root panel.
	 */
	private static java.awt.Window fenster(PfRootPane root)
	{
		return javax.swing.SwingUtilities.getWindowAncestor(root.getComponent());
	}

	/**
	 * Tippt den Text Zeichen fuer Zeichen ans Ende des Felds.
	 */
	private static void tippe(JTextComponent feld, String text)
	{
		// Only KEY_TYPED events are sent, so each character is inserted as typed input.
		aufEdt(() -> {
			// Schreibt ans Ende, auch wenn ein spaet eintreffender Fokus den Text markiert hat.
			feld.setCaretPosition(feld.getDocument().getLength());
			for (char c : text.toCharArray())
			{
				// KeyEvent rejects KEY_TYPED events whose key code is not VK_UNDEFINED; the
				// character travels in keyChar.
				feld.dispatchEvent(new KeyEvent(feld, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c));
			}
		});
	}

	/**
	 * Meldet dem Feld, dass es den Fokus verloren hat.
	 */
	private static void verliereFokus(JTextComponent feld)
	{
		// Calling every registered FocusListener with FOCUS_LOST simulates leaving the field
		// without moving the real keyboard focus.
		aufEdt(() -> {
			for (FocusListener l : feld.getFocusListeners())
			{
				l.focusLost(new FocusEvent(feld, FocusEvent.FOCUS_LOST));
			}
		});
	}

	/**
	 * Counts the runs of doExecute; the tests read the inherited commander() to check which
	 * component ran it.
	 */
	private static final class Befehl extends cmdObject
	{
		private int laeufe;

		@Override
		protected void doExecute()
		{
			laeufe++;
		}
	}

	/**
	 * Same counter for select commands, which attachSelectCommand takes as a cmdSelect.
	 */
	private static final class Auswahl extends cmdSelect
	{
		private int laeufe;

		@Override
		protected void doExecute()
		{
			laeufe++;
		}
	}

	/**
	 * Minimal KeyIntfc that PfKeySelection looks up by number and shows by name.
	 */
	private static final class Schluessel implements KeyIntfc
	{
		private final long nummer;
		private final String name;

		Schluessel(long nummer, String name)
		{
			this.nummer = nummer;
			this.name = name;
		}

		public Long getNummer()
		{
			return nummer;
		}

		public String getName()
		{
			return name;
		}
	}
}
