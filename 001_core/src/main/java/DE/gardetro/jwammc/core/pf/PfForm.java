package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.ComponentFactory;

/**
 * A Form container.
 * <p>
 *
 **/
public class PfForm extends PfContainer
{
	// ~ Constructors

	public PfForm() {
		// The form's delegate is created by the component factory.
		setDelegationObject(ComponentFactory.getInstance().createForm());
	}

	// ~ Static fields

	/**
	 * Revisionsnummer dieser Klasse
	 *
	 */
	public static final String RCS_REVISION = "$Revision: 200631 $";
}
