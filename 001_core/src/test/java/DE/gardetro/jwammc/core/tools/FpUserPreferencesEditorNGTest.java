/*
 * Tests that getMaxCount and getMaxSucherCount take their limits from the "preferences" map
 * registered in DegEnvironment. Without a map, or with an undefined value, they fall back to 5000
 * and 500; getMaxCount also falls back for zero.
 */
package DE.gardetro.jwammc.core.tools;

import static org.junit.Assert.assertEquals;

import DE.gardetro.jwam.domainvalue.DvIntegerPositiv;
import DE.gardetro.util.DegEnvironment;

import java.util.HashMap;

import org.junit.After;
import org.junit.Test;

/**
 * Die Grenzen fuer Trefferzahlen aus den Einstellungen.
 */
public class FpUserPreferencesEditorNGTest
{
	private final HashMap<String, Object> einstellungen = new HashMap<String, Object>();

	@After
	public void aufraeumen()
	{
		// Removes the map so that later tests find no preferences.
		DegEnvironment.getEnv().removeEnvObject(einstellungen);
	}

	@Test
	public void grenzenAusDenEinstellungenSonstVorgaben()
	{
		// No map is registered yet, so both limits are the defaults.
		assertEquals(5000, FpUserPreferencesEditorNG.getMaxCount());
		assertEquals(500, FpUserPreferencesEditorNG.getMaxSucherCount());

		// The map is registered before it is filled, and the later puts still take effect, so the
		// limits are read on each call.
		DegEnvironment.getEnv().addEnvObject("preferences", einstellungen);
		einstellungen.put("maxResults", DvIntegerPositiv.Factory.instance().value("42"));
		einstellungen.put("maxSucherResults", DvIntegerPositiv.Factory.instance().undefinedValue());
		assertEquals(42, FpUserPreferencesEditorNG.getMaxCount());
		assertEquals(500, FpUserPreferencesEditorNG.getMaxSucherCount());

		einstellungen.put("maxResults", DvIntegerPositiv.Factory.instance().value("0"));
		einstellungen.put("maxSucherResults", DvIntegerPositiv.Factory.instance().value("7"));
		assertEquals(5000, FpUserPreferencesEditorNG.getMaxCount());
		assertEquals(7, FpUserPreferencesEditorNG.getMaxSucherCount());
	}
}
