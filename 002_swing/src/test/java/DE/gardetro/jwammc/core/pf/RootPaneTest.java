/*
 * Tests that a PfRootPane reports field changes from nested and later-added children to the one
 * attached field-change command, and that a PfSubtoolsCardPanel shows only the menu, toolbar and
 * status entries of its selected card. Each test builds its components inside aufEdt, shows them
 * through a MultiChannelContextImpl and waits until the window is showing. It then acts like a
 * user, with focus and typing, clicks or card selection. Changes are gathered in a list by an
 * anonymous CmdAusfuehrerFieldChange whose ausfuehren appends getChangeObj. Haupt and Unter are
 * the main pane and the sub-panes whose bars are merged; all their texts come from the same
 * Konfig.
 */
package DE.gardetro.jwammc.core.pf;

import static DE.gardetro.jwammc.swing.SwingTestHilfe.aufEdt;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.finde;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.findeNamen;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.klicke;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.registriereSwing;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.schliesseAlleFenster;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.warte;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import DE.gardetro.allg.Konfig;
import DE.gardetro.allg.KonfigFactory;
import DE.gardetro.jwam.util.CmdAusfuehrerFieldChange;
import DE.gardetro.jwam.util.FieldChange;
import DE.gardetro.jwammc.core.guimanagement.MultiChannelContext;
import DE.gardetro.jwammc.core.guimanagement.MultiChannelContextImpl;
import DE.gardetro.util.ausfuehrer.Ausfuehrer;

import de.jwamx.technology.iafpf.command.cmdObject;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Wurzelfeld eines Werkzeugs: Feldaenderungen aller Kinder und die Uebernahme der Leisten von
 * Unterwerkzeugen im PfSubtoolsCardPanel.
 */
public class RootPaneTest
{
	/**
	 * A single Konfig for every menu, menu item and toolbar button built in this class.
	 */
	private static final Konfig KONFIG = KonfigFactory.getKonfig("DE.gardetro.jwammc.core.pf.WerkzeugTestRes");

	/** Hauptwerkzeug mit Menue Datei, Werkzeugleiste, Statuszeile und den Karten der Unterwerkzeuge. */
	private static class Haupt extends PfRootPane
	{
		/**
		 * The card panel is constructed with this root; the test adds and selects the sub-panes
		 * through it and checks their entries in this root's window.
		 */
		private final PfSubtoolsCardPanel karten = new PfSubtoolsCardPanel(this);

		Haupt()
		{
			super(new BorderLayout());
			PfMenuBar leiste = new PfMenuBar();
			PfMenu datei = new PfMenu("Datei", KONFIG);
			datei.add(new PfMenuItem("Schliessen", KONFIG));
			leiste.add(datei);
			setMenuBar(leiste);
			createStatusBar();
			add(karten, BorderLayout.CENTER);
		}

		@Override
		protected void fillToolBar(PfToolBar leiste)
		{
			// Haupt's toolbar holds only Speichern; entries that depend on the selected card come
			// from the sub-panes.
			leiste.add(new PfToolbarButton("Speichern", KONFIG));
		}

		@Override
		protected void fillStatusBar(PfPanel zeile)
		{
			// The status field's name ends in 0, so it cannot collide with the names the sub-panes
			// build from their variante.
			zeile.add(status("statusTextDisplay0"));
		}
	}

	/** Unterwerkzeug mit Leisten zum Uebernehmen: ein Eintrag fuer Datei, ein Knopf, ein Statusfeld. */
	private static class Unter extends PfRootPane
	{
		/**
		 * Names the sub-pane's menu item, toolbar button, status field and label, so the
		 * assertions can tell Export's entries from Import's.
		 */
		private final String variante;
		/**
		 * When true, the sub-pane adds a second top menu, Extras; only Export has it, and the test
		 * checks that it hides with that card.
		 */
		private final boolean extras;

		Unter(String variante, boolean extras)
		{
			super(new FlowLayout());
			this.variante = variante;
			this.extras = extras;
			createStatusBar();
			add(new PfLabel(variante));
		}

		@Override
		protected void createMenuBarForMerge()
		{
			// Builds a Datei menu like Haupt's, holding one item named after variante, plus Extras
			// when asked, and passes it to setMenuBarForMerge.
			PfMenuBar leiste = new PfMenuBar();
			PfMenu datei = new PfMenu("Datei", KONFIG);
			datei.add(new PfMenuItem(variante, KONFIG));
			leiste.add(datei);
			if (extras)
			{
				leiste.add(new PfMenu("Extras", KONFIG));
			}
			setMenuBarForMerge(leiste);
		}

