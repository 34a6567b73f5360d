/*
 * Holds one Swing Border behind the IAbstractBorder interface. Subclasses pass their concrete
 * border to the constructor and may override the getter with a narrower return type that casts the
 * stored value.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.IAbstractBorder;

import javax.swing.border.Border;

//FIXME JavaDoc
public abstract class AbstractBorderWrapper implements IAbstractBorder 
{
	/** Das Swing-Objekt, das durch den Wrapper eingewickelt wird. */
	private Border delegationObject = null;

	protected AbstractBorderWrapper(Border b)
	{
		setDelegationObject(b);
	}

	protected Border getDelegationObject()
	{
		return delegationObject;
	}

	protected void setDelegationObject(Border delegationObject)
	{
		this.delegationObject = delegationObject;
	}

	
	/**
	 * Revisionsnummer.
	 */
	public static final String RCS_REVISION = "$Revision: 200631 $";
}
