/*
 * Tests how ConverterFactory picks a converter by class, and checks the converters themselves.
 * These are PrimitiveConverter, EnumConverter, DomainValueConverter, HtmlConverter.text2html, and
 * CharacterConverter's mapping of extra Windows-1252 characters to ISO-8859-1.
 */
package DE.gardetro.jwammc.core.pf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import DE.gardetro.jwammc.core.interfaces.ConverterFactory;
import DE.gardetro.jwammc.core.interfaces.IConverter;
import DE.gardetro.util.degexception.DegRTException;

import de.jwam.lang.domainvalue.dvString;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Die Konverter fuer Anzeige und Eingabe: Auswahl nach Klasse, Fachwerte, HTML und Sonderzeichen.
 */
public class KonverterTest
{
	@Test
	public void fabrikWaehltDenKonverterNachKlasse()
	{
		IConverter zahl = ConverterFactory.getConverter(Integer.class);
		assertTrue(zahl instanceof PrimitiveConverter);
		// A second lookup returns the same instance, so converters are kept per class.
		assertSame(zahl, ConverterFactory.getConverter(Integer.class));
		assertEquals(7, zahl.parse(7));

		IConverter fachwert = ConverterFactory.getConverter(dvString.class);
		assertEquals(dvString.Factory.valueOf("Akte"), fachwert.parse("Akte"));
		assertEquals("Akte", fachwert.format(dvString.Factory.valueOf("Akte")));

		IConverter aufzaehlung = ConverterFactory.getConverter(TimeUnit.class);
		assertTrue(aufzaehlung instanceof EnumConverter);
		assertEquals("SECONDS", aufzaehlung.format(TimeUnit.SECONDS));
		// Enum constants format to their name, and null formats to the empty string.
		assertEquals("", aufzaehlung.format(null));

		try
		{
			ConverterFactory.getConverter(Date.class);
			fail("kein Konverter fuer Date");
		}
		catch (DegRTException erwartet)
		{
			// A class without a converter throws DegRTException and leaves no Date entry in the
			// factory's map.
			assertFalse(ConverterFactory.getInstance().getConverters().containsKey(Date.class));
		}
	}

	@Test
	public void fachwertKonverterLiestUndSchreibt()
	{
		DomainValueConverter<dvString> ueberKlasse = new DomainValueConverter<dvString>(dvString.class);
		assertEquals(dvString.Factory.valueOf("x"), ueberKlasse.parse("x"));
		// null parses to null, formats to an empty string and is not valid input.
		assertNull(ueberKlasse.parse(null));
		assertEquals("", ueberKlasse.format(null));
		assertFalse(ueberKlasse.isValid(null));

		DomainValueConverter<dvString> ueberFabrik = new DomainValueConverter<dvString>(dvString.Factory.instance());
		// This converter is built from the factory instance instead of the class, and here the
		// empty string counts as valid.
		assertTrue(ueberFabrik.isValid(""));
		assertEquals("y", ueberFabrik.format(ueberFabrik.parse("y")));

		try
		{
			// A domain value class without a Factory fails with a RuntimeException caused by
			// ClassNotFoundException.
			new DomainValueConverter<TestWert>(TestWert.class).parse("z");
			fail("Fachwert ohne Factory");
		}
		catch (RuntimeException erwartet)
		{
			assertTrue(erwartet.getCause() instanceof ClassNotFoundException);
		}
	}

	@Test
	public void htmlUndSonderzeichen()
	{
		// Lines are joined with <br> inside a centred paragraph; a line of blanks becomes &nbsp;,
		// and " b " loses its surrounding spaces.
		assertEquals("<html><p align=\"center\">a<br>&nbsp;<br>b<br>&nbsp;</p></html>",
				HtmlConverter.text2html("a\n \n b ", 4));
		// A trailing newline yields an empty last line, which is shown as &nbsp;.
		assertEquals("<html><p align=\"center\">a<br>&nbsp;</p></html>", HtmlConverter.text2html("a\n"));
		// null gives an empty paragraph.
		assertEquals("<html><p align=\"center\"></p></html>", HtmlConverter.text2html(null, 3));

		// The low and curly quotes become ASCII quotes, the en dash becomes a hyphen and the euro
		// sign becomes the general currency sign, while the a-umlaut, already in ISO-8859-1,
		// stays.
		assertEquals("'a' \"b\" - 5\u00a4 \u00e4",
				CharacterConverter.convert1252ExtrasTo8859("\u201aa\u2019 \u201eb\u201c \u2013 5\u20ac \u00e4"));
	}

	/**
	 * Fachwert ohne innere Klasse Factory.
	 */
	private abstract static class TestWert implements de.jwam.lang.domainvalue.DomainValue
	{
	}
}
