/*
 * Returns the current look-and-feel's default label background colour, read from UIManager's
 * defaults table.
 */
package DE.gardetro.jwammc.swing.ext;

import java.awt.Color;

import javax.swing.UIManager;

public class RenderUtils {

    public static Color getDefaultDisableBackground( )
	{
        return UIManager.getLookAndFeelDefaults().getColor("Label.background");
	}

    public static final String RCS_REVISION =  "$Revision: 323626 $";

}
