/*
 * Drives message, selection and configuration dialogs the way a user would, and checks the value
 * each one delivers to the caller's Reaktion. Each case opens its dialog through spaeterAufEdt and
 * finds the window by title. It then edits components and clicks buttons through the
 * SwingTestHilfe helpers and waits until the AtomicReference no longer holds the OFFEN marker. The
 * marker is compared by identity, so a null answer from a cancelled dialog is told apart from no
 * answer yet. The object under the preferences key in DegEnvironment is removed before each test
 * and put back afterwards.
 */
package DE.gardetro.jwammc.swing;

import static DE.gardetro.jwammc.swing.SwingTestHilfe.aufEdt;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.finde;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.findeNamen;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.klicke;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.knopf;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.registriereSwing;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.schliesse;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.schliesseAlleFenster;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.spaeterAufEdt;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.warte;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.warteAufFenster;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import DE.gardetro.jwam.domainvalue.DvIntegerPositiv;
import DE.gardetro.jwam.gui.interfaces.CollectedMultiSelectionSearch;
import DE.gardetro.jwam.gui.interfaces.HatPosition;
import DE.gardetro.jwammc.core.meldung.AbstractKonfiguration;
import DE.gardetro.jwammc.core.meldung.AbstractKonfigurationProzessor;
import DE.gardetro.jwammc.core.meldung.CollectedMultiSelectionMeldung;
import DE.gardetro.jwammc.core.meldung.CollectedMultiSelectionProzessor;
import DE.gardetro.jwammc.core.meldung.KonfigurationComponent;
import DE.gardetro.jwammc.core.meldung.MultiSelectionMeldung;
import DE.gardetro.jwammc.core.meldung.MultiSelectionProzessor;
import DE.gardetro.jwammc.core.meldung.SingleSelectionMeldung;
import DE.gardetro.jwammc.core.meldung.SingleSelectionProzessor;
import DE.gardetro.jwammc.core.meldung.SortableSelectionMeldung;
import DE.gardetro.jwammc.core.meldung.SortableSelectionProzessor;
import DE.gardetro.jwammc.core.pf.PfPanel;
import DE.gardetro.jwammc.core.pf.PfTextField;
import DE.gardetro.jwammc.core.tools.FpUserPreferencesEditorNG;
import DE.gardetro.util.BenanntesObject;
import DE.gardetro.util.DegEnvironment;
import DE.gardetro.util.meldung.EingabeMeldung;
import DE.gardetro.util.meldung.ListeMeldung;
import DE.gardetro.util.meldung.Meldung;
import DE.gardetro.util.meldung.MeldungArt;
import DE.gardetro.util.meldung.MeldungProzessorNG;
import DE.gardetro.util.meldung.Reaktion;

import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Meldungs-, Auswahl- und Konfigurationsdialoge, wie ein Benutzer sie beantwortet: die Antwort kommt bei der
 * Reaktion des Aufrufers an.
 */
public class MeldungsDialogeTest
{
	/** Kennzeichnet, dass die Reaktion noch nicht gerufen wurde. */
	private static final Object OFFEN = new Object();

	/** Schluessel der gemeinsamen Einstellungstabelle. */
	private static final String EINSTELLUNGEN = "preferences";

	/** Die Einstellungstabelle vor dem Test. */
	private Object alteEinstellungen;

	/**
	 * Saves the object stored under the preferences key and removes it, so the test does not see
	 * preferences from before it; tearDown restores it.
	 */
	@Before
	public void setUp()
	{
		registriereSwing();
		DegEnvironment env = DegEnvironment.getEnv();
		alteEinstellungen = env.getEnvObject(EINSTELLUNGEN);
		// The saved object itself is removed, not the key.
		env.removeEnvObject(alteEinstellungen);
	}

	@After
	public void tearDown()
	{
		// Closes any dialog a failed step left open, so the next test does not find a stale window
		// by its title.
		schliesseAlleFenster();
		DegEnvironment env = DegEnvironment.getEnv();
		// Drops the table the test left behind, then re-adds the saved one only if one existed, so
		// a run that started without a table also ends without one.
		env.removeEnvObject(env.getEnvObject(EINSTELLUNGEN));
		if (alteEinstellungen != null)
		{
			env.addEnvObject(EINSTELLUNGEN, alteEinstellungen);
		}
	}

