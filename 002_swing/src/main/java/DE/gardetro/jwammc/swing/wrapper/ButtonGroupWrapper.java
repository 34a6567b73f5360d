/*
 * Groups wrapped buttons in one Swing ButtonGroup created with the wrapper, so Swing's group
 * selection rules apply to them.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.IAbstractButton;
import DE.gardetro.jwammc.core.interfaces.IButtonGroup;

import javax.swing.ButtonGroup;

//FIXME JavaDoc
public class ButtonGroupWrapper implements IButtonGroup
{
	/** Das Swing-Objekt, das durch den Wrapper eingewickelt wird. */
	private ButtonGroup delegationObject = new ButtonGroup();

	/**
	 * The argument must be an AbstractButtonWrapper; any other IAbstractButton implementation
	 * fails the cast with ClassCastException.
	 */
	public void add(IAbstractButton b)
	{
		getDelegationObject().add(((AbstractButtonWrapper)b).getDelegationObject());
	}

	protected ButtonGroup getDelegationObject()
	{
		return delegationObject;
	}

	
	/**
	 * Revisionsnummer.
	 */
	public static final String RCS_REVISION = "$Revision: 200822 $";
}
