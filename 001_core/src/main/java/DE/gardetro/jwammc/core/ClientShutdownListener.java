package DE.gardetro.jwammc.core;

/**
 * Mit diesem Listener werden Objekte informiert, wenn die Hauptapplikation in
 * der Client-Umgebung beendet wird und Aufräumarbeiten stattfinden sollen.
 */
public interface ClientShutdownListener
{

	/**
	 * onShutdown returns nothing and declares no checked exception, so a listener cannot report
	 * failure or veto the shutdown.
	 */
	String RCS_REVISION = "$Revision: 494713 $";

	/**
	 * Wird beim Beenden der Client-Anwendung aufgerufen. Diese Methode sollte nur
	 * kleinere Aufräumarbeiten durchführen.
	 */
	public void onShutdown();

}
