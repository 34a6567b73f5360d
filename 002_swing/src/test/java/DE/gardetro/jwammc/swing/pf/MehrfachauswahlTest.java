/*
 * Exercises the multi-selection, sorting and navigation widgets. zeige builds and shows a root
 * pane from a factory, form and impl reach the implementation behind an interaction name, and the
 * Swing parts are then clicked, typed into or selected directly. Several flows open the "Auswahl"
 * dialog with the "..." button, move entries with the dialog's insert buttons, confirm with OK and
 * wait until the result reaches the field. Befehl counts the command runs, so that each user
 * action can be matched to its run.
 */
package DE.gardetro.jwammc.swing.pf;

import static DE.gardetro.jwammc.swing.SwingTestHilfe.aufEdt;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.finde;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.findeNamen;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.klicke;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.knopf;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.schliesseAlleFenster;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.warte;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.warteAufFenster;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import DE.gardetro.allg.KonfigFactory;
import DE.gardetro.jwam.gui.IafWithComponent;
import DE.gardetro.jwam.gui.interaction.IfCollectedMultiSelection;
import DE.gardetro.jwam.gui.interaction.IfExtendedMultiSelection;
import DE.gardetro.jwam.gui.interaction.IfMultiSelection;
import DE.gardetro.jwam.gui.interaction.IfSingleSelection;
import DE.gardetro.jwam.gui.interaction.IfSortierPanel;
import DE.gardetro.jwam.gui.interfaces.CollectedMultiSelectionSearch;
import DE.gardetro.jwam.gui.interfaces.HatPosition;
import DE.gardetro.jwammc.core.guimanagement.MultiChannelContextImpl;
import DE.gardetro.jwammc.core.interfaces.IVerticalNavigationModel;
import DE.gardetro.jwammc.core.pf.PfCollectedMultiSelectionField;
import DE.gardetro.jwammc.core.pf.PfComboBoxAndMultiSelectionField;
import DE.gardetro.jwammc.core.pf.PfComponent;
import DE.gardetro.jwammc.core.pf.PfMultiSelectionField;
import DE.gardetro.jwammc.core.pf.PfMultiSelectionPanel;
import DE.gardetro.jwammc.core.pf.PfRootPane;
import DE.gardetro.jwammc.core.pf.PfSortableSelectionPanel;
import DE.gardetro.jwammc.core.pf.PfSortierPanel;
import DE.gardetro.jwammc.core.pf.PfVerticalNavigationButtonPanel;
import DE.gardetro.jwammc.swing.SwingTestHilfe;
import DE.gardetro.util.BenanntesObject;

import de.jwamx.technology.iafpf.command.cmdObject;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Die Mehrfachauswahl-, Sortier- und Navigationsbausteine in einem Fenster, bedient wie von
 * einem Benutzer.
 */
public class MehrfachauswahlTest
{
	/**
	 * Set by zeige and read by form.
	 */
	private MultiChannelContextImpl kontext;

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
	public void mehrfachauswahlFeldFaerbtUndUebernimmtDenDialog()
	{
		JPanel panel = zeige(() -> {
			PfMultiSelectionField feld = new PfMultiSelectionField(null, "mehrfach");
			feld.set(Arrays.asList("A", "B", "C"));
			return feld;
		});
		PfMultiSelectionField feld = (PfMultiSelectionField) impl(form(IfMultiSelection.class, "mehrfach"));
		Befehl befehl = new Befehl();
		aufEdt(() -> feld.attachSelectCommand(befehl));
		JTextField text = finde(panel, JTextField.class, t -> true);

		// The test expects three runs for the three typed characters, and the known name keeps the
		// text black.
		tippe(text, "A, ");
		assertEquals(Color.black, aufEdt(() -> text.getForeground()));
		int laeufe = befehl.laeufe;
		assertEquals(3, laeufe);
		// Ein unbekannter Name faerbt den Text rot und waehlt nichts.
		tippe(text, "X");
		assertEquals(Color.red, aufEdt(() -> text.getForeground()));
		assertEquals(laeufe, befehl.laeufe);

		klicke(knopf(panel, "..."));
		Window dialog = warteAufFenster("Auswahl");
		// The dialog's buttons and lists carry the prefix multiSelectionPanel in their names.
		klicke(findeNamen(dialog, JButton.class, "multiSelectionPanelAlleEinfuegen"));
		klicke(knopf(dialog, "OK"));
		// OK replaces the typed text with all three names and adds exactly one run.
		warte("Dialog-Auswahl uebernommen", () -> "A, B, C".equals(text.getText()));
		assertEquals(Color.black, aufEdt(() -> text.getForeground()));
		assertEquals(laeufe + 1, befehl.laeufe);
		assertSame(feld, befehl.commander());
		assertEquals(Arrays.asList("A", "B", "C"), aufEdt(() -> feld.getSelectedObjects()));
	}

