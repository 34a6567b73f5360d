// Stand-in for the outside framework (not served by any registry): only the members this project calls.
package de.jwam.handling.containerconstruction;

import de.jwam.handling.environment.Workspace;
import de.jwam.handling.thing.Thing;
import de.jwam.handling.thing.dvThingDescription;
import de.jwam.lang.contract.Contract;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Inhaltsverzeichnis eines Arbeitsbereichs: liefert die Beschreibungen der Gegenstaende, die er beim
 * Erzeugen des Iterators enthaelt, in der Reihenfolge ihres Hinzufuegens.
 */
public class TableOfContentsIterator implements Iterator<dvThingDescription>
{
	public static final String RCS_REVISION = "$Revision$";

	private final Thing[] contents;

	private int next = 0;

	public TableOfContentsIterator(Workspace workspace)
	{
		Contract.requireNotNull(workspace, "workspace");
		contents = workspace.contents();
	}

	public boolean hasNext()
	{
		return next < contents.length;
	}

	public dvThingDescription next()
	{
		if (!hasNext())
		{
			throw new NoSuchElementException();
		}
		return contents[next++].thingDescription();
	}
}
