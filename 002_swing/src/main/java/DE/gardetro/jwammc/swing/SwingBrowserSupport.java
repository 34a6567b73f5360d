package DE.gardetro.jwammc.swing;

import DE.gardetro.jwammc.core.interfaces.IBrowserSupport;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;

/**
 * Oeffnet URIs im Standard-Browser des Clients.
 */
public class SwingBrowserSupport implements IBrowserSupport {

	/** SVN-Revision. */
	public static final String RCS_REVISION = "$Revision$";

	/**
	 * Oeffnet die URI im Browser des Desktops. Bietet die Plattform keinen Browser an oder
	 * schlaegt das Oeffnen fehl, wird das protokolliert.
	 * 
	 * @param uri die anzuzeigende Adresse
	 */
	@Override
	public void openInBrowser(URI uri) {
		if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
			DE.gardetro.util.Log.logger().warn("Kein Browser verfuegbar, " + uri + " wird nicht angezeigt");
			return;
		}
		try {
			Desktop.getDesktop().browse(uri);
		} catch (IOException e) {
			DE.gardetro.util.Log.logger().error("Browser konnte " + uri + " nicht anzeigen", e);
		}
	}
}
