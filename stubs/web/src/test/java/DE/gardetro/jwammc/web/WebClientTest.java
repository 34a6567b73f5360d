package DE.gardetro.jwammc.web;

import static DE.gardetro.jwammc.swing.SwingTestHilfe.aufEdt;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.finde;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.schliesseAlleFenster;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import DE.gardetro.jwammc.core.guimanagement.MultiChannelContext;
import DE.gardetro.jwammc.core.guimanagement.MultiChannelContextImpl;
import DE.gardetro.jwammc.core.guimanagement.TabMultiChannelContextImpl;
import DE.gardetro.jwammc.core.guimanagement.WebRootFrame;
import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.pf.PfButton;
import DE.gardetro.jwammc.core.pf.PfCardPanel;
import DE.gardetro.jwammc.core.pf.PfCloseIcon;
import DE.gardetro.jwammc.core.pf.PfComponent;
import DE.gardetro.jwammc.core.pf.PfForm;
import DE.gardetro.jwammc.core.pf.PfLabel;
import DE.gardetro.jwammc.core.pf.PfPanel;
import DE.gardetro.jwammc.core.pf.PfRootPane;
import DE.gardetro.jwammc.core.pf.PfTabbedPane;
import DE.gardetro.jwammc.core.pf.PfTaskbarPanel;
import DE.gardetro.jwammc.core.pf.PfTextField;
import DE.gardetro.jwammc.core.pf.PfTitleLabel;
import DE.gardetro.util.DegEnvironment;

import de.jwamx.technology.iafpf.interaction.ifTextDisplay;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Web-Client auf dem Stand-in des Web-Kanals: WebMCContext, TabWebMCContext, WebRootFrame und die
 * Web-Widgets, so aufgerufen, wie ein Programm mit registrierter WebComponentFactory es tut.
 */
public class WebClientTest
{
	@Before
	public void setUp()
	{
		DegEnvironment.getEnv().addEnvObject(ComponentFactory.class.getName(), new WebComponentFactory());
	}

	@After
	public void tearDown()
	{
		// Jeder Test bekommt einen neuen WebRootFrame.
		Object rahmen = DegEnvironment.getEnv().getEnvObject(WebRootFrame.class.getName());
		if (rahmen != null)
		{
			DegEnvironment.getEnv().removeEnvObject(rahmen);
		}
		schliesseAlleFenster();
	}

	@Test
	public void wurzelErscheintImWebRootFrame()
	{
		PfRootPane wurzel = aufEdt(() -> {
			PfRootPane r = wurzelMitStatuszeile();
			PfForm formular = new PfForm();
			formular.add(new PfLabel("Kunde"));
			r.add(formular);
			return r;
		});
		MultiChannelContext ctx = aufEdt(() -> new MultiChannelContextImpl(wurzel));
		aufEdt(() -> {
			((ifTextDisplay) ctx.interactionForm(ifTextDisplay.class, "frame")).setValue("Web-Werkzeug");
			ctx.show();
		});
		JFrame rahmen = aufEdt(() -> (JFrame) WebRootFrame.getInstance().getComponent());
		assertTrue(aufEdt(rahmen::isShowing));
		Component body = aufEdt(() -> ((BorderLayout) rahmen.getContentPane().getLayout()).getLayoutComponent(BorderLayout.CENTER));
		assertTrue(enthaelt(body, wurzel.getComponent()));
		assertTrue(enthaelt(body, wurzel.getStatusBar().getComponent()));
		assertTrue(hatLabel(body, "Web-Werkzeug"));
		assertTrue(hatLabel(wurzel.getComponent(), "Kunde"));

		// Ein zweiter Kontext ersetzt den Body.
		MultiChannelContext zweiter = aufEdt(() -> new MultiChannelContextImpl(wurzelMitStatuszeile()));
		aufEdt(zweiter::show);
		assertFalse(enthaelt(rahmen, wurzel.getComponent()));
		assertTrue(enthaelt(rahmen, zweiter.getRoot().getComponent()));
	}

	@Test
	public void unterkontexteImDefaultContainerKommenNachVorn()
	{
		MultiChannelContext eltern = aufEdt(() -> new MultiChannelContextImpl(wurzelMit(kartenPanel())));
		MultiChannelContext a = aufEdt(() -> new MultiChannelContextImpl(unterWurzel("A"), "a", eltern));
		MultiChannelContext b = aufEdt(() -> new MultiChannelContextImpl(unterWurzel("B"), "b", eltern));
		aufEdt(() -> {
			eltern.show();
			b.show();
		});
		assertFalse(aufEdt(a.getRoot().getComponent()::isVisible));
		assertTrue(aufEdt(b.getRoot().getComponent()::isVisible));
		aufEdt(a::show);
		assertTrue(aufEdt(a.getRoot().getComponent()::isVisible));
		assertFalse(aufEdt(b.getRoot().getComponent()::isVisible));
	}

	@Test
	public void tabKontextZeigtUnterkontexteAlsReiter()
	{
		MultiChannelContext eltern = aufEdt(() -> {
			PfTabbedPane reiter = new PfTabbedPane();
			reiter.setIfName("SubtoolsTabbedPane");
			return new TabMultiChannelContextImpl(wurzelMit(reiter));
		});
		aufEdt(() -> new TabMultiChannelContextImpl(unterWurzel("A"), "Reiter A", eltern));
		aufEdt(() -> new TabMultiChannelContextImpl(unterWurzel("B"), "Reiter B", eltern));
		JTabbedPane reiter = erstes(eltern.getRoot().getComponent(), JTabbedPane.class);
		assertEquals(2, reiter.getTabCount());
		assertEquals("Reiter A", reiter.getTitleAt(0));
		assertEquals("Reiter B", reiter.getTitleAt(1));
	}

