/*
 * Opens a given URI in a browser; ComponentFactory.createBrowserSupport supplies one.
 */
package DE.gardetro.jwammc.core.interfaces;

import java.net.URI;

public interface IBrowserSupport {
    
    public static final String RCS_REVISION = "$Revision: 471491 $"; //$NON-NLS-1$

    public  void openInBrowser(URI uri);
    
}