	@Test
	public void mehrfachauswahlPanelVerschiebtMitDenVierKnoepfen()
	{
		JPanel panel = zeige(() -> {
			PfMultiSelectionPanel auswahl = new PfMultiSelectionPanel();
			auswahl.setIfName("auswahl");
			auswahl.set(Arrays.asList("A", "B", "C", "D"));
			return auswahl;
		});
		// The panel is registered under IfExtendedMultiSelection, not under IfMultiSelection.
		PfMultiSelectionPanel auswahl = (PfMultiSelectionPanel) impl(form(IfExtendedMultiSelection.class, "auswahl"));
		Befehl befehl = new Befehl();
		aufEdt(() -> auswahl.attachSelectCommand(befehl));
		JList<?> links = findeNamen(panel, JList.class, "auswahlVerfuegbare");
		JList<?> rechts = findeNamen(panel, JList.class, "auswahlAusgewaehlte");

		// Index 1 is "B". Einfuegen moves only the selected entry, while AlleEinfuegen moves the
		// rest and keeps the original order A, B, C, D rather than the insertion order.
		aufEdt(() -> links.setSelectedIndex(1));
		klicke(findeNamen(panel, JButton.class, "auswahlEinfuegen"));
		assertEquals(Arrays.asList("A", "C", "D"), eintraege(links));
		assertEquals(Arrays.asList("B"), eintraege(rechts));
		klicke(findeNamen(panel, JButton.class, "auswahlAlleEinfuegen"));
		assertEquals(Arrays.asList("A", "B", "C", "D"), eintraege(rechts));
		// Index 2 on the right is "C", which goes back to the left list.
		aufEdt(() -> rechts.setSelectedIndex(2));
		klicke(findeNamen(panel, JButton.class, "auswahlEntfernen"));
		assertEquals(Arrays.asList("A", "B", "D"), aufEdt(() -> auswahl.getSelectedObjects()));
		assertEquals(Arrays.asList("C"), eintraege(links));
		klicke(findeNamen(panel, JButton.class, "auswahlAlleEntfernen"));
		assertEquals(Arrays.asList("A", "B", "C", "D"), eintraege(links));
		assertEquals(0, aufEdt(() -> auswahl.getSelectedObjects()).size());
		// Four button clicks give four runs.
		assertEquals(4, befehl.laeufe);
		assertSame(auswahl, befehl.commander());
	}

