// Stand-in for the outside framework (not served by any registry): only the members this project calls.
package de.jwam.handling.toolconstruction.basicconstruction;

import de.jwam.handling.thing.Thing;
import de.jwam.handling.thing.dvThingDescription;
import de.jwam.lang.contract.Contract;
import de.jwam.lang.domainvalue.dvIdentificator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 * Beschreibung eines Werkzeugs: die Beschreibung als Gegenstand, dazu Paket, Arbeitsname, Typ der
 * Funktionskomponente und die Aspekte, also die Materialklassen, die das Werkzeug bearbeitet.
 */
public final class dvToolDescription extends dvThingDescription
{
	public static final String RCS_REVISION = "$Revision$";

	private final String toolPackage;

	private final List<Object> aspects;

	private final String workName;

	private final Class<?> functionalityType;

	private dvToolDescription(dvIdentificator id, String name, Class<?> thingClass, String icon, String toolPackage,
		List<Object> aspects, String workName, Class<?> functionalityType)
	{
		super(id, name, thingClass, icon);
		this.toolPackage = toolPackage;
		this.aspects = aspects;
		this.workName = workName;
		this.functionalityType = functionalityType;
	}

	/**
	 * Liefert true, wenn die Klasse des Gegenstands (laut seiner Beschreibung) einer der Aspekte ist.
	 */
	public boolean hasAspectFor(Thing thing)
	{
		Contract.requireNotNull(thing, "thing");
		return aspects.contains(thing.thingDescription().thingClass());
	}

	@Override
	public boolean equals(Object other)
	{
		if (!super.equals(other))
		{
			return false;
		}
		dvToolDescription description = (dvToolDescription) other;
		return aspects.equals(description.aspects) && functionalityType == description.functionalityType
			&& (toolPackage == null ? description.toolPackage == null : toolPackage.equals(description.toolPackage))
			&& (workName == null ? description.workName == null : workName.equals(description.workName));
	}

	@Override
	public int hashCode()
	{
		return super.hashCode();
	}

	/**
	 * Fabrik fuer dvToolDescription.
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
		 * Liefert die Beschreibung; aspects enthaelt die Materialklassen und wird kopiert.
		 */
		public dvToolDescription value(dvIdentificator id, String name, Class<?> thingClass, String icon,
			String toolPackage, Vector<?> aspects, String workName, Class<?> functionalityType)
		{
			Contract.requireNotNull(aspects, "aspects");
			return new dvToolDescription(id, name, thingClass, icon, toolPackage,
				Collections.unmodifiableList(new ArrayList<Object>(aspects)), workName, functionalityType);
		}
	}
}
