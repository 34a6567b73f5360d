/*
 * Forwards container operations to a wrapped AWT Container. Each add or remove unwraps the
 * IComponent argument to its Swing component and passes it on, and the add methods return the
 * argument unchanged so calls can be chained.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.IComponent;
import DE.gardetro.jwammc.core.interfaces.IContainer;

import java.awt.Container;

//FIXME JavaDoc
public class ContainerWrapper extends ComponentWrapper implements IContainer
{

	/**
	 * The argument must be a ComponentWrapper; other IComponent implementations fail the cast with
	 * ClassCastException.
	 */
	public IComponent add(IComponent c)
	{
		getDelegationObject().add(((ComponentWrapper) c).getDelegationObject());
		return c;
	}

	public IComponent add(IComponent c, Object constraints)
	{
		getDelegationObject().add(((ComponentWrapper) c).getDelegationObject(), constraints);
		return c;
	}

	public IComponent add(IComponent c, int index)
	{
		getDelegationObject().add(((ComponentWrapper) c).getDelegationObject(), index);
		return c;
	}

	public IComponent add(IComponent c, Object constraints, int index)
	{
		getDelegationObject().add(((ComponentWrapper) c).getDelegationObject(), constraints, index);
		return c;
	}

	public void remove(IComponent comp)
	{
		getDelegationObject().remove(((ComponentWrapper) comp).getDelegationObject());
	}

	public void setFocusCycleRoot(boolean focusCycleRoot)
	{
		getDelegationObject().setFocusCycleRoot(focusCycleRoot);
	}

	/**
	 * Throws ClassCastException if the delegate set through the base class is not a Container.
	 */
	@Override
	protected Container getDelegationObject()
	{
		return (Container) super.getDelegationObject();
	}

	/**
	 * Revisionsnummer.
	 */
	public static final String RCS_REVISION = "$Revision: 200822 $";
}