	@Test
	public void comboUndMehrfachauswahl()
	{
		JPanel panel = zeige(() -> {
			PfComboBoxAndMultiSelectionField feld = new PfComboBoxAndMultiSelectionField(null, "kombi");
			feld.set(Arrays.asList("A", "B", "C"));
			return feld;
		});
		PfComboBoxAndMultiSelectionField feld = (PfComboBoxAndMultiSelectionField) impl(form(IfMultiSelection.class, "kombi"));
		Befehl befehl = new Befehl();
		aufEdt(() -> feld.attachSelectCommand(befehl));
		// The combo inside the field has no name, so the first JComboBox is taken.
		JComboBox<?> combo = finde(panel, JComboBox.class, c -> true);

		aufEdt(() -> combo.setSelectedIndex(1));
		assertEquals(Arrays.asList("B"), aufEdt(() -> feld.getSelectedObjects()));
		assertEquals(1, befehl.laeufe);

		klicke(knopf(panel, "..."));
		Window dialog = warteAufFenster("Auswahl");
		// The dialog opens with the current selection B already chosen.
		assertEquals(Arrays.asList("B"), eintraege(findeNamen(dialog, JList.class, "multiSelectionPanelAusgewaehlte")));
		klicke(findeNamen(dialog, JButton.class, "multiSelectionPanelAlleEinfuegen"));
		klicke(knopf(dialog, "OK"));
		warte("Mehrfachauswahl uebernommen", () -> feld.getSelectedObjects().size() == 3);
		// With three objects chosen, the combo shows the "<Mehrfachauswahl>" placeholder item.
		assertEquals("<Mehrfachauswahl>", aufEdt(() -> combo.getSelectedItem()));
		assertEquals(2, befehl.laeufe);

		// Index 0 selects "A" alone, and the placeholder is gone again, leaving three items.
		aufEdt(() -> combo.setSelectedIndex(0));
		assertEquals(Arrays.asList("A"), aufEdt(() -> feld.getSelectedObjects()));
		assertEquals(3, aufEdt(() -> combo.getItemCount()).intValue());
		assertEquals(3, befehl.laeufe);
		assertSame(feld, befehl.commander());
	}

	@Test
	public void gesammelteMehrfachauswahlSuchtUndPrueft()
	{
		JPanel panel = zeige(() -> {
			PfCollectedMultiSelectionField feld = new PfCollectedMultiSelectionField(null, "gesammelt");
			feld.set(new ArrayList<Object>());
			// Only digits, commas and blanks pass the validator.
			feld.setValidator(t -> t.matches("[0-9, ]*"));
			// Search stub: a match for "1" returns "11" and "12", and an interval returns its two
			// bounds.
			feld.setSucher(new CollectedMultiSelectionSearch()
			{
				public Collection<Object> getSearchResultMatch(String wert)
				{
					return Arrays.<Object>asList(wert + "1", wert + "2");
				}

				public Collection<Object> getSearchResultInterval(String von, String bis)
				{
					return Arrays.<Object>asList(von, bis);
				}
			});
			return feld;
		});
		PfCollectedMultiSelectionField feld = (PfCollectedMultiSelectionField) impl(form(IfCollectedMultiSelection.class, "gesammelt"));
		Befehl befehl = new Befehl();
		aufEdt(() -> feld.attachSelectCommand(befehl));
		JTextField text = finde(panel, JTextField.class, t -> true);

		klicke(knopf(panel, "..."));
		Window dialog = warteAufFenster("Auswahl");
		// Ein leeres Feld bringt keine (leere) Auswahl in den Dialog mit.
		assertEquals(0, eintraege(findeNamen(dialog, JList.class, "multiSelectionPanelAusgewaehlte")).size());
		// The first text field in the dialog is its search input.
		tippe(finde(dialog, JTextField.class, t -> true), "1");
		klicke(knopf(dialog, "Suchen"));
		warte("Suchergebnis", () -> eintraege(findeNamen(dialog, JList.class, "multiSelectionPanelVerfuegbare")).size() == 2);
		klicke(findeNamen(dialog, JButton.class, "multiSelectionPanelAlleEinfuegen"));
		klicke(knopf(dialog, "OK"));
		warte("Suchauswahl uebernommen", () -> "11, 12".equals(text.getText()));
		assertEquals(1, befehl.laeufe);
		assertSame(feld, befehl.commander());
		assertEquals(Arrays.asList("11", "12"), aufEdt(() -> feld.getSelectedObjects()));

		// Der Pruefer entscheidet ueber die Farbe; nur gueltiger Text waehlt.
		tippe(text, "x");
		// "11, 12x" fails the validator, which turns the text red and empties the selection
		// without a run.
		assertEquals(Color.red, aufEdt(() -> text.getForeground()));
		assertEquals(1, befehl.laeufe);
		assertEquals(0, aufEdt(() -> feld.getSelectedObjects()).size());
		// The backspace restores "11, 12", which passes again, turning the text black and giving
		// the second run.
		tippe(text, "\b");
		assertEquals(Color.black, aufEdt(() -> text.getForeground()));
		assertEquals(2, befehl.laeufe);
	}

