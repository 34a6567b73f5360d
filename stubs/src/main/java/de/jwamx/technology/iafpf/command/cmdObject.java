// Stand-in for the outside framework (not served by any registry): only the members this project calls.
package de.jwamx.technology.iafpf.command;

/**
 * Kommando, das eine Interaktionsform ausfuehrt. Die Interaktionsform setzt sich als Kommandogeber
 * und ruft run() auf; die Arbeit steht in doExecute().
 */
public abstract class cmdObject
{
	public static final String RCS_REVISION = "$Revision$";

	private Object commander;

	/**
	 * Die Arbeit des Kommandos.
	 */
	protected abstract void doExecute();

	/**
	 * Fuehrt das Kommando aus.
	 */
	public void run()
	{
		doExecute();
	}

	/**
	 * Setzt den Kommandogeber und fuehrt das Kommando aus.
	 */
	public void execute(Object commander)
	{
		setCommander(commander);
		run();
	}

	public void setCommander(Object commander)
	{
		this.commander = commander;
	}

	/**
	 * Die Interaktionsform, die das Kommando zuletzt ausgeloest hat.
	 */
	public Object commander()
	{
		return commander;
	}
}
