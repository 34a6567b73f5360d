/*
 * Runs UI tests for MultiChannelContextImpl and TabMultiChannelContextImpl on a real Swing
 * display. Each test builds a tool surface (Oberflaeche), wraps it in a context, shows it and
 * inspects the resulting window. Oberflaeche is a PfRootPane with an optional menu bar, a tool
 * bar, a status line and the OK and Abbrechen buttons. SwingTestHilfe registers the Swing channel
 * before each test and closes every window after it. It runs code on the event dispatch thread and
 * polls conditions with warte. Context calls and component construction go through aufEdt, which
 * waits for the result and passes on exceptions.
 */
package DE.gardetro.jwammc.core.guimanagement;

import static DE.gardetro.jwammc.swing.SwingTestHilfe.aufEdt;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.findeNamen;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.klicke;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.knopf;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.registriereSwing;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.schliesseAlleFenster;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.spaeterAufEdt;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.warte;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.warteAufFenster;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import DE.gardetro.allg.Konfig;
import DE.gardetro.allg.KonfigFactory;
import DE.gardetro.jwam.gui.IafWithComponent;
import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.pf.PfButton;
import DE.gardetro.jwammc.core.pf.PfComponent;
import DE.gardetro.jwammc.core.pf.PfMenu;
import DE.gardetro.jwammc.core.pf.PfMenuBar;
import DE.gardetro.jwammc.core.pf.PfMenuItem;
import DE.gardetro.jwammc.core.pf.PfPanel;
import DE.gardetro.jwammc.core.pf.PfRootPane;
import DE.gardetro.jwammc.core.pf.PfStatusLabel;
import DE.gardetro.jwammc.core.pf.PfTabbedPane;
import DE.gardetro.jwammc.core.pf.PfToolBar;
import DE.gardetro.jwammc.core.pf.PfToolbarButton;

import de.jwamx.technology.iafpf.command.cmdActivate;
import de.jwamx.technology.iafpf.interaction.ifActivator;
import de.jwamx.technology.iafpf.interaction.ifTextDisplay;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Proxy;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Werkzeugfenster ueber MultiChannelContextImpl: Fenster mit Menue-, Werkzeug- und Statusleiste,
 * Formen nach Typ und Name, Sperren, eingebettete Unterwerkzeuge.
 */
public class WerkzeugFensterTest
{
	/**
	 * Labels come from this bundle, which is why the menu item created with the key "Schliessen"
	 * is later looked for under the text "Schließen".
	 */
	private static final Konfig KONFIG = KonfigFactory.getKonfig("DE.gardetro.jwammc.core.pf.WerkzeugTestRes");

	/** Oberflaeche eines Werkzeugs; ein modales hat keine Menueleiste. */
	private static class Oberflaeche extends PfRootPane
	{
		/**
		 * If mitte is given, it fills the centre, while the OK and Abbrechen buttons sit in the
		 * north; the position is handed to setPosition as given.
		 */
		Oberflaeche(boolean modal, Point position, PfComponent mitte)
		{
			super(new BorderLayout());
			setModal(modal);
			if (!modal)
			{
				PfMenuBar leiste = new PfMenuBar();
				PfMenu datei = new PfMenu("Datei", KONFIG);
				datei.add(new PfMenuItem("Schliessen", KONFIG));
				leiste.add(datei);
				setMenuBar(leiste);
			}
			createStatusBar();
			setPosition(position);
			PfPanel knoepfe = new PfPanel(new FlowLayout());
			knoepfe.add(new PfButton("OK"));
			knoepfe.add(new PfButton("Abbrechen"));
			add(knoepfe, BorderLayout.NORTH);
			if (mitte != null)
			{
				add(mitte, BorderLayout.CENTER);
			}
		}

		@Override
		protected void fillToolBar(PfToolBar leiste)
		{
			// The button is later found under the Swing name tbSpeichern.
			leiste.add(new PfToolbarButton("Speichern", KONFIG));
		}

		@Override
		protected void fillStatusBar(PfPanel zeile)
		{
			PfStatusLabel status = new PfStatusLabel();
			// This name is what findeNamen later finds on the JLabel.
			status.setIfName("statusTextDisplay0");
			zeile.add(status);
		}
	}

	/** Zaehlt, wie oft eine Form ausgeloest wurde. */
	private static class Zaehler extends cmdActivate
	{
		/**
		 * Incremented once per activation; the tests read it after the click has been dispatched.
		 */
		private int anzahl;

		@Override
		protected void doExecute()
		{
			anzahl++;
		}
	}

	@Before
	public void setUp()
	{
		// Sets up the Swing channel for each test, and tearDown closes every window so that a
		// failing test leaves none behind for the next.
		registriereSwing();
	}

	@After
	public void tearDown()
	{
		schliesseAlleFenster();
	}