	@Test
	public void meldungenLiefernDieAntwortDesBenutzers()
	{
		// Meldung mit Bild, zwei Textzeilen und drei Optionen
		AtomicReference<Object> antwort = new AtomicReference<Object>(OFFEN);
		// JA_NEIN_ABBRECHEN gives the three options Ja, Nein and Abbrechen. The newline in the
		// text is expected to produce two separate labels, as checked below.
		Meldung meldung = new Meldung("Erste Zeile\nZweite Zeile", MeldungArt.WARNUNG, "Achtung",
				Meldung.JA_NEIN_ABBRECHEN);
		// The dialog is opened through spaeterAufEdt, so the test thread stays free to wait for
		// the window and click in it.
		spaeterAufEdt(() -> MeldungProzessorNG.verarbeiteMeldung(meldung, reaktion(antwort)));
		Window dialog = warteAufFenster("Achtung");
		assertNotNull(finde(dialog, JLabel.class, l -> "Erste Zeile".equals(l.getText())));
		assertNotNull(finde(dialog, JLabel.class, l -> "Zweite Zeile".equals(l.getText())));
		// Any label carrying an icon stands for the image of the WARNUNG kind.
		assertNotNull(finde(dialog, JLabel.class, l -> l.getIcon() != null));
		// Ja and Abbrechen are only looked up here, not clicked; Nein is the single answer that
		// gets sent.
		knopf(dialog, "Ja");
		knopf(dialog, "Abbrechen");
		klicke(knopf(dialog, "Nein"));
		// The answer is the text of the clicked button, and the dialog must be hidden afterwards.
		assertEquals("Nein", warteAufAntwort(antwort));
		assertFalse(zeigt(dialog));

		// Eingabe: der getippte Text kommt zurueck
		antwort.set(OFFEN);
		EingabeMeldung eingabe = new EingabeMeldung("Name?", MeldungArt.FRAGE, "Eingabe");
		eingabe.setEingabeText("vorbelegt");
		spaeterAufEdt(() -> MeldungProzessorNG.verarbeiteMeldung(eingabe, reaktion(antwort)));
		dialog = warteAufFenster("Eingabe");
		// The first text field found is the input field. Reading and writing go through aufEdt, so
		// component state is touched on the event thread.
		JTextField feld = finde(dialog, JTextField.class, f -> true);
		assertEquals("vorbelegt", aufEdt(() -> feld.getText()));
		aufEdt(() -> feld.setText("Meier"));
		klicke(knopf(dialog, "OK"));
		// The typed text arrives, not the preset "vorbelegt".
		assertEquals("Meier", warteAufAntwort(antwort));

		// Liste: Zwischenablage kopiert die Zeilen und laesst den Dialog offen
		antwort.set(OFFEN);
		ListeMeldung liste = new ListeMeldung("Protokoll", MeldungArt.INFORMATION, "Liste",
				Arrays.asList("eins", "zwei"));
		spaeterAufEdt(() -> MeldungProzessorNG.verarbeiteMeldung(liste, reaktion(antwort)));
		Window listenDialog = warteAufFenster("Liste");
		// The clipboard receives each row followed by a newline, so "eins" and "zwei" become
		// "eins\nzwei\n".
		klicke(knopf(listenDialog, "Zwischenablage"));
		assertEquals("eins\nzwei\n", aufEdt(() -> Toolkit.getDefaultToolkit().getSystemClipboard()
				.getData(DataFlavor.stringFlavor)));
		// Copying does not end the dialog: the window still shows and the reference still holds
		// the marker.
		assertTrue(zeigt(listenDialog));
		assertTrue(antwort.get() == OFFEN);
		klicke(knopf(listenDialog, "OK"));
		assertEquals("OK", warteAufAntwort(antwort));

		// Ja/Nein-Frage
		antwort.set(OFFEN);
		// frageJaNein takes no title, so the window is found by the label showing the question
		// instead.
		spaeterAufEdt(() -> MeldungProzessorNG.frageJaNein("Weiter?", reaktion(antwort)));
		dialog = warteAufFensterMitText("Weiter?");
		klicke(knopf(dialog, "Ja"));
		assertEquals("Ja", warteAufAntwort(antwort));
	}

