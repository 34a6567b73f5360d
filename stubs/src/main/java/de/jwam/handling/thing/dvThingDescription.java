// Stand-in for the outside framework (not served by any registry): only the members this project calls.
package de.jwam.handling.thing;

import de.jwam.lang.contract.Contract;
import de.jwam.lang.domainvalue.dvIdentificator;

/**
 * Beschreibung eines Gegenstands: Kennung, Name, Klasse des Gegenstands und Name seines Symbols.
 * Das Symbol wird relativ zur Klasse des Gegenstands gesucht.
 */
public class dvThingDescription
{
	public static final String RCS_REVISION = "$Revision$";

	private final dvIdentificator id;

	private final String name;

	private final Class<?> thingClass;

	private final String icon;

	protected dvThingDescription(dvIdentificator id, String name, Class<?> thingClass, String icon)
	{
		Contract.requireNotNull(id, "id");
		Contract.requireNotNull(name, "name");
		Contract.requireNotNull(thingClass, "thingClass");
		this.id = id;
		this.name = name;
		this.thingClass = thingClass;
		this.icon = icon;
	}

	public dvIdentificator id()
	{
		return id;
	}

	public String name()
	{
		return name;
	}

	public Class<?> thingClass()
	{
		return thingClass;
	}

	/**
	 * Liefert den Namen des Symbols oder null, wenn der Gegenstand keines hat.
	 */
	public String icon()
	{
		return icon;
	}

	@Override
	public boolean equals(Object other)
	{
		if (other == null || other.getClass() != getClass())
		{
			return false;
		}
		dvThingDescription description = (dvThingDescription) other;
		return id.equals(description.id) && name.equals(description.name) && thingClass == description.thingClass
			&& (icon == null ? description.icon == null : icon.equals(description.icon));
	}

	@Override
	public int hashCode()
	{
		return id.hashCode();
	}

	@Override
	public String toString()
	{
		return name;
	}

	/**
	 * Fabrik fuer dvThingDescription.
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
		 * Liefert die Beschreibung; icon darf null sein.
		 */
		public dvThingDescription value(dvIdentificator id, String name, Class<?> thingClass, String icon)
		{
			return new dvThingDescription(id, name, thingClass, icon);
		}
	}
}
