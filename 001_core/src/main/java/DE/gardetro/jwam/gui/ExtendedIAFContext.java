package DE.gardetro.jwam.gui;

import de.jwam.technology.guimanagement.GUIContext;
import de.jwamx.technology.iafpf.guimanagement.IAFContext;

/**
 * IAFContext, in den Subkontexte (Subwerkzeuge) eingebettet werden koennen.
 */
public interface ExtendedIAFContext extends IAFContext
{
	public static final String RCS_REVISION = "$Revision$";

	/**
	 * Ist eine Root-Komponente gesetzt?
	 */
	boolean hasRoot();

	/**
	 * Enthaelt die Komponente mit dem Namen subcontextName mindestens eine Komponente?
	 */
	boolean hasSubContextComponents(String subcontextName);

	/**
	 * Gibt es einen leeren Container mit dem Namen subcontextName, in den ein Subkontext
	 * eingebettet werden kann?
	 */
	boolean hasSubContextContainer(String subcontextName);

	/**
	 * Registriert den Subkontext und bettet ihn in den Container mit dem Namen subcontextName ein,
	 * falls es ihn gibt.
	 */
	void registerSubContext(String subcontextName, GUIContext subcontext);

	/**
	 * Aktualisiert die Darstellung aller Komponenten, z.B. nach einem Wechsel des Look and Feel.
	 */
	void updateComponentTree();
}
