// Stand-in for the outside framework (not served by any registry): only the members this project calls.
package de.jwam.lang.domainvalue;

import java.util.UUID;

/**
 * Eindeutige Kennung. Gleich sind nur Kennungen mit demselben Text; toString() liefert diesen
 * Text unveraendert.
 */
public final class dvIdentificator
{
	public static final String RCS_REVISION = "$Revision$";

	private final String id;

	private dvIdentificator(String id)
	{
		this.id = id;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof dvIdentificator && id.equals(((dvIdentificator) other).id);
	}

	@Override
	public int hashCode()
	{
		return id.hashCode();
	}

	@Override
	public String toString()
	{
		return id;
	}

	/**
	 * Fabrik fuer dvIdentificator.
	 */
	public static final class Factory
	{
		public static final String RCS_REVISION = "$Revision$";

		private Factory()
		{
		}

		/**
		 * Liefert bei jedem Aufruf eine neue, eindeutige Kennung.
		 */
		public static dvIdentificator valueOf()
		{
			return new dvIdentificator(UUID.randomUUID().toString());
		}
	}
}
