// Stand-in for the outside framework (not served by any registry): only the members this project calls.
package de.jwam.handling.environment;

/**
 * Liefert das Environment, sobald der Support mit Environment.setSupport(..) installiert ist.
 */
public interface EnvironmentSupport
{
	public static final String RCS_REVISION = "$Revision$";

	Environment getEnvironment();

	/**
	 * Verwirft das gelieferte Environment.
	 */
	void resetEnvironment();
}
