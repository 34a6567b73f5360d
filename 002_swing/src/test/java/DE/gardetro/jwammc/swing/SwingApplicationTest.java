/*
 * Drives the desktop application through its Swing windows the way a user would. Each test calls
 * starte, which points the workspace preferences at a file in the temporary folder, empties the
 * shared trash and runs initAndStartApplication on the event thread, then waits for the window
 * titled "Desktop". Icons are then double clicked, their popup entries are clicked, and drags are
 * sent straight to the Pf icon and desktop panel listeners. The trash, the environment objects,
 * the tool supports and the look and feel are process-wide, so raeumeAuf resets them after every
 * test. The app subclass turns beende into a counter, so quitting can be observed and checked.
 */
package DE.gardetro.jwammc.swing;

import static DE.gardetro.jwammc.swing.SwingTestHilfe.aufEdt;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.finde;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.findeNamen;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.klicke;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.knopf;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.schliesseAlleFenster;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.spaeterAufEdt;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.warte;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.warteAufFenster;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import DE.gardetro.jwam.environment.business.WorkspaceProvider;
import DE.gardetro.jwam.tools.ToolManager;
import DE.gardetro.jwam.tools.ToolObject;
import DE.gardetro.jwam.tools.desktop.Papierkorb;
import DE.gardetro.jwam.util.DragDropInfo;
import DE.gardetro.jwammc.core.guimanagement.MultiChannelContextImpl;
import DE.gardetro.jwammc.core.interfaces.DropListener;
import DE.gardetro.jwammc.core.pf.PfComponent;
import DE.gardetro.jwammc.core.pf.PfContainer;
import DE.gardetro.jwammc.core.pf.PfDesktopPanel;
import DE.gardetro.jwammc.core.pf.PfIcon;
import DE.gardetro.jwammc.core.tools.LookAndFeelSetter;
import DE.gardetro.jwammc.core.tools.ToolWerkzeugkastenViewer;
import DE.gardetro.util.DegEnvironment;
import DE.gardetro.util.degexception.ExceptionManager;

import de.jwam.handling.environment.Environment;
import de.jwam.handling.thing.Thing;
import de.jwam.handling.toolconstruction.basicconstruction.Tool;
import de.jwam.handling.toolconstruction.basicconstruction.ToolComponentManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Das Desktop-Programm, gestartet und bedient wie vom Benutzer.
 */
public class SwingApplicationTest
{
	/**
	 * Class name written into the stored preferences; the first test waits until UIManager reports
	 * a look and feel of exactly this class.
	 */
	private static final String MOTIF = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";

	/**
	 * A fresh directory for each test, so a preferences file written by one test is never read by
	 * another.
	 */
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * Read when JUnit creates the test instance, which it does once per test, so raeumeAuf can
	 * undo any look-and-feel change the test caused.
	 */
	private final LookAndFeel lookAndFeelVorher = UIManager.getLookAndFeel();

	/**
	 * Counts calls to the overridden beende; the error-dialog test waits for exactly 1.
	 */
	private int beendet;

	/** Beendet nicht den Prozess, sondern zaehlt nur. */
	private final SwingApplication app = new SwingApplication()
	{
		@Override
		protected void beende()
		{
			beendet++;
		}
	};

	/**
	 * The app is shut down before the remaining windows are disposed. The static supports and
	 * environment objects are cleared afterwards so the next starte builds them again and does not
	 * reuse this test's state.
	 */
	@After
	public void raeumeAuf() throws Exception
	{
		aufEdt(app::shutdown);
		schliesseAlleFenster();
		Environment.setSupport(null);
		ToolComponentManager.setSupport(null);
		DegEnvironment env = DegEnvironment.getEnv();
		env.removeEnvObject(app);
		// Dropping the preferences object forces the next start to load them again from its own
		// file.
		env.removeEnvObject(env.getEnvObject(WorkspaceProvider.PREFERENCES));
		// The property would otherwise still point into this test's temporary folder.
		System.clearProperty(WorkspaceProvider.DATEI_PROPERTY);
		// The Callable form of aufEdt is used because setLookAndFeel throws a checked exception,
		// which a Runnable cannot.
		aufEdt(() -> {
			UIManager.setLookAndFeel(lookAndFeelVorher);
			return null;
		});
	}

