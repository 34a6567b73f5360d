/*
 * Shows a two-column PfZusatzInfo with mandatory-field initialisation and a value-change command
 * that records its commander. The test gives it four DvZusatzInfoTyp keys out of order, then reads
 * the panel's components directly. It checks label order, grid positions, enabled state and the
 * entry map, first as initialised, then after input. A final setKeys call with fewer types checks
 * that the values of the remaining types survive. Components are addressed by index, so the
 * label-then-field order per type is assumed throughout.
 */
package DE.gardetro.jwammc.swing.pf;

import static DE.gardetro.jwammc.swing.SwingTestHilfe.aufEdt;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.findeNamen;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.klicke;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.registriereSwing;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.schliesseAlleFenster;
import static DE.gardetro.jwammc.swing.SwingTestHilfe.sichtbareFenster;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import DE.gardetro.jwam.domainvalue.DvEnumerable;
import DE.gardetro.jwam.domainvalue.DvZusatzInfoTyp;
import DE.gardetro.jwam.gui.interaction.IfMultiFillIn;
import DE.gardetro.jwammc.core.guimanagement.MultiChannelContextImpl;
import DE.gardetro.jwammc.core.pf.PfComponent;
import DE.gardetro.jwammc.core.pf.PfRootPane;
import DE.gardetro.jwammc.core.pf.PfZusatzInfo;
import DE.gardetro.jwammc.core.pf.PfZusatzInfoCheckBoxField;
import DE.gardetro.jwammc.core.pf.PfZusatzInfoComboBoxField;
import DE.gardetro.jwammc.core.pf.PfZusatzInfoStandardField;

import de.jwam.lang.domainvalue.dvBoolean;
import de.jwam.lang.domainvalue.dvString;
import de.jwamx.technology.iafpf.command.cmdObject;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Zusatzinformationen im Fenster: je Typ ein beschriftetes Feld in der Reihenfolge der Nummern.
 */
public class PfZusatzInfoTest
{
	/**
	 * Types are ordered by the first constructor argument: they are passed as 4, 3, 1, 2 and are
	 * expected as 1, 2, 3, 4.
	 */
	private static final DvZusatzInfoTyp BEMERKUNG = new DvZusatzInfoTyp(1L, "Bemerkung", 1, dvString.Factory.instance(),
			PfZusatzInfoStandardField.class);

	private static final DvZusatzInfoTyp EILIG = new DvZusatzInfoTyp(2L, "Eilig", 1, dvBoolean.Factory.instance(),
			PfZusatzInfoCheckBoxField.class);

	private static final DvZusatzInfoTyp FARBE = new DvZusatzInfoTyp(3L, "Farbe", 2, new Farbe.Fabrik(),
			PfZusatzInfoComboBoxField.class);

