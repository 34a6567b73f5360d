/*
 * Panel that can also take a background image given by URL.
 */
package DE.gardetro.jwammc.core.interfaces;

import java.net.URL;

public interface IDesktopPanel extends IPanel {
    
    public static final String RCS_REVISION = "$Revision: 200631 $"; //$NON-NLS-1$
    
    public void setBackgroundImage(URL url);

}