		@Override
		protected void fillToolBarForMerge(PfToolBar leiste)
		{
			leiste.add(new PfToolbarButton(variante, KONFIG));
		}

		@Override
		protected void fillStatusBar(PfPanel zeile)
		{
			zeile.add(status("statusTextDisplay" + variante));
		}
	}

	@Before
	public void setUp()
	{
		registriereSwing();
	}

	@After
	public void tearDown()
	{
		schliesseAlleFenster();
	}

	@Test
	public void feldAenderungJedesKindesErreichtDasKommando()
	{
		PfRootPane wurzel = aufEdt(() -> new PfRootPane(new BorderLayout()));
		// The name field is created on its own so the next step can put it into the inner panel
		// and the test can find it later.
		PfTextField name = aufEdt(() -> feld("name"));
		MultiChannelContext ctx = aufEdt(() -> {
			PfPanel innen = new PfPanel(new FlowLayout());
			innen.add(name);
			PfCheckBox aktiv = new PfCheckBox("aktiv");
			aktiv.setFeldName("aktiv");
			innen.add(aktiv);
			wurzel.add(innen, BorderLayout.CENTER);
			// The context is created only after both fields sit inside the root.
			return new MultiChannelContextImpl(wurzel);
		});
		List<FieldChange> aenderungen = new ArrayList<FieldChange>();
		aufEdt(() -> {
			// The command is attached after the nested fields exist; the field added below checks
			// that later children are covered as well.
			wurzel.attachFieldChangeCommand(new CmdAusfuehrerFieldChange(new Ausfuehrer(ctx))
			{
				@Override
				public void ausfuehren()
				{
					aenderungen.add(getChangeObj());
				}
			});
			// Auch ein spaeter hinzugefuegtes Feld meldet seine Aenderungen.
			wurzel.add(feld("ort"), BorderLayout.SOUTH);
			ctx.show();
		});
		// The context's root component is the window that show opened.
		Window fenster = aufEdt(() -> (Window) ctx.getRoot().getComponent());
		warte("Fenster sichtbar", fenster::isShowing);

		// Typing name before ort fixes the order of the recorded changes, which the index-based
		// assertions rely on.
		tippe(findeNamen(fenster, JTextField.class, "name"), "Meier");
		tippe(findeNamen(fenster, JTextField.class, "ort"), "Bonn");
		warte("zwei Feldaenderungen", () -> aenderungen.size() == 2);
		assertEquals("name", aenderungen.get(0).getFeldName());
		// The first change of a field reports null as its old value.
		assertNull(aenderungen.get(0).getAlterWert());
		assertEquals("Meier", aenderungen.get(0).getNeuerWert());
		assertEquals("ort", aenderungen.get(1).getFeldName());

		// Ein Kontrollkaestchen ohne eigenes Kommando meldet An- und Abhaken.
		JCheckBox aktiv = findeNamen(fenster, JCheckBox.class, "aktiv");
		// Checking and then unchecking must give two changes: null to true, then true to false.
		klicke(aktiv);
		klicke(aktiv);
		warte("Haken gesetzt und entfernt", () -> aenderungen.size() == 4);
		// All six values of the two checkbox changes are compared as one list, so a single failure
		// shows both changes.
		assertEquals(Arrays.asList("aktiv", null, true, "aktiv", true, false),
				Arrays.asList(aenderungen.get(2).getFeldName(), aenderungen.get(2).getAlterWert(), aenderungen.get(2).getNeuerWert(),
						aenderungen.get(3).getFeldName(), aenderungen.get(3).getAlterWert(), aenderungen.get(3).getNeuerWert()));
	}

