// Stand-in for the outside framework (not served by any registry): only the members this project calls.
package de.jwam.lang.domainvalue;

import de.jwam.lang.contract.Contract;

/**
 * Fachwert fuer einen Wahrheitswert; Darstellung "true" oder "false".
 */
public final class dvBoolean implements DomainValue
{
	public static final String RCS_REVISION = "$Revision$";

	private static final dvBoolean TRUE = new dvBoolean(true);

	private static final dvBoolean FALSE = new dvBoolean(false);

	private final boolean value;

	private dvBoolean(boolean value)
	{
		this.value = value;
	}

	public boolean value()
	{
		return value;
	}

	public boolean isDefined()
	{
		return true;
	}

	public int compareTo(DomainValue other)
	{
		return Boolean.compare(value, ((dvBoolean) other).value);
	}

	@Override
	public String toString()
	{
		return String.valueOf(value);
	}

	/**
	 * Fabrik fuer dvBoolean.
	 */
	public static final class Factory implements DomainValue.Factory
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

		public static dvBoolean valueOf(boolean value)
		{
			return value ? TRUE : FALSE;
		}

		public DomainValue value(String text)
		{
			Contract.require(isValid(text), "isValid(text)");
			return valueOf(Boolean.parseBoolean(text.trim()));
		}

		public boolean isValid(String text)
		{
			return text != null
				&& (text.trim().equalsIgnoreCase("true") || text.trim().equalsIgnoreCase("false"));
		}

		public boolean canCreateFromString()
		{
			return true;
		}

		public boolean hasUndefinedValue()
		{
			return false;
		}

		public DomainValue undefinedValue()
		{
			Contract.require(hasUndefinedValue(), "hasUndefinedValue()");
			return null;
		}

		public DomainValue defaultValue()
		{
			return FALSE;
		}

		public Class<?> type()
		{
			return dvBoolean.class;
		}
	}
}
