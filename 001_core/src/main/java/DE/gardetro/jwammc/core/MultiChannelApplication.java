package DE.gardetro.jwammc.core;

/**
 * Lifecycle of one channel: start, setup of the desktop and tools, then shutdown or stop.
 */
public interface MultiChannelApplication
{
	String RCS_REVISION = "$Revision: 200631 $";

	/**
	 * Initialisiert und startet den jeweiligen Channel.
	 */
	void initAndStartApplication();

	/**
	 * Initialisiert den Desktop und die Tools.
	 */
	void initDesktopAndTools();

	/**
	 * Startet den Desktop.
	 */
	void startDesktop();

	/**
	 * Beendet den jeweiligen Channel.
	 */
	void shutdown();

	/**
	 * Hält die installierte Anwendung an.
	 */
	void stop();
}