	@Test
	public void auswahlDialogeLiefernDieGewaehltenObjekte()
	{
		AtomicReference<Object> antwort = new AtomicReference<Object>(OFFEN);

		// Einfache Auswahl in der Auswahlbox
		SingleSelectionProzessor einzel = new SingleSelectionProzessor(new SingleSelectionMeldung("Farbe?",
				MeldungArt.FRAGE, "Einzelauswahl", Arrays.<Object>asList("rot", "gruen", "blau")));
		// The chosen object itself is delivered; the second argument is passed as null.
		spaeterAufEdt(() -> einzel.verarbeiteMeldung(reaktion(antwort), null));
		Window dialog = warteAufFenster("Einzelauswahl");
		// Components are found by their component names, so renaming them in the dialogs breaks
		// these lookups.
		JComboBox<?> box = findeNamen(dialog, JComboBox.class, "singleSelectionDialogComboBox");
		// Index 2 of rot, gruen, blau selects "blau".
		aufEdt(() -> box.setSelectedIndex(2));
		klicke(knopf(dialog, "OK"));
		assertEquals("blau", warteAufAntwort(antwort));

		// Mehrfachauswahl: "c" zu der vorgewaehlten "a" hinzufuegen
		antwort.set(OFFEN);
		// The first list holds the offered entries and the second the preselected one. The
		// expected answer keeps "a" first and appends the inserted "c".
		MultiSelectionProzessor mehrfach = new MultiSelectionProzessor(new MultiSelectionMeldung(
				Arrays.asList("a", "b", "c"), Arrays.asList("a")));
		spaeterAufEdt(() -> mehrfach.verarbeiteMeldung(reaktion(antwort), null));
		dialog = warteAufFenster("Auswahl");
		waehleUndFuegeEin(dialog, "c");
		klicke(knopf(dialog, "OK"));
		assertEquals(Arrays.asList("a", "c"), warteAufAntwort(antwort));

		// Sortierung: "C" an den Anfang, die Positionen folgen der neuen Reihenfolge
		antwort.set(OFFEN);
		// Positions start at 10, 20 and 30. After C is moved to the top the result reads "C0 A1
		// B2", so positions are renumbered from zero in the new order rather than kept.
		List<HatPosition> eintraege = Arrays.<HatPosition>asList(new Eintrag("A", 10), new Eintrag("B", 20),
				new Eintrag("C", 30));
		SortableSelectionProzessor sortierung = new SortableSelectionProzessor(new SortableSelectionMeldung(
				eintraege, eintraege));
		spaeterAufEdt(() -> sortierung.verarbeiteMeldung(reaktion(antwort), null));
		dialog = warteAufFenster("Sortierung");
		JList<?> liste = finde(dialog, JList.class, l -> true);
		aufEdt(() -> liste.setSelectedIndex(2));
		// The move-to-top button is found by its tooltip text.
		klicke(finde(dialog, AbstractButton.class, k -> "An den Anfang".equals(k.getToolTipText())));
		klicke(knopf(dialog, "OK"));
		assertEquals("C0 A1 B2", positionen(warteAufAntwort(antwort)));

		// Gesammelte Auswahl: unscharf suchen, waehlen, im Bereich suchen, waehlen
		antwort.set(OFFEN);
		// One entry is preset and nothing is offered yet. Sucher makes each hit name its search
		// input, so the offered list shows which search ran.
		CollectedMultiSelectionProzessor gesammelt = new CollectedMultiSelectionProzessor(
				new CollectedMultiSelectionMeldung(new ArrayList<Object>(Arrays.asList("100000000001")),
						new ArrayList<Object>()), new Sucher());
		spaeterAufEdt(() -> gesammelt.verarbeiteMeldung(reaktion(antwort), null));
		dialog = warteAufFenster("Auswahl");
		// The fields are used in the order found: 0 is the fuzzy term, 1 is the range start and 2
		// is the range end.
		List<JTextField> felder = textFelder(dialog);
		AbstractButton suchen = knopf(dialog, "Suchen");
		// "47" alone is a valid fuzzy term, so Suchen becomes enabled.
		aufEdt(() -> felder.get(0).setText("47"));
		assertTrue(aufEdt(() -> suchen.isEnabled()));
		klicke(suchen);
		assertEquals(Arrays.asList("unscharf 47"), angebot(dialog));
		waehleUndFuegeEin(dialog, "unscharf 47");
		// The term is cleared before the range is filled, because a term and a range together keep
		// Suchen disabled (see the case list in the next test).
		aufEdt(() -> felder.get(0).setText(""));
		aufEdt(() -> felder.get(1).setText("100000000005"));
		aufEdt(() -> felder.get(2).setText("100000000009"));
		assertTrue(aufEdt(() -> suchen.isEnabled()));
		klicke(suchen);
		assertEquals(Arrays.asList("100000000005-100000000009"), angebot(dialog));
		waehleUndFuegeEin(dialog, "100000000005-100000000009");
		klicke(knopf(dialog, "OK"));
		// Compared as sets, so the order of the delivered list is not checked.
		assertEquals(new HashSet<Object>(Arrays.asList("unscharf 47", "100000000005-100000000009")),
				new HashSet<Object>((List<?>) warteAufAntwort(antwort)));
	}

