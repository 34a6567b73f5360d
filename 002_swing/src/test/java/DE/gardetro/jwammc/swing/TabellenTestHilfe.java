package DE.gardetro.jwammc.swing;

import DE.gardetro.jwam.gui.interaction.HasRowLabel;
import DE.gardetro.jwam.gui.interaction.HasStyledTableCells;
import DE.gardetro.jwam.gui.interaction.HasToolTips;
import DE.gardetro.jwam.gui.interaction.StyleInfo;
import DE.gardetro.jwam.gui.swingpf.JTableData;
import DE.gardetro.jwam.util.FieldChangeSendingTableModel;
import DE.gardetro.jwammc.core.guimanagement.MultiChannelContextImpl;
import DE.gardetro.jwammc.core.pf.PfComponent;
import DE.gardetro.jwammc.core.pf.PfRootPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Gemeinsames der Tabellentests: Zeilenobjekte, ein Modell mit Zeilenbeschriftung, Tooltips und Stilen, das Zeigen
 * in einem Fenster und Maus und Tastatur wie ein Benutzer.
 */
final class TabellenTestHilfe
{
	private TabellenTestHilfe()
	{
	}

	/** Zeilenobjekt: Name, Alter, aktiv. */
	public static class Person
	{
		String name;
		Integer alter;
		Boolean aktiv;

		public Person()
		{
		}

		Person(String name, Integer alter, Boolean aktiv)
		{
			this.name = name;
			this.alter = alter;
			this.aktiv = aktiv;
		}

		@Override
		public String toString()
		{
			return name;
		}
	}

