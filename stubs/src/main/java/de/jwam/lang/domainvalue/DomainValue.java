// Stand-in for the outside framework (not served by any registry): only the members this project calls.
package de.jwam.lang.domainvalue;

/**
 * Ein fachlicher Wert. Jede Wertklasse X hat eine innere Klasse X.Factory mit einer statischen
 * Methode instance(), ueber die der Wert aus Text erzeugt wird. toString() liefert die
 * Darstellung des Werts.
 */
public interface DomainValue extends Comparable<DomainValue>, java.io.Serializable
{
	public static final String RCS_REVISION = "$Revision$";

	/**
	 * Ist der Wert definiert (also nicht der undefinierte Wert seiner Factory)?
	 */
	boolean isDefined();

	/**
	 * Fabrik fuer die Werte eines Typs.
	 */
	public interface Factory
	{
		public static final String RCS_REVISION = "$Revision$";

		/**
		 * Liefert den Wert zum Text. Vorbedingung: isValid(text).
		 */
		DomainValue value(String text);

		/**
		 * Kann aus dem Text ein Wert erzeugt werden?
		 */
		boolean isValid(String text);

		/**
		 * Koennen Werte aus Text erzeugt werden?
		 */
		boolean canCreateFromString();

		boolean hasUndefinedValue();

		/**
		 * Vorbedingung: hasUndefinedValue().
		 */
		DomainValue undefinedValue();

		DomainValue defaultValue();

		/**
		 * Die Klasse der erzeugten Werte.
		 */
		Class<?> type();
	}
}
