// Stand-in for the outside framework (not served by any registry): only the members this project calls.
package de.jwam.technology.guimanagement;

import java.awt.Component;

/**
 * Oberflaechenkontext eines Werkzeugs: zeigt, schliesst und sperrt dessen Oberflaeche.
 */
public interface GUIContext
{
	public static final String RCS_REVISION = "$Revision$";

	/**
	 * Zeigt die Oberflaeche an.
	 */
	void show();

	/**
	 * Schliesst die Oberflaeche.
	 */
	void close();

	/**
	 * Sperrt die Oberflaeche fuer Eingaben; Aufrufe duerfen geschachtelt werden.
	 */
	void lock();

	/**
	 * Hebt eine Sperre durch lock() wieder auf.
	 */
	void unlock();

	/**
	 * Die AWT-Komponente der Oberflaeche.
	 */
	Component root();
}