	@Test
	public void sortierenUndNavigieren()
	{
		Eintrag[] e = {new Eintrag("A"), new Eintrag("B"), new Eintrag("C"), new Eintrag("D")};
		List<String> modell = new ArrayList<String>(Arrays.asList("A", "B", "C", "D"));
		Navigation navigation = new Navigation(modell);
		JPanel panel = zeige(() -> {
			PfSortableSelectionPanel sortierbar = new PfSortableSelectionPanel();
			sortierbar.setIfName("sortierbar");
			sortierbar.set(Arrays.<HatPosition>asList(e));
			// All four entries start selected; their positions are null until the panel sorts
			// them.
			sortierbar.setAusgewaehlteObjekte(Arrays.<HatPosition>asList(e));
			PfSortierPanel sortierer = new PfSortierPanel();
			sortierer.setIfName("sortierer");
			PfVerticalNavigationButtonPanel<String> navi = new PfVerticalNavigationButtonPanel<String>(
				KonfigFactory.getKonfig("DE.gardetro.jwammc.swing.pf.BefehleTest"), navigation);
			return new PfComponent[] {sortierbar, sortierer, navi};
		});

		IfSingleSelection sortierbar = (IfSingleSelection) form(IfSingleSelection.class, "sortierbar");
		JPanel sortierFeld = findeNamen(panel, JPanel.class, "sortierbar");
		JList<?> liste = finde(sortierFeld, JList.class, l -> true);
		// Index 2 is "C", and each step moves C. "An den Anfang" gives C, A, B, D, and the next
		// three steps return it to index 2.
		aufEdt(() -> liste.setSelectedIndex(2));
		String[][] schritte = {{"An den Anfang", "C, A, B, D"}, {"Nach unten", "A, C, B, D"}, {"An das Ende", "A, B, D, C"},
			{"Nach oben", "A, B, C, D"}};
		for (String[] schritt : schritte)
		{
			klicke(knopfMitTip(sortierFeld, schritt[0]));
			assertEquals(schritt[0], Arrays.asList(schritt[1].split(", ")), eintraege(liste));
		}
		assertSame(e[2], aufEdt(() -> sortierbar.getSelectedObject()));
		// C ends at index 2 and its position is 2, so positions are zero-based indices.
		assertEquals(Long.valueOf(2), e[2].getPosition());

		PfSortierPanel sortierer = (PfSortierPanel) impl(form(IfSortierPanel.class, "sortierer"));
		// The order matches namen: top, up, down, bottom.
		Befehl[] befehle = {new Befehl(), new Befehl(), new Befehl(), new Befehl()};
		aufEdt(() -> {
			sortierer.attachTopCommand(befehle[0]);
			sortierer.attachOneUpCommand(befehle[1]);
			sortierer.attachOneDownCommand(befehle[2]);
			sortierer.attachBottomCommand(befehle[3]);
		});
		String[] namen = {"sortierenTop", "sortierenUp", "sortierenDown", "sortierenBottom"};
		for (int i = 0; i < namen.length; i++)
		{
			klicke(findeNamen(panel, JButton.class, namen[i]));
			for (int j = 0; j < befehle.length; j++)
			{
				// Button i runs only command i; the counts for j < i are 1 from the earlier
				// clicks.
				assertEquals(namen[i] + " -> " + j, j <= i ? 1 : 0, befehle[j].laeufe);
			}
		}

		// B starts at index 1. MOVE_TO_BOTTOM gives A, C, D, B, ONE_UP gives A, C, B, D, TO_TOP
		// gives B, A, C, D and ONE_DOWN gives A, B, C, D.
		navigation.ausgewaehlt = "B";
		String[][] wege = {{"MOVE_TO_BOTTOM", "A, C, D, B"}, {"MOVE_ONE_UP", "A, C, B, D"}, {"MOVE_TO_TOP", "B, A, C, D"},
			{"MOVE_ONE_DOWN", "A, B, C, D"}};
		for (String[] weg : wege)
		{
			JButton knopf = findeNamen(panel, JButton.class, weg[0]);
			klicke(knopf);
			assertEquals(weg[0], Arrays.asList(weg[1].split(", ")), modell);
		}
		assertEquals("Ganz nach oben", aufEdt(() -> findeNamen(panel, JButton.class, "MOVE_TO_TOP").getToolTipText()));
	}

