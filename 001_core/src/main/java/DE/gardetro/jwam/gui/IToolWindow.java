package DE.gardetro.jwam.gui;

/**
 * Fenster eines Werkzeugs.
 */
public interface IToolWindow
{
	public static final String RCS_REVISION = "$Revision$";

	/**
	 * Ordnet den Fensterinhalt in bevorzugter Groesse an.
	 */
	void pack();

	boolean isVisible();

	void setVisible(boolean visible);

	/**
	 * Schliesst das Fenster und gibt seine Ressourcen frei.
	 */
	void dispose();
}
