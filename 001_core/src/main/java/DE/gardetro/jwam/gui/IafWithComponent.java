package DE.gardetro.jwam.gui;

import de.jwamx.technology.iafpf.interaction.ifInterface;

/**
 * Wird von den Proxies der Interaktionsformen implementiert, damit die eigentliche
 * Interaktionsform erreichbar bleibt.
 */
public interface IafWithComponent
{
	public static final String RCS_REVISION = "$Revision$";

	/**
	 * Die Interaktionsform hinter dem Proxy.
	 */
	ifInterface getIafImpl();
}
