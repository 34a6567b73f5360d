/*
 * Tests that setUnchanged and setUpdated leave a DifferenceList's elements as an ordinary List
 * sees them. It also tests that the clone is equal but independent: removing and marking in the
 * clone leave the original unchanged.
 */
package DE.gardetro.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/**
 * Die Differenzliste bleibt eine gewoehnliche Liste; ihr Klon ist eine eigenstaendige Differenzliste.
 */
public class DifferenceListRegelnTest
{
	@Test
	public void ausgangsstandUndKlon()
	{
		DifferenceList<String> liste = new DifferenceList<String>();
		liste.addAll(Arrays.asList("a", "b"));
		liste.setUnchanged();
		liste.setUpdated("a");
		liste.add("c");
		assertEquals(Arrays.asList("a", "b", "c"), liste);

		@SuppressWarnings("unchecked")
		DifferenceList<String> klon = (DifferenceList<String>) liste.clone();
		assertEquals(liste, klon);
		klon.remove("b");
		klon.setUnchanged();
		klon.setUpdated("c");
		assertEquals(Arrays.asList("a", "b", "c"), liste);
		assertEquals(Arrays.asList("a", "c"), klon);
	}
}