	@Test
	public void ungueltigeSuchangabeLaesstSuchenGesperrt()
	{
		// No Reaktion is passed, because only the enabled state of Suchen is checked and no answer
		// is awaited.
		CollectedMultiSelectionProzessor gesammelt = new CollectedMultiSelectionProzessor(
				new CollectedMultiSelectionMeldung(new ArrayList<Object>(), new ArrayList<Object>()), new Sucher());
		spaeterAufEdt(() -> gesammelt.verarbeiteMeldung(null, null));
		Window dialog = warteAufFenster("Auswahl");
		List<JTextField> felder = textFelder(dialog);
		AbstractButton suchen = knopf(dialog, "Suchen");
		// Each row gives the fuzzy term, range start and range end. For contrast, the previous
		// test enabled Suchen with "47" alone and with a 12-digit range starting with 1.
		String[][] faelle = {
			{"ab", "", ""},                                     // Buchstaben im unscharfen Begriff
			{"", "12345", ""},                                  // Von zu kurz
			{"", "200000000000", ""},                           // Von beginnt nicht mit 0 oder 1
			{"47", "100000000000", ""},                         // unscharf und Bereich zugleich
			{"", "12345", "100000000000"},                      // Von ungueltig, Bis gueltig
		};
		for (String[] fall : faelle)
		{
			for (int i = 0; i < 3; i++)
			{
				// An effectively final copy of the index, needed by the lambda.
				int feld = i;
				aufEdt(() -> felder.get(feld).setText(fall[feld]));
			}
			// The row's text becomes the failure message, so a failing case names its own input.
			assertFalse(Arrays.toString(fall), aufEdt(() -> suchen.isEnabled()));
			// All fields are emptied, so every case starts from blank input and no value carries
			// over to the next row.
			for (JTextField feld : felder)
			{
				aufEdt(() -> feld.setText(""));
			}
		}
	}

