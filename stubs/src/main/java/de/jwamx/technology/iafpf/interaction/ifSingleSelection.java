// Stand-in for the outside framework (not served by any registry): only the members this project calls.
package de.jwamx.technology.iafpf.interaction;

/**
 * Interaktionsform zur Auswahl eines Eintrags.
 */
public interface ifSingleSelection extends ifInterface
{
	public static final String RCS_REVISION = "$Revision$";
}
