// Stand-in for the outside framework (not served by any registry): only the members this project calls.
package de.jwam.handling.accesscontrol;

/**
 * Kennung eines Benutzers. Gleich sind Kennungen mit demselben Text; toString() liefert ihn.
 */
public final class dvUserIdentificator
{
	public static final String RCS_REVISION = "$Revision$";

	private final String userId;

	private dvUserIdentificator(String userId)
	{
		this.userId = userId;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof dvUserIdentificator && userId.equals(((dvUserIdentificator) other).userId);
	}

	@Override
	public int hashCode()
	{
		return userId.hashCode();
	}

	@Override
	public String toString()
	{
		return userId;
	}

	/**
	 * Fabrik fuer dvUserIdentificator.
	 */
	public static final class Factory
	{
		public static final String RCS_REVISION = "$Revision$";

		private static final dvUserIdentificator UNKNOWN = new dvUserIdentificator("unknown");

		private Factory()
		{
		}

		/**
		 * Liefert die Kennung des unbekannten (nicht angemeldeten) Benutzers.
		 */
		public static dvUserIdentificator unknownUserId()
		{
			return UNKNOWN;
		}
	}
}