	@Test
	public void kontrollkaestchenMeldetAuchNachAbgehaengtemKommando()
	{
		// Checks that a checkbox whose own value-change command was attached and then detached
		// still reports to the root's field-change command.
		PfRootPane wurzel = aufEdt(() -> new PfRootPane(new FlowLayout()));
		PfCheckBox aktiv = aufEdt(() -> new PfCheckBox("aktiv"));
		List<FieldChange> aenderungen = new ArrayList<FieldChange>();
		MultiChannelContext ctx = aufEdt(() -> {
			aktiv.setFeldName("aktiv");
			wurzel.add(aktiv);
			MultiChannelContext kontext = new MultiChannelContextImpl(wurzel);
			wurzel.attachFieldChangeCommand(new CmdAusfuehrerFieldChange(new Ausfuehrer(kontext))
			{
				@Override
				public void ausfuehren()
				{
					aenderungen.add(getChangeObj());
				}
			});
			aktiv.attachValueChangeCommand(new cmdObject()
			{
				@Override
				protected void doExecute()
				{
				}
			});
			// The detach comes right after the attach; the click below must still yield exactly
			// one change, with true as the new value.
			aktiv.detachValueChangeCommand();
			kontext.show();
			return kontext;
		});
		Window fenster = aufEdt(() -> (Window) ctx.getRoot().getComponent());
		warte("Fenster sichtbar", fenster::isShowing);

		klicke(findeNamen(fenster, JCheckBox.class, "aktiv"));
		warte("Haken gemeldet", () -> aenderungen.size() == 1);
		assertEquals(true, aenderungen.get(0).getNeuerWert());
	}

	@Test
	public void kartenZeigenNurDieLeistenDerGewaehltenKarte()
	{
		// Haupt is shown before any card is added, so the bars must follow cards that are added
		// and selected after the window opens.
		Haupt haupt = aufEdt(Haupt::new);
		MultiChannelContext ctx = aufEdt(() -> new MultiChannelContextImpl(haupt));
		aufEdt(ctx::show);
		Window fenster = aufEdt(() -> (Window) ctx.getRoot().getComponent());
		// Export is kept in a variable so that its own visibility can be checked after its card is
		// selected.
		Unter export = aufEdt(() -> new Unter("Export", true));
		aufEdt(() -> {
			haupt.karten.add(export, "a");
			haupt.karten.add(new Unter("Import", false), "b");
			// Selecting b makes Import the current card.
			haupt.karten.select("b");
		});
		// With b selected, Export's item, its Extras menu, its toolbar button and its status field
		// are hidden, Import's entries are visible, and Haupt's own Schliessen item stays visible.
		assertFalse(sichtbar(fenster, "menuExport"));
		assertFalse(sichtbar(fenster, "menuExtras"));
		assertFalse(sichtbar(fenster, "tbExport"));
		assertFalse(sichtbar(fenster, "statusTextDisplayExport"));
		assertTrue(sichtbar(fenster, "menuImport"));
		assertTrue(sichtbar(fenster, "tbImport"));
		assertTrue(sichtbar(fenster, "statusTextDisplayImport"));
		assertTrue(sichtbar(fenster, "menuSchliessen"));

		// Switching to a shows Export's entries again, including Extras, hides Import's item and
		// makes the Export card itself visible.
		aufEdt(() -> haupt.karten.select("a"));
		assertTrue(sichtbar(fenster, "menuExport"));
		assertTrue(sichtbar(fenster, "menuExtras"));
		assertTrue(sichtbar(fenster, "tbExport"));
		assertFalse(sichtbar(fenster, "menuImport"));
		assertTrue(aufEdt(() -> export.getComponent().isVisible()));
	}

	/**
	 * The label is named through setIfName; sichtbar later finds it by that name as the component
	 * name.
	 */
	private static PfStatusLabel status(String name)
	{
		PfStatusLabel status = new PfStatusLabel();
		status.setIfName(name);
		return status;
	}

	private static PfTextField feld(String name)
	{
		// The same string is passed to the constructor and as the field name, so findeNamen and
		// getFeldName both see name or ort.
		PfTextField feld = new PfTextField(name);
		feld.setFeldName(name);
		feld.setColumns(10);
		return feld;
	}

	/** Tippt den Text in das Feld: Fokus hinein, Text setzen, Fokus weiter, wie mit der Tabulatortaste. */
	private static void tippe(JTextField feld, String text)
	{
		// Focus must be in the field before the text is set and must leave it afterwards; waiting
		// for each focus state keeps the next step from running ahead of the focus events.
		aufEdt(() -> feld.requestFocusInWindow());
		warte("Fokus im Feld", feld::isFocusOwner);
		aufEdt(() -> {
			feld.setText(text);
			feld.transferFocus();
		});
		warte("Fokus aus dem Feld", () -> !feld.isFocusOwner());
	}

	private static boolean sichtbar(Window fenster, String name)
	{
		// Finds the component whose getName equals the name; assertNotNull with the name as its
		// message makes a missing entry fail the test instead of counting as hidden.
		Component komponente = finde(fenster, Component.class, k -> name.equals(k.getName()));
		assertNotNull(name, komponente);
		return aufEdt(komponente::isVisible);
	}
}
