// Stand-in for the outside framework (not served by any registry): only the members this project calls.
package de.jwam.lang.contract;

/**
 * Vertragspruefungen: Vor-, Nachbedingungen und Zusicherungen. Ein gebrochener Vertrag wirft
 * eine IllegalStateException mit der Meldung.
 */
public final class Contract
{
	public static final String RCS_REVISION = "$Revision$";

	private Contract()
	{
	}

	public static void require(boolean condition, String message)
	{
		test(condition, "Vorbedingung", null, message);
	}

	public static void require(boolean condition, Object owner, String message)
	{
		test(condition, "Vorbedingung", owner, message);
	}

	public static void requireNotNull(Object object, String name)
	{
		test(object != null, "Vorbedingung", null, name + " != null");
	}

	public static void requireNotNull(Object object, Object owner, String name)
	{
		test(object != null, "Vorbedingung", owner, name + " != null");
	}

	public static void ensure(boolean condition, String message)
	{
		test(condition, "Nachbedingung", null, message);
	}

	public static void ensure(boolean condition, Object owner, String message)
	{
		test(condition, "Nachbedingung", owner, message);
	}

	public static void ensureNotNull(Object object, String name)
	{
		test(object != null, "Nachbedingung", null, name + " != null");
	}

	public static void check(boolean condition)
	{
		test(condition, "Zusicherung", null, "");
	}

	public static void check(boolean condition, String message)
	{
		test(condition, "Zusicherung", null, message);
	}

	private static void test(boolean condition, String art, Object owner, String message)
	{
		if (!condition)
		{
			String ort = owner == null ? "" : " in " + owner.getClass().getName();
			throw new IllegalStateException(art + " verletzt" + ort + ": " + message);
		}
	}
}
