/*
 * Wraps one AbstractMCContext, fixed at construction, and forwards nearly every GUI context call
 * to it, so callers hold a MultiChannelContext while the delegate keeps the root, the lock count
 * and the subcontexts. The public constructors get the delegate from the ComponentFactory
 * singleton, and subclasses hand one in through the protected constructor. Methods that take
 * another context (embed, registerSubContext, unregisterSubContext, equals) first unwrap a
 * MultiChannelContextImpl argument to its delegate, so delegates see and store only other
 * delegates. hasSubContext(String), root() and subContext() throw UnsupportedOperationException
 * here instead of forwarding.
 */
package DE.gardetro.jwammc.core.guimanagement;

import DE.gardetro.jwam.gui.ExtendedIAFContext;
import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.pf.PfComponent;

import de.jwam.technology.guimanagement.GUIContext;
import de.jwamx.technology.iafpf.guimanagement.IAFContext;
import de.jwamx.technology.iafpf.interaction.ifInterface;

import java.awt.Component;

/**
 * MultiChannelContext, der alle Aufrufe an einen von der
 * <code>ComponentFactory</code> gelieferten AbstractMCContext delegiert.
 */
public class MultiChannelContextImpl implements MultiChannelContext
{
	public static final String RCS_REVISION = "$Revision: 276459 $";

	private final AbstractMCContext delegationContext;

	public MultiChannelContextImpl(PfComponent root)
	{
		// Asks the factory for a top-level context for this root component; the wrapper adds no
		// state of its own.
		this(ComponentFactory.getInstance().getContext(root));
	}

	public MultiChannelContextImpl(PfComponent root, String subcontextName, ExtendedIAFContext parentContext)
	{
		// Works like the one-argument constructor, but the factory also gets the subcontext name
		// and the parent context to build the delegate from.
		this(ComponentFactory.getInstance().getContext(root, subcontextName, parentContext));
	}

	/**
	 * Lets subclasses choose the factory call, as TabMultiChannelContextImpl does with
	 * getTabContext.
	 */
	protected MultiChannelContextImpl(AbstractMCContext delegationContext)
	{
		this.delegationContext = delegationContext;
	}

	/** {@inheritDoc} */
	public void close()
	{
		this.getDelegationContext().close();
	}

	/** {@inheritDoc} */
	public void embed(GUIContext subToolContext, String subToolName)
	{
		// The argument must be a MultiChannelContextImpl, or the cast throws ClassCastException;
		// the delegated embed receives that wrapper's delegate, not the wrapper.
		this.getDelegationContext().embed(((MultiChannelContextImpl) subToolContext).getDelegationContext(), subToolName);
	}

	/** {@inheritDoc} */
	@Override
	public boolean equals(Object obj)
	{
		// Equality and hashCode come from the delegate. A wrapper argument is unwrapped to its
		// delegate first, so wrappers of the same delegate are equal whenever the delegate's
		// equals is reflexive.
		if (obj instanceof MultiChannelContextImpl)
		{
			obj = ((MultiChannelContextImpl) obj).getDelegationContext();
		}
		return this.getDelegationContext().equals(obj);
	}

	/** {@inheritDoc} */
	public void forceUnlock()
	{
		this.getDelegationContext().forceUnlock();
	}

	/** {@inheritDoc} */
	@Override
	public PfComponent getRoot()
	{
		return this.getDelegationContext().getRoot();
	}

	/** {@inheritDoc} */
	public void unregisterSubContext(GUIContext subcontext)
	{
		if (subcontext instanceof MultiChannelContextImpl)
		{
			// Registration stores the unwrapped delegate in the subcontext set (see
			// registerSubContext below), so the same unwrapping is needed here for the removal to
			// find that entry.
			subcontext = ((MultiChannelContextImpl) subcontext).getDelegationContext();
		}
		this.getDelegationContext().unregisterSubContext(subcontext);
	}

	/** {@inheritDoc} */
	public boolean hasFocus(Class ifType, String name)
	{
		return this.getDelegationContext().hasFocus(ifType, name);
	}

	/** {@inheritDoc} */
	@Override
	public int hashCode()
	{
		// Taken from the delegate to stay consistent with equals, which also compares delegates.
		return this.getDelegationContext().hashCode();
	}