	@Test
	public void sperreGiltAuchFuerUnterkontexte()
	{
		PfTextField feld = aufEdt(() -> new PfTextField("feld"));
		MultiChannelContext eltern = aufEdt(() -> {
			PfRootPane wurzel = wurzelMit(kartenPanel());
			wurzel.add(feld);
			return new MultiChannelContextImpl(wurzel);
		});
		MultiChannelContext unter = aufEdt(() -> new MultiChannelContextImpl(unterWurzel("A"), "a", eltern));
		AbstractButton knopf = erstes(unter.getRoot().getComponent(), AbstractButton.class);
		aufEdt(eltern::lock);
		assertFalse(aufEdt(feld.getComponent()::isEnabled));
		assertFalse(aufEdt(knopf::isEnabled));
		aufEdt(eltern::unlock);
		assertTrue(aufEdt(feld.getComponent()::isEnabled));
		assertTrue(aufEdt(knopf::isEnabled));
	}

	@Test
	public void taskleisteVerwaltetIhreSymbole()
	{
		URL bild = PfCloseIcon.class.getResource("delete.gif");
		URL anderesBild = PfTitleLabel.class.getResource("/DE/gardetro/util/gui/images/Platzhalter16.gif");
		PfTaskbarPanel leiste = aufEdt(() -> {
			PfTaskbarPanel l = new PfTaskbarPanel();
			l.addNewIcon("1", "Kunden", null, bild);
			l.addNewIcon("2", "Vertraege", null, bild);
			l.updateIcon("1", "Kundenliste", anderesBild);
			l.foregroundIcon("2");
			return l;
		});
		PfPanel eins = (PfPanel) leiste.getComponents().get(0);
		PfPanel zwei = (PfPanel) leiste.getComponents().get(1);
		JLabel symbol = erstes(eins.getComponent(), JLabel.class);
		assertEquals("Kundenliste", aufEdt(symbol::getText));
		assertEquals(anderesBild.toExternalForm(), aufEdt(() -> ((ImageIcon) symbol.getIcon()).getDescription()));
		assertEquals(Color.WHITE, aufEdt(zwei.getComponent()::getBackground));
		assertEquals(new Color(0xFF, 0xFF, 0xCC), aufEdt(eins.getComponent()::getBackground));
		assertTrue(aufEdt(() -> leiste.getCloseIf("2")) instanceof PfCloseIcon);
		aufEdt(() -> leiste.removeIcon("1"));
		assertEquals(1, leiste.getComponentCount());
		assertSame(zwei, leiste.getComponents().get(0));
	}

	@Test
	public void regelnDerEinbettung()
	{
		// "NO_CONTAINER": eigener Titel, nicht eingebettet; der Default-Container bleibt leer.
		PfCardPanel karten = aufEdt(() -> kartenPanel());
		MultiChannelContext eltern = aufEdt(() -> new MultiChannelContextImpl(wurzelMit(karten)));
		PfRootPane frei = aufEdt(() -> unterWurzel("Frei"));
		MultiChannelContext ohne = aufEdt(() -> new MultiChannelContextImpl(frei, "NO_CONTAINER", eltern));
		assertNotSame(frei, ohne.getRoot());
		assertNull(ohne.getRoot().getParent());
		assertTrue(aufEdt(() -> ohne.hasInteractionForm(ifTextDisplay.class, "frame")));
		assertEquals(0, karten.getComponentCount());

		// Ein benannter Container nimmt genau einen Unterkontext auf; ist er nicht leer, wird abgelehnt.
		PfPanel platz = aufEdt(() -> {
			PfPanel p = new PfPanel(new FlowLayout());
			p.setIfName("Platz");
			return p;
		});
		MultiChannelContext benannt = aufEdt(() -> new MultiChannelContextImpl(wurzelMit(platz)));
		MultiChannelContext erster = aufEdt(() -> new MultiChannelContextImpl(unterWurzel("A"), "Platz", benannt));
		assertSame(platz, erster.getRoot().getParent());
		assertThrows(IllegalStateException.class,
				() -> aufEdt(() -> new MultiChannelContextImpl(unterWurzel("B"), "Platz", benannt)));
	}

	private static PfRootPane wurzelMitStatuszeile()
	{
		return new PfRootPane(new FlowLayout())
		{
			{
				createStatusBar();
			}
		};
	}

	private static PfRootPane wurzelMit(PfComponent teil)
	{
		PfRootPane wurzel = new PfRootPane(new FlowLayout());
		wurzel.add(teil);
		return wurzel;
	}

	private static PfCardPanel kartenPanel()
	{
		PfCardPanel karten = new PfCardPanel();
		karten.setIfName("DefaultContainer");
		return karten;
	}

	private static PfRootPane unterWurzel(String knopf)
	{
		PfRootPane wurzel = new PfRootPane(new FlowLayout());
		wurzel.add(new PfButton(knopf));
		return wurzel;
	}

	private static boolean enthaelt(Component aussen, Component innen)
	{
		return aufEdt(() -> SwingUtilities.isDescendingFrom(innen, aussen));
	}

	private static boolean hatLabel(Component wurzel, String text)
	{
		return finde(wurzel, JLabel.class, l -> text.equals(l.getText())) != null;
	}

	private static <T extends Component> T erstes(Component wurzel, Class<T> typ)
	{
		return finde(wurzel, typ, k -> true);
	}
}
