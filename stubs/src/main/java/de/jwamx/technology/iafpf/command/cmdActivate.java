// Stand-in for the outside framework (not served by any registry): only the members this project calls.
package de.jwamx.technology.iafpf.command;

/**
 * Kommando fuer das Ausloesen einer Interaktionsform.
 */
public abstract class cmdActivate extends cmdObject
{
	public static final String RCS_REVISION = "$Revision$";
}
