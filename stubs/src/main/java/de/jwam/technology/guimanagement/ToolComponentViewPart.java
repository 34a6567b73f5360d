// Stand-in for the outside framework (not served by any registry): only the members this project calls.
package de.jwam.technology.guimanagement;

/**
 * Markiert eine Komponente als Sichtteil einer Werkzeugkomponente.
 */
public interface ToolComponentViewPart
{
	public static final String RCS_REVISION = "$Revision$";
}