	@Test
	public void konfigurationsDialogZeigtJeKomponenteEinenReiterUndUebernimmtBeiOk()
	{
		// The name is preset to "Alt" so the test can check that the first tab shows it when the
		// dialog opens.
		Einstellungen einstellungen = new Einstellungen();
		einstellungen.schreibe("name", "Alt");
		List<String> protokoll = new ArrayList<String>();
		EinstellungsProzessor prozessor = new EinstellungsProzessor(einstellungen, protokoll);
		AtomicReference<Object> antwort = new AtomicReference<Object>(OFFEN);
		spaeterAufEdt(() -> prozessor.verarbeiteMeldung(reaktion(antwort), null));
		Window dialog = warteAufFenster("Einstellungen");
		JTabbedPane reiter = finde(dialog, JTabbedPane.class, r -> true);
		// There is one tab per added component, titled by getTitle, in addComponent order.
		assertEquals("Allgemein Suche", aufEdt(() -> reiter.getTitleAt(0) + " " + reiter.getTitleAt(1)));
		JTextField name = findeNamen(dialog, JTextField.class, "name");
		assertEquals("Alt", aufEdt(() -> name.getText()));
		aufEdt(() -> name.setText("Neu"));
		aufEdt(() -> reiter.setSelectedIndex(1));
		// maxResults is set only after switching to the Suche tab, the way a user would reach it.
		aufEdt(() -> findeNamen(dialog, JTextField.class, "maxResults").setText("42"));
		klicke(knopf(dialog, "OK"));
		assertEquals("OK", warteAufAntwort(antwort));
		// OK calls enhance on every component in the order they were added; Seite logs each call
		// by its title.
		assertEquals(Arrays.asList("Allgemein", "Suche"), protokoll);
		assertEquals("Neu", einstellungen.lies("name"));
		// Der Einstellungseditor liest dieselbe Tabelle
		assertEquals(42, FpUserPreferencesEditorNG.getMaxCount());
	}

	@Test
	public void abbrechenLiefertAbbrechenOderNull()
	{
		// Schliessen des Fensters einer einfachen Meldung
		AtomicReference<Object> antwort = new AtomicReference<Object>(OFFEN);
		spaeterAufEdt(() -> MeldungProzessorNG.verarbeiteMeldung(new Meldung("Hallo", MeldungArt.STANDARD, "Gruss"),
				reaktion(antwort)));
		// For a plain message, closing the window without a button yields "Abbrechen".
		schliesse(warteAufFenster("Gruss"));
		assertEquals("Abbrechen", warteAufAntwort(antwort));

		// For input, selection and sorting dialogs, Abbrechen yields null instead.
		assertNull(nachAbbruch(r -> MeldungProzessorNG.verarbeiteMeldung(new EingabeMeldung("Name?",
				MeldungArt.FRAGE, "Eingabe"), r), "Eingabe"));
		assertNull(nachAbbruch(r -> new SingleSelectionProzessor(new SingleSelectionMeldung("Farbe?",
				MeldungArt.FRAGE, "Einzelauswahl", Arrays.<Object>asList("rot"))).verarbeiteMeldung(r, null),
				"Einzelauswahl"));
		assertNull(nachAbbruch(r -> new MultiSelectionProzessor(new MultiSelectionMeldung(Arrays.asList("a"),
				Arrays.asList("a"))).verarbeiteMeldung(r, null), "Auswahl"));
		// A single entry at position 0 is enough to open the sorting dialog.
		List<HatPosition> eintraege = Arrays.<HatPosition>asList(new Eintrag("A", 0));
		assertNull(nachAbbruch(r -> new SortableSelectionProzessor(new SortableSelectionMeldung(eintraege,
				eintraege)).verarbeiteMeldung(r, null), "Sortierung"));
		assertNull(nachAbbruch(r -> new CollectedMultiSelectionProzessor(new CollectedMultiSelectionMeldung(
				Arrays.<Object>asList("a"), Arrays.<Object>asList("a")), new Sucher()).verarbeiteMeldung(r, null),
				"Auswahl"));

		// Konfiguration: Abbrechen laesst sie unberuehrt
		Einstellungen einstellungen = new Einstellungen();
		einstellungen.schreibe("name", "Alt");
		List<String> protokoll = new ArrayList<String>();
		EinstellungsProzessor prozessor = new EinstellungsProzessor(einstellungen, protokoll);
		antwort.set(OFFEN);
		spaeterAufEdt(() -> prozessor.verarbeiteMeldung(reaktion(antwort), null));
		Window dialog = warteAufFenster("Einstellungen");
		aufEdt(() -> findeNamen(dialog, JTextField.class, "name").setText("Neu"));
		// Cancelling must not call enhance: the log stays empty and "name" keeps "Alt" even though
		// the field showed "Neu".
		klicke(knopf(dialog, "Abbrechen"));
		assertEquals("Abbrechen", warteAufAntwort(antwort));
		assertEquals("Alt", einstellungen.lies("name"));
		assertTrue(protokoll.isEmpty());
	}

