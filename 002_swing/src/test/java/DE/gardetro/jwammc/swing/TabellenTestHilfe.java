package DE.gardetro.jwammc.swing;

import DE.gardetro.jwam.gui.interaction.HasRowLabel;
import DE.gardetro.jwam.gui.interaction.HasStyledTableCells;
import DE.gardetro.jwam.gui.interaction.HasToolTips;
import DE.gardetro.jwam.gui.interaction.StyleInfo;
import DE.gardetro.jwam.gui.swingpf.JTableData;
import DE.gardetro.jwam.util.FieldChangeSendingTableModel;
import DE.gardetro.jwammc.core.guimanagement.MultiChannelContextImpl;
import DE.gardetro.jwammc.core.pf.PfButton;
import DE.gardetro.jwammc.core.pf.PfComponent;
import DE.gardetro.jwammc.core.pf.PfPanel;
import DE.gardetro.jwammc.core.pf.PfRootPane;

import de.jwamx.technology.iafpf.command.cmdActivate;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Gemeinsames der Tabellentests: Zeilenobjekte und Modelle, das Zeigen im Fenster, Maus und Tastatur.
 */
final class TabellenTestHilfe
{
	static final Icon SYMBOL = new ImageIcon(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB));

	private TabellenTestHilfe()
	{
	}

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
	}

	/** Name, Alter, Aktiv, Symbol; Name und Alter nicht aktiver Personen sind bearbeitbar. */
	static class PersonenModell extends JTableData<Person> implements HasRowLabel, HasToolTips, HasStyledTableCells
	{
		private static final long serialVersionUID = 1L;

		PersonenModell()
		{
			setListe(personen());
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
			return new Object[] {p.name, p.alter, p.aktiv, Boolean.TRUE.equals(p.aktiv) ? SYMBOL : null}[spalte];
		}

		@Override
		public boolean isCellEditable(int zeile, int spalte)
		{
			return spalte < 2 && !Boolean.TRUE.equals(getObject(zeile).aktiv);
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
			boolean aktiv = zeile >= 0 && Boolean.TRUE.equals(getObject(zeile).aktiv);
			return aktiv ? new StyleInfo(-1, -1, Font.BOLD, null, Color.RED) : StyleInfo.DEFAULT;
		}
	}

	/** Wertereihen (Object[]), alle Zellen bearbeitbar; gesetzte Werte gehen als FieldChange hinaus. */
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
		return new ArrayList<Person>(Arrays.asList(new Person("Bert", 40, true), new Person("anna", 30, false),
				new Person("Carla", 30, true), new Person("Dora", 25, false)));
	}

	/** Zeigt die Komponenten (Mitte, unten, oben) in einem Fenster. */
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

	/** Die Knöpfe &lt;tabelle&gt;Neu und &lt;tabelle&gt;Loeschen. */
	static PfPanel knoepfe(String tabelle)
	{
		PfPanel knoepfe = new PfPanel(new FlowLayout());
		for (String name : new String[] {"Neu", "Loeschen"})
		{
			PfButton knopf = new PfButton();
			knopf.setText(name);
			knopf.setIfName(tabelle + name);
			knoepfe.add(knopf);
		}
		return knoepfe;
	}

	static cmdActivate merke(List<String> protokoll, String was)
	{
		return new cmdActivate()
		{
			@Override
			protected void doExecute()
			{
				protokoll.add(was);
			}
		};
	}

	/** Das Protokoll ohne direkt wiederholte Einträge. */
	static List<String> ohneWiederholung(List<String> protokoll)
	{
		List<String> ergebnis = new ArrayList<String>();
		for (String s : protokoll)
		{
			if (ergebnis.isEmpty() || !ergebnis.get(ergebnis.size() - 1).equals(s))
			{
				ergebnis.add(s);
			}
		}
		return ergebnis;
	}

	/** Die sichtbare Swing-Tabelle mit dem Namen. */
	static JTable tabelle(String name)
	{
		JTable[] tabelle = new JTable[1];
		SwingTestHilfe.warte("Tabelle " + name, () -> {
			for (Window w : SwingTestHilfe.sichtbareFenster())
			{
				tabelle[0] = tabelle[0] != null ? tabelle[0] : SwingTestHilfe.finde(w, JTable.class, k -> name.equals(k.getName()));
			}
			return tabelle[0] != null;
		});
		return tabelle[0];
	}

	/** Klickt (anzahl mal, mit den Modifikatoren) mit der linken Maustaste auf die Zelle oder, bei Zeile -1, den Kopf. */
	static void klickeZelle(JTable t, int zeile, int spalte, int anzahl, int mod)
	{
		SwingTestHilfe.aufEdt(() -> {
			Component k = zeile < 0 ? t.getTableHeader() : t;
			Rectangle r = zeile < 0 ? t.getTableHeader().getHeaderRect(spalte) : t.getCellRect(zeile, spalte, false);
			int x = r.x + r.width / 2;
			int y = r.y + r.height / 2;
			for (int i = 1; i <= anzahl; i++)
			{
				long jetzt = System.currentTimeMillis();
				k.dispatchEvent(new MouseEvent(k, MouseEvent.MOUSE_PRESSED, jetzt, InputEvent.BUTTON1_DOWN_MASK | mod, x, y, i, false,
						MouseEvent.BUTTON1));
				k.dispatchEvent(new MouseEvent(k, MouseEvent.MOUSE_RELEASED, jetzt, mod, x, y, i, false, MouseEvent.BUTTON1));
				k.dispatchEvent(new MouseEvent(k, MouseEvent.MOUSE_CLICKED, jetzt, mod, x, y, i, false, MouseEvent.BUTTON1));
			}
		});
	}

	static void klickeZelle(JTable t, int zeile, int spalte, int anzahl)
	{
		klickeZelle(t, zeile, spalte, anzahl, 0);
	}

	static void klickeKopf(JTable t, int spalte)
	{
		klickeZelle(t, -1, spalte, 1, 0);
	}

	/** Drückt die Taste, wie es die Tastenbelegung täte, wenn die Komponente den Fokus hat. */
	static void taste(Component k, int taste, int mod)
	{
		char zeichen = taste == KeyEvent.VK_TAB ? '\t' : taste == KeyEvent.VK_ENTER ? '\n' : KeyEvent.CHAR_UNDEFINED;
		SwingTestHilfe.aufEdt(() -> SwingUtilities.processKeyBindings(new KeyEvent(k, KeyEvent.KEY_PRESSED,
				System.currentTimeMillis(), mod, taste, zeichen)));
	}

	/** Tippt den Text in den laufenden Editor der Tabelle. */
	static void tippe(JTable j, String text)
	{
		SwingTestHilfe.warte("Editor", () -> j.isEditing());
		SwingTestHilfe.aufEdt(() -> ((JTextComponent) j.getEditorComponent()).setText(text));
	}

	/** Tippt den Filtertext in die Filterzeile der Spalte und schließt mit Enter ab. */
	static void filtere(JTable j, int spalte, String text)
	{
		klickeZelle(j, 0, spalte, 1);
		tippe(j, text);
		taste(j.getEditorComponent(), KeyEvent.VK_ENTER, 0);
		SwingTestHilfe.warte("Filter angewandt", () -> !j.isEditing());
	}

	/** Die angezeigten Werte der Spalte. */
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