	@Test
	public void desktopOeffnetMitSymbolenUndGespeichertemLookAndFeel() throws Exception
	{
		HashMap<String, String> einstellungen = new HashMap<String, String>();
		einstellungen.put(LookAndFeelSetter.LAF, MOTIF);
		// The file must exist before starte sets the property to its path; the HashMap is written
		// with Java serialization.
		try (ObjectOutputStream aus = new ObjectOutputStream(new FileOutputStream(einstellungsDatei())))
		{
			aus.writeObject(einstellungen);
		}
		Window desktop = starte();
		assertEquals(Arrays.asList("Werkzeugkasten", "Papierkorb", "Ordner"), symbole(desktop));
		// Polled with warte instead of asserted once.
		warte("Look-and-Feel aus den Einstellungen", () -> UIManager.getLookAndFeel().getClass().getName().equals(MOTIF));
	}

	@Test
	public void doppelklickOeffnetDenViewerDesGegenstands()
	{
		Window desktop = starte();
		doppelklicke(desktop, "Ordner");
		warteAufFenster("Ordner");
		doppelklicke(desktop, "Papierkorb");
		warteAufFenster("Papierkorb");
		doppelklicke(desktop, "Werkzeugkasten");
		// The tool box window shows its two tools as icons, in this order.
		assertEquals(Arrays.asList("Einstellungen", "InfoBox"), symbole(warteAufFenster("Werkzeugkasten")));
	}

	@Test
	public void symbolmenueBenenntOeffnetUndLoescht()
	{
		Window desktop = starte();
		waehle(desktop, "Ordner", "Umbenennen");
		Window frage = warteAufFenster("Umbenennen");
		// The predicate accepts any field, so the first text field of the depth-first search is
		// used.
		JTextField feld = finde(frage, JTextField.class, k -> true);
		aufEdt(() -> feld.setText("Projekte"));
		klicke(knopf(frage, "OK"));
		warte("umbenannt", () -> symbole(desktop).contains("Projekte"));

		waehle(desktop, "Projekte", "Öffnen");
		Window projekte = warteAufFenster("Projekte");
		klicke(knopf(projekte, "Schließen"));
		warte("Ordner geschlossen", () -> !projekte.isShowing());

		waehle(desktop, "Projekte", "Löschen");
		warte("gelöscht", () -> !symbole(desktop).contains("Projekte"));
		// starte empties the trash, so entry 0 can only be the folder deleted here.
		assertEquals("Projekte", Papierkorb.instance().contents()[0].thingDescription().name());
	}

	/**
	 * Deleted icons appear in the trash in deletion order. "Ablegen" puts Ordner back on the
	 * desktop after Papierkorb, and "Leeren" leaves the trash empty.
	 */
	@Test
	public void papierkorbLegtAbUndLeert()
	{
		Window desktop = starte();
		waehle(desktop, "Ordner", "Löschen");
		waehle(desktop, "Werkzeugkasten", "Löschen");
		doppelklicke(desktop, "Papierkorb");
		Window korb = warteAufFenster("Papierkorb");
		assertEquals(Arrays.asList("Ordner", "Werkzeugkasten"), symbole(korb));

		waehle(korb, "Ordner", "Ablegen");
		warte("abgelegt", () -> symbole(desktop).contains("Ordner") && !symbole(korb).contains("Ordner"));

		klicke(knopf(korb, "Leeren"));
		warte("geleert", () -> symbole(korb).isEmpty());
		assertEquals(0, Papierkorb.instance().contents().length);
		assertEquals(Arrays.asList("Papierkorb", "Ordner"), symbole(desktop));
	}

	@Test
	public void ziehenVerschiebtSymbolUndLegtInOrdner()
	{
		Window desktop = starte();
		// Dropped at (300, 200); dividing by 128 and 92 gives the cell (2, 2), since 300 / 128 = 2
		// and 200 / 92 = 2 in integer division.
		ziehe(symbol("Desktop", "Ordner"), flaeche("Desktop"), new Point(300, 200));
		JLabel ordner = finde(desktop, JLabel.class, k -> "Ordner".equals(k.getText()));
		assertEquals(new Point(2, 2), aufEdt(() -> new Point(ordner.getX() / 128, ordner.getY() / 92)));

		doppelklicke(desktop, "Ordner");
		Window ordnerFenster = warteAufFenster("Ordner");
		// The folder icon itself is the drop target here, and the tool box moves from the desktop
		// into the open folder window.
		ziehe(symbol("Desktop", "Werkzeugkasten"), symbol("Desktop", "Ordner"), new Point(5, 5));
		warte("im Ordner", () -> symbole(ordnerFenster).contains("Werkzeugkasten"));
		assertFalse(symbole(desktop).contains("Werkzeugkasten"));
	}

