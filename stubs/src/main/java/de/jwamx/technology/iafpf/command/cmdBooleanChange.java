// Stand-in for the outside framework (not served by any registry): only the members this project calls.
package de.jwamx.technology.iafpf.command;

/**
 * Kommando fuer die Aenderung eines Wahrheitswerts.
 */
public abstract class cmdBooleanChange extends cmdObject
{
	public static final String RCS_REVISION = "$Revision$";
}
