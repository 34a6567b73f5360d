/*
 * Window and root container that also takes a menu bar and an icon given by URL.
 */
package DE.gardetro.jwammc.core.interfaces;

import java.net.URL;

public interface IFrame extends IWindow, IRootContainer {
    
    public static final String RCS_REVISION = "$Revision: 200631 $"; //$NON-NLS-1$

    public void setMenuBar(IMenuBar menubar);

    public void setIcon(URL url);

}
