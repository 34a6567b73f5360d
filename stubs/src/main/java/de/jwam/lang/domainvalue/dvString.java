// Stand-in for the outside framework (not served by any registry): only the members this project calls.
package de.jwam.lang.domainvalue;

import de.jwam.lang.contract.Contract;

/**
 * Fachwert fuer eine Zeichenkette.
 */
public final class dvString implements DomainValue
{
	public static final String RCS_REVISION = "$Revision$";

	private final String value;

	private dvString(String value)
	{
		this.value = value;
	}

	public String value()
	{
		return value;
	}

	public boolean isDefined()
	{
		return true;
	}

	public int compareTo(DomainValue other)
	{
		return value.compareTo(((dvString) other).value);
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof dvString && value.equals(((dvString) other).value);
	}

	@Override
	public int hashCode()
	{
		return value.hashCode();
	}

	@Override
	public String toString()
	{
		return value;
	}

	/**
	 * Fabrik fuer dvString.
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

		public static dvString valueOf(String text)
		{
			Contract.requireNotNull(text, "text");
			return new dvString(text);
		}

		public DomainValue value(String text)
		{
			return valueOf(text);
		}

		public boolean isValid(String text)
		{
			return text != null;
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
			return valueOf("");
		}

		public Class<?> type()
		{
			return dvString.class;
		}
	}
}
