/*
 * Tests how a Konfig built by KonfigFactory from named sources resolves keys: when sources share a
 * key, the source added first supplies the value, and names written with dots or with slashes are
 * both read. A missing key throws MissingResourceException, and arguments fill the numbered
 * placeholders of a value.
 */
package DE.gardetro.allg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.util.MissingResourceException;

import org.junit.Test;

/**
 * Regeln der Konfiguration: Reihenfolge der Quellen, fehlende Schluessel, Platzhalter und Schreibweisen der Namen.
 */
public class KonfigRegelnTest
{
	private static final String ERSTE = "DE.gardetro.allg.test.KonfigErste";
	private static final String ZWEITE = "DE/gardetro/allg/test/KonfigZweite";

	/**
	 * Die erste Quelle ist mit Punkten, die zweite mit Schraegstrichen benannt; beide werden gelesen.
	 */
	@Test
	public void zuerstHinzugefuegteQuelleGewinnt()
	{
		Konfig konfig = KonfigFactory.getKonfig(new String[] { ERSTE, ZWEITE });
		assertEquals("erste", konfig.getParam("gemeinsam"));
		assertEquals("zwei", konfig.getParam("nurZweite"));

		// The order is reversed through addParamSource: ZWEITE now comes first and wins the shared
		// key, while ERSTE still supplies the key only it has.
		Konfig andersherum = KonfigFactory.getKonfig(ZWEITE);
		andersherum.addParamSource(ERSTE);
		assertEquals("zweite", andersherum.getParam("gemeinsam"));
		assertEquals("eins", andersherum.getParam("nurErste"));
	}

	@Test
	public void fehlenderSchluesselWirft()
	{
		Konfig konfig = KonfigFactory.getKonfig(new String[] { ERSTE, "DE.gardetro.allg.test.GibtEsNicht" });
		assertFalse(konfig.hasParam("gibtEsNicht"));
		try
		{
			// Passing arguments does not turn a missing key into a fallback text, and the
			// exception carries the requested key.
			konfig.getParam("gibtEsNicht", new String[] { "x" });
			fail("MissingResourceException erwartet");
		}
		catch (MissingResourceException e)
		{
			assertEquals("gibtEsNicht", e.getKey());
		}
	}

	@Test
	public void argumenteFuellenDiePlatzhalter()
	{
		Konfig konfig = KonfigFactory.getKonfig(ERSTE);
		// The expected text shows the first argument used twice and the backslash and dollar of
		// the second inserted verbatim, and a placeholder with no argument left as written.
		assertEquals("Datei a.txt in C:\\$1, nochmal a.txt, fehlt {2}",
				konfig.getParam("mitArgumenten", new String[] { "a.txt", "C:\\$1" }));
	}
}