	@Test
	public void fensterZeigtWurzelUndFindetFormen() throws Exception
	{
		// The screen size as the channel reports it; the window below is placed 20 pixels short of
		// the right edge, at y 30.
		Dimension schirm = ComponentFactory.getInstance().getClientInfo().getScreenSize();
		MultiChannelContext ctx = aufEdt(() -> new MultiChannelContextImpl(
				new Oberflaeche(false, new Point(schirm.width - 20, 30), null)));
		// Ueber den rechten Rand gesetzt, wird das Fenster beim Zeigen auf den Schirm geschoben. Ohne Fenstermanager
		// kann ein spaetes Ereignis des X-Servers zum ersten pack die Lage zuruecksetzen; daher vorher packen und warten.
		aufEdt(() -> ((Window) ctx.getRoot().getComponent()).pack());
		new Robot().waitForIdle();
		// The title is set through the text-display form named "frame", and warteAufFenster finds
		// the window by this title.
		aufEdt(() -> {
			((ifTextDisplay) ctx.interactionForm(ifTextDisplay.class, "frame")).setValue("Testwerkzeug");
			ctx.show();
		});
		JFrame fenster = (JFrame) warteAufFenster("Testwerkzeug");
		// The root is not modal, so it gets a JFrame with the menu bar.
		assertNotNull(fenster.getJMenuBar());
		knopf(fenster, "Schließen");
		findeNamen(fenster, JButton.class, "tbSpeichern");
		findeNamen(fenster, JLabel.class, "statusTextDisplay0");
		// The frame must have been moved left to end within the screen width, and its y is
		// expected to be 0 rather than the requested 30.
		warte("Fenster auf dem Schirm " + schirm, () -> fenster.getX() + fenster.getWidth() <= schirm.width && fenster.getY() == 0);

		// Die Form kommt als Stellvertreter, der an die echte Form weiterreicht; der Name ist gross/klein egal.
		ifActivator ok = aufEdt(() -> (ifActivator) ctx.interactionForm(ifActivator.class, "ok"));
		assertTrue(Proxy.isProxyClass(ok.getClass()));
		// getIafImpl reaches the PfButton behind the proxy.
		assertTrue(((IafWithComponent) ok).getIafImpl() instanceof PfButton);
		Zaehler zaehler = new Zaehler();
		aufEdt(() -> ok.attachActivateCommand(zaehler));
		klicke(knopf(fenster, "OK"));
		// One click on the Swing button runs the attached command once.
		assertEquals(1, zaehler.anzahl);

		// Eine fehlende Form: hasInteractionForm verneint, interactionForm bricht seinen Vertrag.
		assertFalse(aufEdt(() -> ctx.hasInteractionForm(ifActivator.class, "fehlt")));
		// aufEdt passes the exception thrown on the event thread on to the caller.
		assertThrows(IllegalStateException.class, () -> aufEdt(() -> ctx.interactionForm(ifActivator.class, "fehlt")));

		aufEdt(ctx::close);
		// close disposes the frame.
		assertFalse(fenster.isDisplayable());

		// Ohne Wurzel gibt es den leeren Kontext.
		MultiChannelContext leer = aufEdt(() -> new MultiChannelContextImpl((PfComponent) null));
		assertFalse(leer.hasRoot());
		assertFalse(leer.hasInteractionForm(ifActivator.class, "ok"));
	}

	@Test
	public void modaleWurzelKommtInDenDialog()
	{
		MultiChannelContext ctx = aufEdt(() -> new MultiChannelContextImpl(new Oberflaeche(true, null, null)));
		// Showing a modal dialog blocks until it closes, so show is queued without waiting and the
		// test polls for the dialog instead.
		spaeterAufEdt(ctx::show);
		Window dialog = fenster(ctx);
		warte("Dialog sichtbar", dialog::isShowing);
		// A modal root is shown in a modal JDialog, which still has its tool bar even though the
		// menu bar is left out.
		assertTrue(dialog instanceof JDialog && ((JDialog) dialog).isModal());
		findeNamen(dialog, JButton.class, "tbSpeichern");
		aufEdt(ctx::close);
		// Closing disposes the dialog, and the poll waits for that.
		warte("Dialog zu", () -> !dialog.isDisplayable());
	}

	@Test
	public void sperreHaeltMausAbAusserAusgenommenen()
	{
		MultiChannelContextImpl ctx = aufEdt(() -> new MultiChannelContextImpl(new Oberflaeche(false, null, null)));
		aufEdt(ctx::show);
		Window fenster = fenster(ctx);
		warte("Fenster sichtbar", fenster::isShowing);
		Zaehler ok = new Zaehler();
		Zaehler abbrechen = new Zaehler();
		aufEdt(() -> {
			((ifActivator) ctx.interactionForm(ifActivator.class, "OK")).attachActivateCommand(ok);
			((ifActivator) ctx.interactionForm(ifActivator.class, "Abbrechen")).attachActivateCommand(abbrechen);
			// Only Abbrechen is exempt from the lock.
			ctx.excludeFromLock(ctx.interactionForm(ifActivator.class, "Abbrechen"));
			ctx.lock();
			// Locks are counted: two lock calls and one unlock leave the window locked, and the
			// unlock further down releases it.
			ctx.lock();
			ctx.unlock();
		});
		// Noch einmal gesperrt: nur der ausgenommene Knopf nimmt Klicks an.
		mausKlick(knopf(fenster, "OK"));
		// Both clicks go through mausKlick, so the events hit whatever lies on top at that point,
		// and the lock blocks them as it would block a real click.
		mausKlick(knopf(fenster, "Abbrechen"));
		assertEquals(0, ok.anzahl);
		assertEquals(1, abbrechen.anzahl);
		aufEdt(ctx::unlock);
		mausKlick(knopf(fenster, "OK"));
		// After the last unlock, the same click reaches OK.
		assertEquals(1, ok.anzahl);
	}

