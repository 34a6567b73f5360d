// Stand-in for the outside framework (not served by any registry): only the members this project calls.
package de.jwamx.technology.iafpf.interaction;

/**
 * Interaktionsform: ein benanntes Element der Oberflaeche.
 */
public interface ifInterface
{
	public static final String RCS_REVISION = "$Revision$";

	/**
	 * Der Name, unter dem die Interaktionsform als ifType gefunden wird.
	 */
	String ifName(Class ifType);

	void setEnabled(boolean enabled);
}
