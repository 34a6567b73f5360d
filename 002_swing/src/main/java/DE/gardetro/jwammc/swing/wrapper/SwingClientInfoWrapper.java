/*
 * Reports the screen size to IClientInfo callers by asking the default AWT toolkit on each call.
 * Nothing is cached.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.IClientInfo;

import java.awt.Dimension;
import java.awt.Toolkit;

public class SwingClientInfoWrapper implements IClientInfo
{

	/**
	 * @see DE.gardetro.jwammc.core.interfaces.IClientInfo#getScreenSize()
	 */
	public Dimension getScreenSize()
	{
		return Toolkit.getDefaultToolkit().getScreenSize(); 
	}
	/**
	 * Constant holding the current RCS revision.
	 */
	public final static String RCS_REVISION = "$Revision: 12025 $";

}
