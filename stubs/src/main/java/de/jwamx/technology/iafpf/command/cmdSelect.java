// Stand-in for the outside framework (not served by any registry): only the members this project calls.
package de.jwamx.technology.iafpf.command;

/**
 * Kommando fuer eine Auswahl. Die Interaktionsform kann den gewaehlten Index mitgeben.
 */
public abstract class cmdSelect extends cmdObject
{
	public static final String RCS_REVISION = "$Revision$";

	private int selectIndex = -1;

	public void setSelectIndex(int selectIndex)
	{
		this.selectIndex = selectIndex;
	}

	/**
	 * Der zuletzt mitgegebene Index, -1 wenn keiner mitgegeben wurde.
	 */
	public int selectIndex()
	{
		return selectIndex;
	}
}
