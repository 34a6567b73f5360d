// Stand-in for the outside framework (not served by any registry): only the members this project calls.
package de.jwam.handling.thing;

import de.jwam.lang.contract.Contract;
import de.jwam.lang.domainvalue.dvIdentificator;

import java.util.Arrays;

/**
 * Ort eines Gegenstands: die Kennungen der Arbeitsbereiche, ueber die er erreicht wird.
 */
public final class dvLocation
{
	public static final String RCS_REVISION = "$Revision$";

	private final dvIdentificator[] workspaces;

	private dvLocation(dvIdentificator[] workspaces)
	{
		this.workspaces = workspaces;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof dvLocation && Arrays.equals(workspaces, ((dvLocation) other).workspaces);
	}

	@Override
	public int hashCode()
	{
		return Arrays.hashCode(workspaces);
	}

	@Override
	public String toString()
	{
		return Arrays.toString(workspaces);
	}

	/**
	 * Fabrik fuer dvLocation.
	 */
	public static final class Factory
	{
		public static final String RCS_REVISION = "$Revision$";

		private static final Factory INSTANCE = new Factory();

		private Factory()
		{
		}

		public static Factory instance()
		{
			return INSTANCE;
		}

		/**
		 * Liefert den Ort aus den Kennungen der Arbeitsbereiche; das Feld wird kopiert.
		 */
		public dvLocation value(dvIdentificator[] workspaces)
		{
			Contract.requireNotNull(workspaces, "workspaces");
			return new dvLocation(workspaces.clone());
		}
	}
}