	@Test
	public void werkzeugkastenStartetWerkzeugeUndZeigtOhneMaterialDenWerkzeugschrank()
	{
		Window desktop = starte();
		doppelklicke(desktop, "Werkzeugkasten");
		Window kasten = warteAufFenster("Werkzeugkasten");
		doppelklicke(kasten, "Einstellungen");
		warteAufFenster("Einstellungen");
		doppelklicke(kasten, "InfoBox");
		warteAufFenster("Info");

		// Started without material, the tool box viewer opens the "Werkzeugschrank" window, which
		// the test expects to hold 5 icons.
		aufEdt(() -> ToolManager.getInstance().startTool(new ToolWerkzeugkastenViewer()));
		assertEquals(5, symbole(warteAufFenster("Werkzeugschrank")).size());
	}

	@Test
	public void beendenImFehlerdialogHaeltDieAnwendungAn()
	{
		Window desktop = starte();
		// Posted with invokeLater because the error dialog is modal; opening it inside
		// invokeAndWait would block the test thread.
		spaeterAufEdt(() -> ExceptionManager.getManager().addAndShow(new IllegalStateException("Testfehler")));
		klicke(knopf(warteAufFenster("Unerwarteter Fehler"), "Beenden"));
		warte("stop()", () -> beendet == 1);
		assertFalse(desktop.isShowing());
	}

	@Test
	public void fehlerdialogZeigtDieImBaumGewaehlteUrsache()
	{
		starte();
		spaeterAufEdt(() -> ExceptionManager.getManager().addAndShow(
			new IllegalStateException("Testfehler", new IllegalArgumentException("Ursache"))));
		Window dialog = warteAufFenster("Unerwarteter Fehler");
		// The error tree sits on the second tab. Only the tree on the selected tab is showing, so
		// the isShowing predicate picks that one.
		aufEdt(() -> finde(dialog, JTabbedPane.class, r -> true).setSelectedIndex(1));
		JTree baum = finde(dialog, JTree.class, b -> b.isShowing());
		assertTrue("Baum der Fehler", baum != null);
		aufEdt(() -> {
			baum.expandRow(baum.getRowCount() - 1);
			baum.setSelectionRow(baum.getRowCount() - 1);
		});
		JTextArea details = finde(dialog, JTextArea.class, t -> t.getText().startsWith("["));
		// After the last row is selected, the details text starts with "[" and its third line
		// (index 2) is the cause's toString.
		assertEquals("java.lang.IllegalArgumentException: Ursache", aufEdt(() -> details.getText().split("\\R")[2]));
	}

	/**
	 * Startet das Programm mit leerem Papierkorb und liefert das Desktop-Fenster.
	 */
	private Window starte()
	{
		// Set before the start so the workspace provider reads this test's file. Only the first
		// test writes that file; the others point at a path with no file.
		System.setProperty(WorkspaceProvider.DATEI_PROPERTY, einstellungsDatei().getPath());
		// The trash is a singleton that outlives each test, so it is emptied before every start.
		for (Thing ding : Papierkorb.instance().contents())
		{
			Papierkorb.instance().remove(ding);
		}
		aufEdt(app::initAndStartApplication);
		return warteAufFenster("Desktop");
	}

	private File einstellungsDatei()
	{
		return new File(temp.getRoot(), "einstellungen");
	}

	/**
	 * @return die Beschriftungen der Symbole im Viewer-Fenster.
	 */
	private static List<String> symbole(Window fenster)
	{
		// The icon area is the container whose Swing name is "desktop". Each child is cast to
		// JLabel, so any other kind of child raises a ClassCastException.
		Container flaeche = findeNamen(fenster, Container.class, "desktop");
		return aufEdt(() -> {
			List<String> texte = new ArrayList<String>();
			for (Component symbol : flaeche.getComponents())
			{
				texte.add(((JLabel) symbol).getText());
			}
			return texte;
		});
	}