	/**
	 * Oeffnet einen Dialog, klickt Abbrechen und liefert die Antwort an die Reaktion.
	 */
	@SuppressWarnings("rawtypes")
	private static Object nachAbbruch(Consumer<Reaktion> oeffne, String titel)
	{
		// A fresh reference starts at the marker, so a null answer still counts as received.
		AtomicReference<Object> antwort = new AtomicReference<Object>(OFFEN);
		spaeterAufEdt(() -> oeffne.accept(reaktion(antwort)));
		klicke(knopf(warteAufFenster(titel), "Abbrechen"));
		return warteAufAntwort(antwort);
	}

	/**
	 * Stores whatever answer arrives, null included. It is generic so it fits the answer type of
	 * each dialog.
	 */
	private static <T> Reaktion<T> reaktion(AtomicReference<Object> antwort)
	{
		return ergebnis -> antwort.set(ergebnis);
	}

	private static boolean zeigt(Window fenster)
	{
		// isShowing is read on the event thread.
		return aufEdt(() -> fenster.isShowing());
	}

	/**
	 * Waits until the marker is replaced; since the check is by identity, null and "Abbrechen"
	 * both end the wait.
	 */
	private static Object warteAufAntwort(AtomicReference<Object> antwort)
	{
		warte("Antwort", () -> antwort.get() != OFFEN);
		return antwort.get();
	}