	@Test
	public void unterwerkzeugWirdEingebettet()
	{
		// In einen leeren Container gleichen Namens.
		MultiChannelContext eltern = aufEdt(() -> {
			PfPanel platz = new PfPanel(new BorderLayout());
			// The panel has the same name as the sub-context created below, apart from case.
			platz.setIfName("Unterwerkzeug");
			return new MultiChannelContextImpl(new Oberflaeche(false, null, platz));
		});
		// The sub-context is created with a name and its parent context before the parent is
		// shown.
		MultiChannelContext unter = aufEdt(() -> new MultiChannelContextImpl(unterOberflaeche(), "unterwerkzeug", eltern));
		aufEdt(eltern::show);
		// The sub-tool's root ends up in the parent's window.
		assertSame(fenster(eltern), fenster(unter));
		assertTrue(aufEdt(() -> unter.hasInteractionForm(ifActivator.class, "weiter")));
		// The sub-tool's forms are found only through the sub-context, here the button Weiter
		// under the name "weiter".
		assertFalse(aufEdt(() -> eltern.hasInteractionForm(ifActivator.class, "weiter")));
		// The parent still reports the sub-context's components under its name.
		assertTrue(aufEdt(() -> eltern.hasSubContextComponents("unterwerkzeug")));

		// Als Reiter der SubtoolsTabbedPane.
		MultiChannelContext reiterEltern = aufEdt(() -> {
			PfTabbedPane reiter = new PfTabbedPane();
			// TabMultiChannelContextImpl hosts sub-tools in the tabbed pane named
			// SubtoolsTabbedPane.
			reiter.setIfName("SubtoolsTabbedPane");
			return new TabMultiChannelContextImpl(new Oberflaeche(false, null, reiter));
		});
		MultiChannelContext reiterUnter = aufEdt(() -> new TabMultiChannelContextImpl(unterOberflaeche(), "Reiter A", reiterEltern));
		aufEdt(reiterEltern::show);
		JTabbedPane reiter = findeNamen(fenster(reiterEltern), JTabbedPane.class, "SubtoolsTabbedPane");
		assertEquals(1, reiter.getTabCount());
		// The sub-context adds one tab, titled with its name and holding its root component.
		assertEquals("Reiter A", reiter.getTitleAt(0));
		assertSame(reiterUnter.getRoot().getComponent(), reiter.getComponentAt(0));
		// As with the panel, the sub-tool's forms are not visible through the parent.
		assertFalse(aufEdt(() -> reiterEltern.hasInteractionForm(ifActivator.class, "weiter")));
	}

	/** Das Fenster, in dem die Wurzel des Kontexts steht. */
	private static Window fenster(MultiChannelContext ctx)
	{
		// A shown root may be the window itself, as the frame in the first test is, or it may sit
		// inside one.
		return aufEdt(() -> {
			Component wurzel = ctx.getRoot().getComponent();
			return wurzel instanceof Window ? (Window) wurzel : SwingUtilities.getWindowAncestor(wurzel);
		});
	}

	private static PfRootPane unterOberflaeche()
	{
		PfRootPane wurzel = new PfRootPane(new FlowLayout());
		wurzel.add(new PfButton("Weiter"));
		return wurzel;
	}

	/**
	 * Klickt mit der Maus auf die Mitte der Komponente: die Ereignisse gehen, wie bei einem echten Klick, an die
	 * oberste sichtbare Komponente an dieser Stelle des Fensters (bei Sperre die Glasscheibe).
	 */
	private static void mausKlick(Component ziel)
	{
		aufEdt(() -> {
			Window fenster = SwingUtilities.getWindowAncestor(ziel);
			// The centre of the target in window coordinates, where the deepest component is then
			// looked up.
			Point punkt = SwingUtilities.convertPoint(ziel, ziel.getWidth() / 2, ziel.getHeight() / 2, fenster);
			Component oben = SwingUtilities.getDeepestComponentAt(fenster, punkt.x, punkt.y);
			Point lokal = SwingUtilities.convertPoint(fenster, punkt, oben);
			// Press, release and click are sent in that order, as a real mouse sends them; a
			// JButton fires its action on a release that follows a press.
			for (int art : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
			{
				oben.dispatchEvent(new MouseEvent(oben, art, System.currentTimeMillis(), InputEvent.BUTTON1_MASK,
						lokal.x, lokal.y, 1, false, MouseEvent.BUTTON1));
			}
		});
	}
}