	/**
	 * Legt die Bausteine in ein Fenster und zeigt es.
	 *
	 * @return das Swing-Panel der Wurzel.
	 */
	private JPanel zeige(java.util.concurrent.Callable<Object> bausteine)
	{
		// The factory runs on the EDT and may return one PfComponent or an array of them.
		PfRootPane root = aufEdt(() -> {
			PfRootPane wurzel = new PfRootPane(new FlowLayout());
			Object erzeugt = bausteine.call();
			for (Object b : erzeugt instanceof PfComponent[] ? (PfComponent[]) erzeugt : new PfComponent[] {(PfComponent) erzeugt})
			{
				wurzel.add((PfComponent) b);
			}
			return wurzel;
		});
		kontext = aufEdt(() -> new MultiChannelContextImpl(root));
		aufEdt(() -> kontext.show());
		warte("Fenster sichtbar", () -> root.getComponent().isShowing());
		// The cast relies on the root pane's component being a JPanel.
		return (JPanel) root.getComponent();
	}

	private Object form(Class<?> typ, String name)
	{
		return aufEdt(() -> kontext.interactionForm(typ, name));
	}

	private static Object impl(Object form)
	{
		return ((IafWithComponent) form).getIafImpl();
	}

	/**
	 * Copies the model on the EDT, so the comparisons work on a snapshot.
	 */
	private static List<Object> eintraege(JList<?> liste)
	{
		return aufEdt(() -> {
			List<Object> ergebnis = new ArrayList<Object>();
			ListModel<?> modell = liste.getModel();
			for (int i = 0; i < modell.getSize(); i++)
			{
				ergebnis.add(modell.getElementAt(i));
			}
			return ergebnis;
		});
	}

	/**
	 * The sorting buttons are told apart only by their tooltips.
	 */
	private static AbstractButton knopfMitTip(Component wurzel, String tip)
	{
		return finde(wurzel, AbstractButton.class, k -> tip.equals(k.getToolTipText()));
	}

	/**
	 * Tippt den Text Zeichen fuer Zeichen ans Ende des Felds; '\b' loescht das letzte Zeichen.
	 */
	private static void tippe(JTextComponent feld, String text)
	{
		aufEdt(() -> {
			// Schreibt ans Ende, auch wenn ein spaet eintreffender Fokus den Text markiert hat.
			feld.setCaretPosition(feld.getDocument().getLength());
			for (char c : text.toCharArray())
			{
				// A backspace is sent as KEY_PRESSED with VK_BACK_SPACE, because Swing's text
				// components bind deletion to the key press, not to a typed character.
				feld.dispatchEvent(c == '\b'
					? new KeyEvent(feld, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_BACK_SPACE, KeyEvent.CHAR_UNDEFINED)
					: new KeyEvent(feld, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c));
			}
		});
	}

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
	 * HatPosition lets the sortable panel store the index; BenanntesObject supplies the displayed
	 * name.
	 */
	private static final class Eintrag implements HatPosition, BenanntesObject
	{
		private final String name;
		private Long position;

		Eintrag(String name)
		{
			this.name = name;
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

	/**
	 * Modell der Navigationsknoepfe: eine Liste mit einem ausgewaehlten Eintrag.
	 */
	private static final class Navigation implements IVerticalNavigationModel<String>
	{
		private final List<String> liste;
		private String ausgewaehlt;

		Navigation(List<String> liste)
		{
			this.liste = liste;
		}

		/**
		 * Requires ausgewaehlt to be in the list. It is removed first, so getNewPosition sees the
		 * shortened size; for B at index 1 moving to the bottom, the test expects index 3 out of
		 * size 3.
		 */
		public boolean moveSelectedObject(VerticalNavigation nav)
		{
			int alt = liste.indexOf(ausgewaehlt);
			liste.remove(alt);
			liste.add(nav.getNewPosition(alt, liste.size()), ausgewaehlt);
			return true;
		}

		public String getSelectedObject()
		{
			return ausgewaehlt;
		}
	}
}