	static final Icon SYMBOL = new ImageIcon(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB));

	/** Modell mit den Spalten Name, Alter, Aktiv und Symbol; schreibt Namen und Alter der nicht aktiven Personen. */
	static class PersonenModell extends JTableData<Person> implements HasRowLabel, HasToolTips, HasStyledTableCells
	{
		private static final long serialVersionUID = 1L;

		PersonenModell(Person... personen)
		{
			setListe(new ArrayList<Person>(Arrays.asList(personen)));
		}

		@Override
		protected String[] getSpaltenLabel()
		{
			return new String[] {"Name", "Alter", "Aktiv", "Symbol"};
		}

		@Override
		public Class<?> getColumnClass(int spalte)
		{
			return new Class<?>[] {String.class, Integer.class, Boolean.class, Icon.class}[spalte];
		}

		@Override
		public Object getValueAt(Person p, int spalte)
		{
			Object[] werte = {p.name, p.alter, p.aktiv, Boolean.TRUE.equals(p.aktiv) ? SYMBOL : null};
			return werte[spalte];
		}

		@Override
		public boolean isCellEditable(int zeile, int spalte)
		{
			return spalte < 2 && !Boolean.TRUE.equals(getObject(zeile).aktiv);
		}

		@Override
		public void setValueAt(Object wert, int zeile, int spalte)
		{
			Person p = getObject(zeile);
			if (spalte == 0)
			{
				p.name = (String) wert;
			}
			else
			{
				p.alter = (wert == null || wert instanceof Integer) ? (Integer) wert : Integer.valueOf(wert.toString());
			}
			fireTableRowsUpdated(zeile, zeile);
		}

		public Object getTableRowLabel(int zeile)
		{
			return zeile < 0 ? null : "Nr. " + getObject(zeile).name;
		}

		public String getToolTipText(int zeile, int spalte)
		{
			return zeile < 0 ? null : "Tipp " + getObject(zeile).name;
		}

		public StyleInfo getCellStyle(int zeile, int spalte)
		{
			return zeile >= 0 && Boolean.TRUE.equals(getObject(zeile).aktiv)
					? new StyleInfo(-1, -1, Font.BOLD, null, Color.RED) : StyleInfo.DEFAULT;
		}
	}

	/** Modell über Wertereihen (Object[]), alle Zellen bearbeitbar; meldet gesetzte Werte als FieldChange. */
	static class ZeilenModell extends FieldChangeSendingTableModel<Object[]>
	{
		private static final long serialVersionUID = 1L;
		private final String[] spalten;

		ZeilenModell(String[] spalten, Object[]... zeilen)
		{
			this.spalten = spalten;
			setListe(new ArrayList<Object[]>(Arrays.asList(zeilen)));
		}

		@Override
		protected String[] getSpaltenLabel()
		{
			return spalten;
		}

		@Override
		public Object getValueAt(Object[] zeile, int spalte)
		{
			return zeile[spalte];
		}

		@Override
		public boolean isCellEditable(int zeile, int spalte)
		{
			return true;
		}

		@Override
		public boolean setValueAt(Object wert, Object[] zeile, int spalte)
		{
			zeile[spalte] = wert;
			return true;
		}
	}

	static List<Person> personen()
	{
		return new ArrayList<Person>(Arrays.asList(new Person("Bert", 40, Boolean.TRUE), new Person("anna", 30, Boolean.FALSE),
				new Person("Carla", 30, Boolean.TRUE), new Person("Dora", 25, Boolean.FALSE)));
	}

	/** Zeigt die Wurzel mit der Komponente in der Mitte in einem Fenster. */
	static MultiChannelContextImpl zeige(PfComponent... komponenten)
	{
		return SwingTestHilfe.aufEdt(() -> {
			PfRootPane wurzel = new PfRootPane(new BorderLayout());
			String[] orte = {BorderLayout.CENTER, BorderLayout.SOUTH, BorderLayout.NORTH};
			for (int i = 0; i < komponenten.length; i++)
			{
				wurzel.add(komponenten[i], orte[i]);
			}
			MultiChannelContextImpl kontext = new MultiChannelContextImpl(wurzel);
			kontext.show();
			return kontext;
		});
	}

	/** Sucht die Swing-Tabelle mit dem Namen in den offenen Fenstern. */
	static JTable tabelle(String name)
	{
		SwingTestHilfe.warte("Tabelle " + name, () -> sucheTabelle(name) != null);
		return SwingTestHilfe.aufEdt(() -> sucheTabelle(name));
	}

	private static JTable sucheTabelle(String name)
	{
		for (java.awt.Window w : java.awt.Window.getWindows())
		{
			JTable t = w.isShowing() ? SwingTestHilfe.finde(w, JTable.class, k -> name.equals(k.getName())) : null;
			if (t != null)
			{
				return t;
			}
		}
		return null;
	}

	/** Klickt mit der linken Maustaste (anzahl mal) auf die Zelle. */
	static void klickeZelle(JTable t, int zeile, int spalte, int anzahl)
	{
		SwingTestHilfe.aufEdt(() -> {
			Rectangle r = t.getCellRect(zeile, spalte, false);
			klicke(t, new Point(r.x + r.width / 2, r.y + r.height / 2), anzahl);
		});
	}

	/** Klickt auf die Überschrift der Spalte. */
	static void klickeKopf(JTable t, int spalte)
	{
		SwingTestHilfe.aufEdt(() -> {
			Rectangle r = t.getTableHeader().getHeaderRect(spalte);
			klicke(t.getTableHeader(), new Point(r.x + r.width / 2, r.y + r.height / 2), 1);
		});
	}

	/** Klickt mit gedrückter Strg-Taste auf die Zelle. */
	static void strgKlick(JTable t, int zeile, int spalte)
	{
		SwingTestHilfe.aufEdt(() -> {
			Rectangle r = t.getCellRect(zeile, spalte, false);
			klicke(t, new Point(r.x + r.width / 2, r.y + r.height / 2), 1, InputEvent.CTRL_DOWN_MASK);
		});
	}

	private static void klicke(Component k, Point p, int anzahl)
	{
		klicke(k, p, anzahl, 0);
	}

	private static void klicke(Component k, Point p, int anzahl, int mod)
	{
		for (int i = 1; i <= anzahl; i++)
		{
			long jetzt = System.currentTimeMillis();
			k.dispatchEvent(new MouseEvent(k, MouseEvent.MOUSE_PRESSED, jetzt, InputEvent.BUTTON1_DOWN_MASK | mod, p.x, p.y, i, false,
					MouseEvent.BUTTON1));
			k.dispatchEvent(new MouseEvent(k, MouseEvent.MOUSE_RELEASED, jetzt, mod, p.x, p.y, i, false, MouseEvent.BUTTON1));
			k.dispatchEvent(new MouseEvent(k, MouseEvent.MOUSE_CLICKED, jetzt, mod, p.x, p.y, i, false, MouseEvent.BUTTON1));
		}
	}

	/** Drückt die Taste auf der Komponente, wie es die Tastenbelegung des Fokusinhabers täte. */
	static void taste(Component k, int taste, int modifikatoren)
	{
		SwingTestHilfe.aufEdt(() -> {
			char zeichen = taste == KeyEvent.VK_TAB ? '\t' : taste == KeyEvent.VK_ENTER ? '\n' : KeyEvent.CHAR_UNDEFINED;
			SwingUtilities.processKeyBindings(new KeyEvent(k, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifikatoren,
					taste, zeichen));
		});
	}

	/** Die Spalte als Liste der angezeigten Werte. */
	static List<Object> spalte(JTable t, int spalte)
	{
		return SwingTestHilfe.aufEdt(() -> {
			List<Object> werte = new ArrayList<Object>();
			for (int z = 0; z < t.getRowCount(); z++)
			{
				werte.add(t.getValueAt(z, spalte));
			}
			return werte;
		});
	}
}
