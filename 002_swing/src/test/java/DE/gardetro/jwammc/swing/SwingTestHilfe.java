package DE.gardetro.jwammc.swing;

import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.meldung.MultiChannelExceptionManager;
import DE.gardetro.jwammc.core.meldung.MultiChannelMeldungProzessorSupport;
import DE.gardetro.util.DegEnvironment;
import DE.gardetro.util.degexception.ExceptionManager;
import DE.gardetro.util.meldung.MeldungProzessorSupport;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

/**
 * Hilfen fuer Oberflaechentests: registriert den Swing-Kanal, fuehrt Code auf dem Event-Thread aus,
 * wartet auf Fenster und findet und bedient Komponenten so, wie ein Benutzer es taete.
 */
public final class SwingTestHilfe
{
	private static final long WARTEZEIT_MS = 10000;

	private SwingTestHilfe()
	{
	}

	/**
	 * Registriert den Swing-Kanal, die Meldungsanzeige und den Fehlerdialog in DegEnvironment.
	 */
	public static void registriereSwing()
	{
		DegEnvironment env = DegEnvironment.getEnv();
		env.addEnvObject(ComponentFactory.class.getName(), new JComponentFactory());
		env.addEnvObject(MeldungProzessorSupport.class.getName(), new MultiChannelMeldungProzessorSupport());
		env.addEnvObject(ExceptionManager.class.getName(), new MultiChannelExceptionManager());
	}

	/**
	 * Fuehrt die Arbeit auf dem Event-Thread aus und wartet auf ihr Ende.
	 */
	public static void aufEdt(Runnable arbeit)
	{
		aufEdt(() -> {
			arbeit.run();
			return null;
		});
	}

	/**
	 * Fuehrt die Arbeit auf dem Event-Thread aus und liefert ihr Ergebnis.
	 */
	public static <T> T aufEdt(Callable<T> arbeit)
	{
		AtomicReference<T> ergebnis = new AtomicReference<T>();
		AtomicReference<Exception> fehler = new AtomicReference<Exception>();
		Runnable lauf = () -> {
			try
			{
				ergebnis.set(arbeit.call());
			}
			catch (Exception e)
			{
				fehler.set(e);
			}
		};
		try
		{
			if (SwingUtilities.isEventDispatchThread())
			{
				lauf.run();
			}
			else
			{
				SwingUtilities.invokeAndWait(lauf);
			}
		}
		catch (Exception e)
		{
			throw new AssertionError(e);
		}
		if (fehler.get() instanceof RuntimeException)
		{
			throw (RuntimeException) fehler.get();
		}
		if (fehler.get() != null)
		{
			throw new AssertionError(fehler.get());
		}
		return ergebnis.get();
	}

	/**
	 * Startet die Arbeit spaeter auf dem Event-Thread, etwa wenn sie einen modalen Dialog oeffnet.
	 */
	public static void spaeterAufEdt(Runnable arbeit)
	{
		SwingUtilities.invokeLater(arbeit);
	}

	/**
	 * Wartet, bis die Bedingung gilt; sonst scheitert der Test.
	 */
	public static void warte(String was, BooleanSupplier bedingung)
	{
		long ende = System.currentTimeMillis() + WARTEZEIT_MS;
		while (!aufEdt(() -> bedingung.getAsBoolean()))
		{
			if (System.currentTimeMillis() > ende)
			{
				throw new AssertionError("Zeit abgelaufen: " + was);
			}
			try
			{
				Thread.sleep(20);
			}
			catch (InterruptedException e)
			{
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * @return die sichtbaren Fenster.
	 */
	public static List<Window> sichtbareFenster()
	{
		return aufEdt(() -> {
			List<Window> fenster = new ArrayList<Window>();
			for (Window w : Window.getWindows())
			{
				if (w.isShowing())
				{
					fenster.add(w);
				}
			}
			return fenster;
		});
	}

	/**
	 * Wartet auf ein sichtbares Fenster mit diesem Titel.
	 */
	public static Window warteAufFenster(String titel)
	{
		AtomicReference<Window> gefunden = new AtomicReference<Window>();
		warte("Fenster '" + titel + "'", () -> {
			for (Window w : sichtbareFenster())
			{
				if (titel.equals(titel(w)))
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
	 * @return der Titel eines Rahmens oder Dialogs, sonst null.
	 */
	public static String titel(Window w)
	{
		if (w instanceof Frame)
		{
			return ((Frame) w).getTitle();
		}
		return w instanceof Dialog ? ((Dialog) w).getTitle() : null;
	}

	/**
	 * Sucht in der Tiefe nach der ersten Komponente des Typs, die die Bedingung erfuellt; Menues und ihre
	 * Eintraege werden mit durchsucht.
	 */
	public static <T extends Component> T finde(Component wurzel, Class<T> typ, Predicate<T> bedingung)
	{
		return aufEdt(() -> suche(wurzel, typ, bedingung));
	}

	/**
	 * Sucht die Komponente des Typs mit diesem (Swing-)Namen, also dem ifName ihres Pf-Objekts.
	 */
	public static <T extends Component> T findeNamen(Component wurzel, Class<T> typ, String name)
	{
		T komponente = finde(wurzel, typ, k -> name.equals(k.getName()));
		if (komponente == null)
		{
			throw new AssertionError(typ.getSimpleName() + " '" + name + "' fehlt");
		}
		return komponente;
	}

	/**
	 * Sucht den Knopf oder Menueeintrag mit dieser Beschriftung.
	 */
	public static AbstractButton knopf(Component wurzel, String text)
	{
		AbstractButton knopf = finde(wurzel, AbstractButton.class, k -> text.equals(k.getText()));
		if (knopf == null)
		{
			throw new AssertionError("Knopf '" + text + "' fehlt");
		}
		return knopf;
	}

	/**
	 * Klickt den Knopf auf dem Event-Thread; wartet nicht, wenn der Klick einen modalen Dialog oeffnet.
	 */
	public static void klicke(AbstractButton knopf)
	{
		spaeterAufEdt(knopf::doClick);
		aufEdt(() -> {
		});
	}

	/**
	 * Schliesst das Fenster, wie es der Schliessknopf der Titelleiste tut.
	 */
	public static void schliesse(Window fenster)
	{
		spaeterAufEdt(() -> fenster.dispatchEvent(new WindowEvent(fenster, WindowEvent.WINDOW_CLOSING)));
		aufEdt(() -> {
		});
	}

	/**
	 * Schliesst alle noch offenen Fenster (nach jedem Test).
	 */
	public static void schliesseAlleFenster()
	{
		aufEdt(() -> {
			for (Window w : Window.getWindows())
			{
				w.dispose();
			}
		});
	}

	private static <T extends Component> T suche(Component k, Class<T> typ, Predicate<T> bedingung)
	{
		if (typ.isInstance(k) && bedingung.test(typ.cast(k)))
		{
			return typ.cast(k);
		}
		List<Component> kinder = new ArrayList<Component>();
		if (k instanceof JMenu)
		{
			kinder.add(((JMenu) k).getPopupMenu());
		}
		else if (k instanceof JPopupMenu)
		{
			for (MenuElement e : ((JPopupMenu) k).getSubElements())
			{
				kinder.add(e.getComponent());
			}
		}
		if (k instanceof Container)
		{
			for (Component kind : ((Container) k).getComponents())
			{
				kinder.add(kind);
			}
		}
		for (Component kind : kinder)
		{
			T treffer = suche(kind, typ, bedingung);
			if (treffer != null)
			{
				return treffer;
			}
		}
		return null;
	}
}