	/** {@inheritDoc} */
	@Override
	public boolean hasInteractionForm(Class ifType, String name)
	{
		return this.getDelegationContext().hasInteractionForm(ifType, name);
	}

	/** {@inheritDoc} */
	@Override
	public boolean hasRoot()
	{
		return this.getDelegationContext().hasRoot();
	}

	/** {@inheritDoc} */
	public boolean hasSubContext(String contextName)
	{
		throw new UnsupportedOperationException("build a new subcontext!!");
	}

	/** {@inheritDoc} */
	@Override
	public boolean hasSubContextComponents(String subcontextName)
	{
		return this.getDelegationContext().hasSubContextComponents(subcontextName);
	}

	/** {@inheritDoc} */
	@Override
	public boolean hasSubContextContainer(String subcontextName)
	{
		return this.getDelegationContext().hasSubContextContainer(subcontextName);
	}

	/** {@inheritDoc} */
	public boolean hasSubIAFContext(String contextName)
	{
		return this.getDelegationContext().hasSubIAFContext(contextName);
	}

	/** {@inheritDoc} */
	public void hide()
	{
		this.getDelegationContext().hide();
	}

	/** {@inheritDoc} */
	@Override
	public ifInterface interactionForm(Class ifType, String name)
	{
		return this.getDelegationContext().interactionForm(ifType, name);
	}

	/** {@inheritDoc} */
	public boolean isLocked()
	{
		return this.getDelegationContext().isLocked();
	}

	/** {@inheritDoc} */
	public boolean isProtected()
	{
		return this.getDelegationContext().isProtected();
	}

	/** {@inheritDoc} */
	public boolean isVisible()
	{
		return this.getDelegationContext().isVisible();
	}

	/** {@inheritDoc} */
	@Override
	public void lock()
	{
		this.getDelegationContext().lock();
	}

	/** {@inheritDoc} */
	public void protect()
	{
		this.getDelegationContext().protect();
	}

	/** {@inheritDoc} */
	@Override
	public void registerSubContext(String subcontextName, GUIContext subcontext)
	{
		if (subcontext instanceof MultiChannelContextImpl)
		{
			// Unwrapping matters in AbstractMCContext.registerSubContext: a delegate is an
			// AbstractMCContext, so its PfComponent root is added to the named empty container and
			// it is marked embedded, whereas a wrapper would fall to the branch that calls root(),
			// which this class answers with UnsupportedOperationException.
			subcontext = ((MultiChannelContextImpl) subcontext).getDelegationContext();
		}
		this.getDelegationContext().registerSubContext(subcontextName, subcontext);
	}

	/** {@inheritDoc} */
	@Override
	public Component root()
	{
		// The AWT root is not available; the PfComponent tree is reached through getRoot instead.
		throw new UnsupportedOperationException();
	}

	/** {@inheritDoc} */
	public void setFocus(Class ifType, String name)
	{
		this.getDelegationContext().setFocus(ifType, name);
	}

	/** {@inheritDoc} */
	@Override
	public void show()
	{
		this.getDelegationContext().show();
	}

	/** {@inheritDoc} */
	public GUIContext subContext(String contextName)
	{
		throw new UnsupportedOperationException();
	}

	/** {@inheritDoc} */
	public IAFContext subIAFContext(String contextName)
	{
		return this.getDelegationContext().subIAFContext(contextName);
	}

	/** {@inheritDoc} */
	@Override
	public String toString()
	{
		return this.getDelegationContext().toString();
	}

	/** {@inheritDoc} */
	@Override
	public void unlock()
	{
		this.getDelegationContext().unlock();
	}

	/** {@inheritDoc} */
	public void unprotect()
	{
		this.getDelegationContext().unprotect();
	}

	/** {@inheritDoc} */
	public void excludeFromLock(ifInterface iaf)
	{
		this.getDelegationContext().excludeFromLock(iaf);
	}

	/** {@inheritDoc} */
	public boolean isEmbedded()
	{
		return this.getDelegationContext().isEmbedded();
	}

	/** {@inheritDoc} */
	@Override
	public void updateComponentTree()
	{
		this.getDelegationContext().updateComponentTree();
	}

	/**
	 * Single access point to the delegate; every forwarding method reads it through here.
	 */
	private AbstractMCContext getDelegationContext()
	{
		return this.delegationContext;
	}
}