	private static JLabel label(Window fenster, String text)
	{
		JLabel label = finde(fenster, JLabel.class, k -> text.equals(k.getText()));
		assertTrue("Symbol " + text, label != null);
		return label;
	}

	private static void doppelklicke(Window fenster, String text)
	{
		JLabel label = label(fenster, text);
		// Only a MOUSE_CLICKED event with click count 2 at (5, 5) is sent; no press or release is
		// sent before it.
		aufEdt(() -> label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false)));
	}

	/**
	 * Waehlt den Eintrag im Kontextmenue des Symbols.
	 */
	private static void waehle(Window fenster, String text, String eintrag)
	{
		JLabel label = label(fenster, text);
		// The popup menu is never shown; knopf searches its entries directly and klicke clicks the
		// match asynchronously.
		klicke(knopf(aufEdt(label::getComponentPopupMenu), eintrag));
	}

	/**
	 * Zieht das Symbol auf das Ziel und laesst es dort am Punkt fallen, in den Schritten, in denen der
	 * SwingDragDropSupport des Kanals die Drag- und Drop-Listener ruft.
	 */
	private static void ziehe(PfIcon quelle, DropListener ziel, Point punkt)
	{
		// All steps run in one event-thread task. startDrag fills start, dragEnter with action 0
		// lets the target choose an action, drop gets that action and the point, and dragDrop
		// tells the source the accepted action.
		aufEdt(() -> {
			DragDropInfo start = new DragDropInfo();
			quelle.startDrag(start);
			DragDropInfo ueber = info(start, 0, null);
			ziel.dragEnter(ueber);
			DragDropInfo fallen = info(start, ueber.getDropAction(), punkt);
			ziel.drop(fallen);
			assertTrue("Drop angenommen", fallen.getDropAction() > 0);
			quelle.dragDrop(info(start, fallen.getDropAction(), null));
		});
	}

	/**
	 * Every step gets a new info object carrying only the transferable and source actions of
	 * start.
	 */
	private static DragDropInfo info(DragDropInfo start, int aktion, Point punkt)
	{
		DragDropInfo info = new DragDropInfo();
		info.setTransferable(start.getTransferable());
		info.setSourceActions(start.getSourceActions());
		info.setDropAction(aktion);
		info.setDropPoint(punkt);
		return info;
	}

	/**
	 * @return die Symbolflaeche des laufenden Viewers, der den Arbeitsbereich zeigt.
	 */
	private static PfDesktopPanel flaeche(String arbeitsbereich)
	{
		// Every running tool is cast to ToolObject. The first tool whose first material has this
		// name supplies the root that is searched; returns null when no tool matches.
		for (Tool werkzeug : ToolComponentManager.instance().runningTools())
		{
			Thing[] material = ((ToolObject) werkzeug).functionality().materials();
			if (material.length > 0 && material[0].thingDescription().name().equals(arbeitsbereich))
			{
				return flaeche(((MultiChannelContextImpl) werkzeug.context()).getRoot());
			}
		}
		return null;
	}

	/**
	 * Depth-first search; a component that is not a PfContainer adds no children.
	 */
	private static PfDesktopPanel flaeche(PfComponent k)
	{
		if (k instanceof PfDesktopPanel)
		{
			return (PfDesktopPanel) k;
		}
		for (PfComponent kind : k instanceof PfContainer ? ((PfContainer) k).getComponents() : new ArrayList<PfComponent>())
		{
			PfDesktopPanel treffer = flaeche(kind);
			if (treffer != null)
			{
				return treffer;
			}
		}
		return null;
	}

	private static PfIcon symbol(String arbeitsbereich, String text)
	{
		// A missing icon ends the test with an AssertionError in either case: aufEdt passes it
		// through directly on the event thread and wraps it when going through invokeAndWait.
		return aufEdt(() -> {
			for (PfComponent k : flaeche(arbeitsbereich).getComponents())
			{
				if (text.equals(((PfIcon) k).getText()))
				{
					return (PfIcon) k;
				}
			}
			throw new AssertionError("Symbol " + text);
		});
	}
}
