// Stand-in for the outside framework (not served by any registry): only the members this project calls.
package de.jwamx.technology.iafpf.interaction;

/**
 * Interaktionsform, die einen Text anzeigt.
 */
public interface ifTextDisplay extends ifInterface
{
	public static final String RCS_REVISION = "$Revision$";

	void setValue(String text);
}