	/**
	 * The test expects this type's field to be disabled.
	 */
	private static final DvZusatzInfoTyp AKTENZEICHEN = new DvZusatzInfoTyp(4L, "Aktenzeichen", 0,
			dvString.Factory.instance(), PfZusatzInfoStandardField.class);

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
	public void felderNachNummerNurLesenPflichtUndEintraege()
	{
		List<Object> geaendert = new ArrayList<Object>();
		MultiChannelContextImpl kontext = aufEdt(() -> {
			PfRootPane root = new PfRootPane(new BorderLayout());
			PfZusatzInfo zusatz = new PfZusatzInfo();
			zusatz.setIfName("zusatz");
			zusatz.setInitPflichtFelder(true);
			zusatz.setColumns(2);
			zusatz.attachValueChangeCommand(new cmdObject() {
				protected void doExecute()
				{
					geaendert.add(commander());
				}
			});
			root.add(zusatz, BorderLayout.CENTER);
			MultiChannelContextImpl k = new MultiChannelContextImpl(root);
			k.show();
			return k;
		});
		IfMultiFillIn zusatz = aufEdt(() -> (IfMultiFillIn) kontext.interactionForm(IfMultiFillIn.class, "zusatz"));
		// A mutable list is passed, in an order different from the expected display order.
		List<DvZusatzInfoTyp> typen = new ArrayList<DvZusatzInfoTyp>(Arrays.asList(AKTENZEICHEN, FARBE, BEMERKUNG, EILIG));
		aufEdt(() -> zusatz.setKeys(typen));

		JPanel panel = findeNamen(sichtbareFenster().get(0), JPanel.class, "zusatz");
		Component[] k = aufEdt(() -> panel.getComponents());
		// Eight components, one label and one field for each of the four types.
		assertEquals(8, k.length);
		assertEquals(Arrays.asList("Bemerkung:", "Eilig:", "Farbe:", "Aktenzeichen:"), Arrays.asList(
				((JLabel) k[0]).getText(), ((JLabel) k[2]).getText(), ((JLabel) k[4]).getText(), ((JLabel) k[6]).getText()));
		// zwei Spalten: je zwei Felder in einer Zeile, jedes unter seiner Beschriftung
		GridBagLayout raster = (GridBagLayout) aufEdt(() -> panel.getLayout());
		List<String> plaetze = new ArrayList<String>();
		for (Component feld : k)
		{
			plaetze.add(raster.getConstraints(feld).gridx + "/" + raster.getConstraints(feld).gridy);
		}
		// With two columns each type takes a column, with its label in one row and its field in
		// the row below. Bemerkung and Eilig fill rows 0 and 1, and Farbe and Aktenzeichen fill
		// rows 2 and 3.
		assertEquals(Arrays.asList("0/0", "0/1", "1/0", "1/1", "0/2", "0/3", "1/2", "1/3"), plaetze);
		JTextField bemerkung = (JTextField) k[1];
		JCheckBox eilig = (JCheckBox) k[3];
		JComboBox<?> farbe = (JComboBox<?>) k[5];
		JTextField aktenzeichen = (JTextField) k[7];
		assertEquals(Arrays.asList(true, true, true, false), Arrays.asList(bemerkung.isEnabled(), eilig.isEnabled(),
				farbe.isEnabled(), aktenzeichen.isEnabled()));

		// Pflichtfeld mit Vorbelegung, das Kontrollkaestchen liefert immer einen Wert
		Map<Object, Object> erwartet = new HashMap<Object, Object>();
		erwartet.put(FARBE, Farbe.ROT);
		erwartet.put(EILIG, dvBoolean.Factory.valueOf(false));
		// Only two entries exist at first. Farbe is prefilled with ROT, the first value of its
		// Fabrik, and the check box always yields a value. The empty text fields contribute
		// nothing.
		assertEquals(erwartet, aufEdt(() -> zusatz.getEntries()));

		tippe(bemerkung, "Eilt sehr");
		klicke(eilig);
		// Clearing here means only the combo change below is counted.
		geaendert.clear();
		aufEdt(() -> farbe.setSelectedItem("Blau"));
		assertEquals(1, geaendert.size());
		// The commander passed to the command is the PfComponent that wraps the changed combo box.
		assertSame(farbe, ((PfComponent) geaendert.get(0)).getComponent());
		erwartet.put(BEMERKUNG, dvString.Factory.valueOf("Eilt sehr"));
		erwartet.put(EILIG, dvBoolean.Factory.valueOf(true));
		erwartet.put(FARBE, Farbe.BLAU);
		assertEquals(erwartet, aufEdt(() -> zusatz.getEntries()));

		// neue Schluessel: die Werte der bleibenden Typen bleiben erhalten
		aufEdt(() -> zusatz.setKeys(new ArrayList<DvZusatzInfoTyp>(Arrays.asList(FARBE, BEMERKUNG))));
		erwartet.remove(EILIG);
		assertEquals(erwartet, aufEdt(() -> zusatz.getEntries()));
		assertEquals(4, aufEdt(() -> panel.getComponentCount()).intValue());
	}

	/**
	 * Sends only KEY_TYPED events, one per character, with no press or release.
	 */
	private static void tippe(JTextField feld, String text)
	{
		aufEdt(() -> {
			for (char c : text.toCharArray())
			{
				feld.dispatchEvent(new KeyEvent(feld, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0,
						KeyEvent.VK_UNDEFINED, c));
			}
		});
	}

	/**
	 * Aufzaehlung der Farben fuer das Auswahlfeld.
	 */
	private static final class Farbe extends DvEnumerable
	{
		static final Farbe ROT = new Farbe(1L, "Rot");

		static final Farbe BLAU = new Farbe(2L, "Blau");

		private Farbe(Long nummer, String name)
		{
			super(nummer, name);
		}

		/**
		 * Offers ROT and BLAU in that order, which makes ROT the value expected for the prefilled
		 * mandatory field.
		 */
		static final class Fabrik extends DvEnumerable.Factory
		{
			protected List<Farbe> werte()
			{
				return Arrays.asList(ROT, BLAU);
			}

			public Class<?> type()
			{
				return Farbe.class;
			}
		}
	}
}
