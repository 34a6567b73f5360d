// Stand-in for the outside framework (not served by any registry): only the members this project calls.
package de.jwam.handling.environment;

import de.jwam.handling.containerconstruction.ThingAddable;
import de.jwam.handling.thing.Thing;
import de.jwam.handling.thing.dvThingDescription;
import de.jwam.lang.contract.Contract;
import de.jwam.lang.domainvalue.dvIdentificator;

import java.awt.Point;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Arbeitsbereich: haelt Gegenstaende auf Zellen eines Rasters, das zeilenweise SPALTEN Zellen breit
 * belegt wird. Eine Zelle (x = Spalte, y = Zeile) kann mehrere Gegenstaende tragen, wenn put sie
 * dorthin legt; add und nextFreePosition suchen freie Zellen.
 */
public class Workspace implements ThingAddable
{
	public static final String RCS_REVISION = "$Revision$";

	/**
	 * Anzahl der Zellen je Zeile, die bei der Suche nach einer freien Zelle belegt werden.
	 */
	public static final int SPALTEN = 3;

	private final dvIdentificator id = dvIdentificator.Factory.valueOf();

	private final Map<Thing, Point> contents = new LinkedHashMap<Thing, Point>();

	private final String icon;

	private String name;

	/**
	 * @param name Name des Arbeitsbereichs, nicht null.
	 * @param icon Name seines Symbols relativ zu seiner Klasse, oder null.
	 */
	public Workspace(String name, String icon)
	{
		Contract.requireNotNull(name, "name");
		this.name = name;
		this.icon = icon;
	}

	public dvIdentificator id()
	{
		return id;
	}

	/**
	 * Liefert die Beschreibung mit dem aktuellen Namen; die Klasse ist die des Arbeitsbereichs.
	 */
	public dvThingDescription thingDescription()
	{
		return dvThingDescription.Factory.instance().value(id, name, getClass(), icon);
	}

	/**
	 * Aendert den Namen des Arbeitsbereichs.
	 */
	protected void setName(String name)
	{
		Contract.requireNotNull(name, "name");
		this.name = name;
	}

	/**
	 * Ein Gegenstand kann hinzugefuegt werden, wenn er nicht der Arbeitsbereich selbst ist und noch
	 * nicht in ihm liegt.
	 */
	public boolean isAddable(Thing thing)
	{
		Contract.requireNotNull(thing, "thing");
		return thing != this && !contains(thing);
	}

	/**
	 * Legt den Gegenstand auf die erste freie Zelle ab Zelle (0, 0).
	 */
	public void add(Thing thing)
	{
		Contract.require(isAddable(thing), "isAddable(thing)");
		put(thing, nextFreePosition(new Point(0, 0)));
	}

	/**
	 * Legt den Gegenstand auf die Zelle; liegt er schon im Arbeitsbereich, wird er dorthin verschoben.
	 */
	public void put(Thing thing, Point position)
	{
		Contract.requireNotNull(thing, "thing");
		Contract.requireNotNull(position, "position");
		Contract.require(thing != this, "thing != this");
		contents.put(thing, new Point(position));
	}

	/**
	 * Vorbedingung: contains(thing).
	 */
	public void remove(Thing thing)
	{
		Contract.require(contains(thing), "contains(thing)");
		contents.remove(thing);
	}

	public boolean contains(Thing thing)
	{
		return contents.containsKey(thing);
	}

	/**
	 * Liefert die Zelle des Gegenstands. Vorbedingung: contains(thing).
	 */
	public Point position(Thing thing)
	{
		Contract.require(contains(thing), "contains(thing)");
		return new Point(contents.get(thing));
	}

	public boolean isOccupied(Point position)
	{
		Contract.requireNotNull(position, "position");
		return contents.containsValue(position);
	}

	/**
	 * Liefert die erste freie Zelle ab start, zeilenweise weitergezaehlt (nach der letzten Spalte
	 * geht es in Spalte 0 der naechsten Zeile weiter).
	 */
	public Point nextFreePosition(Point start)
	{
		Contract.requireNotNull(start, "start");
		Point cell = new Point(start);
		while (isOccupied(cell))
		{
			cell.x++;
			if (cell.x >= SPALTEN)
			{
				cell.x = 0;
				cell.y++;
			}
		}
		return cell;
	}

	/**
	 * Liefert die Gegenstaende in der Reihenfolge ihres Hinzufuegens.
	 */
	public Thing[] contents()
	{
		return contents.keySet().toArray(new Thing[contents.size()]);
	}

	@Override
	public String toString()
	{
		return name;
	}
}