	private static Window warteAufFensterMitText(String text)
	{
		// On each poll, every visible window is searched for a label with exactly this text; the
		// first window that has one is kept.
		AtomicReference<Window> gefunden = new AtomicReference<Window>();
		warte("Fenster mit '" + text + "'", () -> {
			for (Window w : SwingTestHilfe.sichtbareFenster())
			{
				if (finde(w, JLabel.class, l -> text.equals(l.getText())) != null)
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
	 * Selects the entry in the offered list, without scrolling, and clicks the insert button,
	 * moving the entry to the chosen side.
	 */
	private static void waehleUndFuegeEin(Window dialog, String eintrag)
	{
		JList<?> verfuegbar = findeNamen(dialog, JList.class, "multiSelectionPanelVerfuegbare");
		aufEdt(() -> verfuegbar.setSelectedValue(eintrag, false));
		klicke(findeNamen(dialog, AbstractButton.class, "multiSelectionPanelEinfuegen"));
	}

	/**
	 * Copies the elements of the offered list's model on the event thread, giving a snapshot that
	 * the assertions compare to the expected list.
	 */
	private static List<Object> angebot(Window dialog)
	{
		JList<?> verfuegbar = findeNamen(dialog, JList.class, "multiSelectionPanelVerfuegbare");
		return aufEdt(() -> {
			List<Object> inhalt = new ArrayList<Object>();
			for (int i = 0; i < verfuegbar.getModel().getSize(); i++)
			{
				inhalt.add(verfuegbar.getModel().getElementAt(i));
			}
			return inhalt;
		});
	}

	private static List<JTextField> textFelder(Window dialog)
	{
		List<JTextField> felder = new ArrayList<JTextField>();
		// The predicate adds every field it is shown and returns false, since add returns true. No
		// field ever counts as found, so the list collects the fields finde visits, in its order.
		finde(dialog, JTextField.class, f -> !felder.add(f));
		return felder;
	}

	private static String positionen(Object ergebnis)
	{
		// Builds name-position tokens separated by single spaces; for example, C with 0, A with 1
		// and B with 2 gives "C0 A1 B2".
		StringBuilder text = new StringBuilder();
		for (Object o : (List<?>) ergebnis)
		{
			Eintrag e = (Eintrag) o;
			text.append(text.length() == 0 ? "" : " ").append(e.getName()).append(e.getPosition());
		}
		return text.toString();
	}

	/** Ein sortierbarer, benannter Eintrag. */
	private static final class Eintrag implements HatPosition, BenanntesObject
	{
		private final String name;
		/**
		 * Mutable because the sorting dialog writes new positions back through setPosition.
		 */
		private Long position;

		Eintrag(String name, long position)
		{
			this.name = name;
			this.position = position;
		}

		public String getName()
		{
			return name;
		}

		public Long getPosition()
		{
			return position;
		}

		public void setPosition(Long position)
		{
			this.position = position;
		}
	}

	/** Liefert als Treffer einen Text, der die Suchangabe nennt. */
	private static final class Sucher implements CollectedMultiSelectionSearch
	{
		public Collection<Object> getSearchResultMatch(String wert)
		{
			// The hit names the term, so "47" gives "unscharf 47".
			return Arrays.<Object>asList("unscharf " + wert);
		}

		public Collection<Object> getSearchResultInterval(String von, String bis)
		{
			// The hit joins both ends with a dash, for example "100000000005-100000000009".
			return Arrays.<Object>asList(von + "-" + bis);
		}
	}

	/** Eine Werkzeugkonfiguration in der gemeinsamen Einstellungstabelle. */
	private static final class Einstellungen extends AbstractKonfiguration
	{
		/**
		 * Make the protected preference access usable from the test and from Seite.
		 */
		Object lies(String schluessel)
		{
			return getPreference(schluessel);
		}

		void schreibe(String schluessel, Object wert)
		{
			setPreference(schluessel, wert);
		}
	}

	/** Ein Reiter mit einem Textfeld fuer eine Einstellung; protokolliert enhance. */
	private static final class Seite implements KonfigurationComponent<Einstellungen>
	{
		private final String titel;
		private final String schluessel;
		private final List<String> protokoll;
		private final PfTextField feld = new PfTextField();
		private final PfPanel inhalt = new PfPanel();

		Seite(String titel, String schluessel, List<String> protokoll)
		{
			this.titel = titel;
			this.schluessel = schluessel;
			this.protokoll = protokoll;
			// The key becomes the field's name, which is how findeNamen finds "name" and
			// "maxResults".
			feld.setIfName(schluessel);
			feld.setColumns(10);
			inhalt.add(feld);
		}

		public String getTitle()
		{
			return titel;
		}

		public PfPanel getContent()
		{
			return inhalt;
		}

		public void prepare(Einstellungen konfiguration)
		{
			// Fills the field from the configuration; a missing value shows as an empty field.
			Object wert = konfiguration.lies(schluessel);
			feld.setText(wert == null ? "" : wert.toString());
		}

		public void enhance(Einstellungen konfiguration)
		{
			// Logs the title first, so the test can check which tabs were written and in what
			// order.
			protokoll.add(titel);
			String text = feld.getText();
			// maxResults is stored as a DvIntegerPositiv built from the text, so "42" is what
			// getMaxCount later reads back as 42; other keys store the plain text.
			konfiguration.schreibe(schluessel, "maxResults".equals(schluessel)
					? DvIntegerPositiv.Factory.instance().value(text) : text);
		}
	}

	/** Konfigurationsdialog mit den Reitern "Allgemein" und "Suche". */
	private static final class EinstellungsProzessor extends AbstractKonfigurationProzessor<Einstellungen>
	{
		EinstellungsProzessor(Einstellungen einstellungen, List<String> protokoll)
		{
			super(einstellungen);
			// The order of addComponent fixes both the tab order and the order in which enhance
			// runs.
			addComponent(new Seite("Allgemein", "name", protokoll));
			addComponent(new Seite("Suche", "maxResults", protokoll));
		}

		@Override
		public String getMeldungTitel()
		{
			// The dialog window carries this title, which is how warteAufFenster finds it.
			return "Einstellungen";
		}
	}
}
