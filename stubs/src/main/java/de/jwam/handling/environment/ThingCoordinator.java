// Stand-in for the outside framework (not served by any registry): only the members this project calls.
package de.jwam.handling.environment;

import de.jwam.handling.thing.Thing;
import de.jwam.lang.contract.Contract;

import java.util.ArrayList;
import java.util.List;

/**
 * Haelt die Darstellungen eines Environments abgestimmt: wer einen Gegenstand aendert, meldet es
 * hier, und jede andere angemeldete Darstellung, die ihn zeigt, wird erneuert.
 */
public class ThingCoordinator
{
	public static final String RCS_REVISION = "$Revision$";

	private final List<ThingObserver> observers = new ArrayList<ThingObserver>();

	ThingCoordinator()
	{
	}

	/**
	 * Meldet eine Darstellung an; eine angemeldete bleibt einmal verzeichnet.
	 */
	public synchronized void register(ThingObserver observer)
	{
		Contract.requireNotNull(observer, "observer");
		if (!observers.contains(observer))
		{
			observers.add(observer);
		}
	}

	public synchronized void deregister(ThingObserver observer)
	{
		observers.remove(observer);
	}

	/**
	 * Der Container hat den Gegenstand aufgenommen: jede Darstellung des Containers ausser origin
	 * wird erneuert.
	 */
	public void updateGrownContainer(Workspace container, Thing thing, Object origin)
	{
		Contract.requireNotNull(container, "container");
		Contract.requireNotNull(thing, "thing");
		update(container, origin);
	}

	/**
	 * Der Gegenstand hat sich geaendert: jede Darstellung, die ihn zeigt, ausser origin wird erneuert.
	 */
	public void updateThing(Thing thing, Object origin)
	{
		Contract.requireNotNull(thing, "thing");
		update(thing, origin);
	}

	private void update(Thing thing, Object origin)
	{
		List<ThingObserver> copy;
		synchronized (this)
		{
			copy = new ArrayList<ThingObserver>(observers);
		}
		for (ThingObserver observer : copy)
		{
			if (observer != origin && observer.observes(thing))
			{
				observer.thingUpdated(thing);
			}
		}
	}
}
