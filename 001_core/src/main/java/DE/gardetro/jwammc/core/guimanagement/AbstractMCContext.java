package DE.gardetro.jwammc.core.guimanagement;

import DE.gardetro.jwam.gui.ExtendedIAFContext;
import DE.gardetro.jwam.gui.interaction.IfDrag;
import DE.gardetro.jwam.gui.interaction.IfDrop;
import DE.gardetro.jwam.gui.interfaces.Focusable;
import DE.gardetro.jwammc.core.pf.IAFContainer;
import DE.gardetro.jwammc.core.pf.PfComponent;
import DE.gardetro.jwammc.core.pf.PfContainer;

import de.jwam.lang.contract.Contract;
import de.jwam.lang.domainvalue.dvIdentificator;
import de.jwam.technology.guimanagement.GUIContext;
import de.jwam.technology.guimanagement.ToolComponentViewPart;
import de.jwamx.technology.iafpf.guimanagement.IAFContext;
import de.jwamx.technology.iafpf.interaction.ifInterface;

import java.awt.Component;
import java.awt.Container;
import java.util.HashSet;
import java.util.Set;

/**
 * Abstract base class for MultiChannelContexts (UI tracking and access classes).
 * Corresponds to GUIContext interface in the single channel JWAMX environment,
 * but tries to use the jwammc basis, if possible.
 */
public abstract class AbstractMCContext implements ExtendedIAFContext
{

	public static final String RCS_REVISION = "$Revision: 224007 $";

	/**
	 * Nesting depth of lock calls. Only the step from 0 to 1 locks, and only a return to 0
	 * unlocks.
	 */
	private long lockCount = 0;

	/**
	 * Held in a HashSet, so the same subcontext is held only once, and membership depends on its
	 * equals and hashCode.
	 */
	private final Set<ExtendedIAFContext> subcontexts = new HashSet<ExtendedIAFContext>();

	private dvIdentificator contextId;

	private boolean embedded = false;

	private PfComponent root;

	/**
	 * No root is set here; getRoot fails its contract until a subclass calls setRoot.
	 */
	protected AbstractMCContext()
	{
	}

	/**
	 * Requires a root. Check hasRoot first where a context may have none.
	 */
	public PfComponent getRoot()
	{
		Contract.require(this.hasRoot(), "hasRoot()"); //$NON-NLS-1$
		return this.root;
	}

	/**
	 * Liefert die ifInterface unterhalb der Root-Komponente mit dem
	 * uebergebenen Namen und Typ.
	 * Der Namenvergleich wird case-insensitive gemacht.
	 *
	 * @param ifType
	 *          der Typ nach dem gesucht wird, null nicht erlaubt
	 * @param name
	 *         der Name der ifInterface nach der gesucht wird, null nicht
	 *         erlaubt
	 * @see ifInterface#ifName
	 * @see ifInterface
	 * @return ifInterface mit Typ ifType und ifName name, nie null
	 */
	@Override
	public ifInterface interactionForm(Class ifType, String name)
	{
		Contract.requireNotNull(ifType, "ifType"); //$NON-NLS-1$
		Contract.requireNotNull(name, "name"); //$NON-NLS-1$
		// The name is lowercased once here, because the recursive search compares it against
		// lowercased ifNames.
		final ifInterface result = this.interactionForm(this.root, ifType, name.toLowerCase());
		// A miss violates the postcondition. Callers that may not find a form should ask
		// hasInteractionForm first.
		Contract.ensure(result != null, "context has interaction form of type <" + ifType + "> and name <" + name + ">"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		return result;
	}

	/**
	 * Setzt den Fokus auf die als <code>ifType</code> und
	 * <code>name</code>
	 * spezifizierte <code>ifInterface</code>.
	 *
	 * @pre
	 *   <code>ifType != null && name != null && this.hasInteractionForm(ifType, name)</code>
	 */
	public void setFocus(Class ifType, String name)
	{
		Contract.requireNotNull(ifType, "interaction forms type"); //$NON-NLS-1$
		Contract.requireNotNull(name, "name"); //$NON-NLS-1$
		Contract.require(this.hasInteractionForm(ifType, name), "context has interaction form of type <" + ifType + "> and name <" + name + ">"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// The form found must implement Focusable, or this cast throws ClassCastException.
		final Focusable comp = (Focusable) this.interactionForm(ifType, name);
		comp.requestFocus();
	}

	/**
	 * Ermittelt, ob die als
	 * <code>ifType</code> und
	 * <code>name</code>
	 * spezifizierte <code>ifInterface</code> den Fokus besitzt.
	 *
	 * @pre
	 *   <code>ifType != null && name != null && this.hasInteractionForm(ifType, name)</code>
	 * @return
	 *   <code>true</code> falls der Fokus auf der benannten <code>ifInterface</code> liegt, <code>false</code> sonst.
	 */
	public boolean hasFocus(Class ifType, String name)
	{
		// No contract checks here. A miss fails in interactionForm, and a non-Focusable form fails
		// the cast.
		final Focusable comp = (Focusable) this.interactionForm(ifType, name);
		return comp.hasFocus();
	}

	/**
	 * Dient zum Filtrieren von Anfragen, ohne Exceptions zu werfen.
	 *
	 * @pre
	 *   <code>ifType != null && name != null</code>
	 * @return
	 *   <code>true</code> falls eine passende <code>ifInterface</code> gefunden wird, <code>false</code> sonst.
	 */
	@Override
	public boolean hasInteractionForm(Class ifType, String name)
	{
		Contract.requireNotNull(ifType, "ifType"); //$NON-NLS-1$
		Contract.requireNotNull(name, "name"); //$NON-NLS-1$
		// The root must be set, because the recursive search requires a non-null root. Without one
		// this fails its contract instead of returning false.
		return this.interactionForm(this.root, ifType, name.toLowerCase()) != null;
	}

	/**
	 * Ermittelt, ob der Kontext einen IAF-Subkontext namens <code>contextName</code> besitzt.
	 * 
	 * @return
	 * 	 immer <code>false</code>.
	 */
	public boolean hasSubIAFContext(String contextName)
	{
		return false;
	}

	/**
	 * Liefert den IAF-Subkontext zum uebergebenen Namen; hier immer null.
	 *
	 * @see de.jwamx.technology.iafpf.guimanagement.IAFContextSupport
	 */
	public IAFContext subIAFContext(String contextName)
	{
		return null;
	}

	/**
	 * Dient zum Filtrieren von Anfragen, ohne Exceptions zu werfen.
	 *
	 * @return
	 * 	 <code>true</code> wenn eine Root-Komponente gesetzt ist, <code>false</code> sonst.
	 */
	@Override
	public boolean hasRoot()
	{
		return this.root != null;
	}

	/**
	 * Embedding is not supported here; this method does nothing.
	 */
	public void embed(GUIContext subToolContext, String subToolName)
	{
	}

	/**
	 * Blendet die Root-Komponente aus und entfernt die Drag-and-Drop-Kommandos
	 * der enthaltenen Komponenten.
	 */
	public void hide()
	{
		// Requires a root, like every getRoot call.
		this.getRoot().setVisible(false);
		// The walk stops at embedded subcontexts, so their drag-and-drop commands stay attached.
		this.exitDragDrop(this.getRoot());
	}

	public void close()
	{

	}

	/**
	 * Liefert immer <code>false</code>.
	 */
	public boolean isVisible()
	{
		return false;
	}

	/**
	 * Lock this component, even if lock() is called multiple times.
	 * Only the first call actually locks via doLock().
	 */
	@Override
	public void lock()
	{
		// Example: lock, lock gives a count of 2, and doLock runs only on the first call.
		this.lockCount++;
		if (this.lockCount == 1)
		{
			this.doLock();
		}
	}

	/**
	 * Frees this component from a lock.
	 * If the lock count is still bigger than zero, this component remains locked.
	 * Each call of lock() must be matched by a call of unlock()
	 * to remove the lock.
	 */
	@Override
	public void unlock()
	{
		// The count never goes below 0, so an unlock without a matching lock cannot leave a debt.
		if (this.lockCount > 0)
		{
			this.lockCount--;
		}
		// Runs whenever the count is 0, so an extra unlock on an unlocked context calls doUnlock
		// again. Example: lock, lock, unlock leaves 1, still locked; the next unlock reaches 0 and
		// unlocks.
		if (this.lockCount == 0)
		{
			this.doUnlock();
		}
	}

	/**
	 * Drops any nesting depth at once. Later unlocks from earlier lock calls find 0 and call
	 * doUnlock again.
	 */
	public void forceUnlock()
	{
		this.lockCount = 0;
		this.doUnlock();
	}

	public boolean isLocked()
	{
		return this.lockCount > 0;
	}

	/**
	 * doLock and doUnlock are hooks for subclasses; here both do nothing.
	 */
	protected void doLock()
	{

	}

	protected void doUnlock()
	{

	}

	/** {@inheritDoc} */
	public void excludeFromLock(ifInterface iaf)
	{

	}

	protected void setEmbedded(boolean embedded)
	{
		this.embedded = embedded;
	}

	/**
	 * Verifies whether the context has been integrated into another context or not.
	 *
	 * @return <code>true</code>, if the context has been embedded, <code>false</code> otherwise
	 * @see #registerSubContext(String, GUIContext)
	 */
	public boolean isEmbedded()
	{
		return this.embedded;
	}

	/**
	 * Schuetzt den Kontext; hier ohne Wirkung.
	 */
	public void protect()
	{

	}

	/**
	 * Hebt den Schutz des Kontextes auf; hier ohne Wirkung.
	 */
	public void unprotect()
	{

	}

	/**
	 * Liefert, ob der Kontext geschuetzt ist.
	 *
	 * @return
	 * 	immer <code>false</code>.
	 */
	public boolean isProtected()
	{
		return false;
	}

	/**
	 * Wird nicht unterstuetzt.
	 *
	 * @throws UnsupportedOperationException immer
	 */
	public boolean hasSubContext(String contextName)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Prueft, ob der uebergebene Kontext als Subkontext registriert ist.
	 */
	public boolean hasSubContext(AbstractMCContext possibleSubContext)
	{
		// Compares by the subcontext's equals and hashCode.
		Contract.requireNotNull(possibleSubContext, this, "subContext");
		return this.subcontexts.contains(possibleSubContext);
	}

	/**
	 * Determines whether a container has (at least) one child component below.
	 * That means that the component with specified name actually is a container and
	 * contains at least one child.
	 *
	 * @pre true
	 * @see #hasSubContextContainer(String)
	 */
	@Override
	public boolean hasSubContextComponents(String subcontextName)
	{
		boolean result = false;
		// Requires a root. The name match is case-insensitive, and unlike the form search, the
		// walk also enters embedded subcontexts.
		final PfComponent comp = this.component(this.getRoot(), subcontextName);
		if (comp != null && comp instanceof PfContainer)
		{
			final PfContainer container = (PfContainer) comp;
			result = container.getComponentCount() > 0;
		}
		return result;
	}

	/**
	 * Determines whether an empty container with specified name exists in the
	 * component tree of this context.
	 *
	 * @pre true
	 * @see #hasSubContextComponents(String)
	 */
	@Override
	public boolean hasSubContextContainer(String subcontextName)
	{
		final PfComponent comp = this.component(this.getRoot(), subcontextName);
		// Only an existing container with no children counts, which is the state
		// registerSubContext checks for.
		return comp != null && comp instanceof PfContainer && ((PfContainer) comp).getComponentCount() == 0;
	}
	
	/** {@inheritDoc} */
	@Override
	public Component root()
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Wird nicht unterstuetzt.
	 *
	 * @throws UnsupportedOperationException immer
	 */
	public GUIContext subContext(String contextName)
	{
		throw new UnsupportedOperationException();
	}
	
	/** {@inheritDoc} */
	public void unregisterSubContext(GUIContext subcontext)
	{
		Contract.ensure(subcontext instanceof ExtendedIAFContext, "context ist ExtendedIAFContext");
		if (this.subcontexts.contains(subcontext))
		{
			this.subcontexts.remove(subcontext);
		}
	}
	
	/** {@inheritDoc} */
	@Override
	public void updateComponentTree()
	{
		// no-op
	}
	
	/** {@inheritDoc} */
	@Override
	public void registerSubContext(String subcontextName, GUIContext ctx)
	{
		Contract.requireNotNull(subcontextName, "subcontextName");
		Contract.requireNotNull(ctx, "subcontext");
		// Any context that is not an ExtendedIAFContext fails this cast.
		final ExtendedIAFContext subcontext = (ExtendedIAFContext) ctx;
		
		// The subcontext is registered even when no container of that name exists; it is then not
		// embedded.
		this.putSubContext(subcontext);

		final PfComponent comp = this.component(this.getRoot(), subcontextName);
		if (comp != null)
		{
			// The target must be an empty PfContainer, so each named container holds at most one
			// subcontext.
			Contract.check(comp instanceof PfContainer);
			final PfContainer container = (PfContainer) comp;
			Contract.check(container.getComponentCount() == 0);

			// An AbstractMCContext is attached through its PfComponent root and marked embedded.
			// Other contexts are attached through root(), which must return an AWT component.
			if (subcontext instanceof AbstractMCContext)
			{
				final AbstractMCContext mcContext = (AbstractMCContext) subcontext;
				container.add(mcContext.getRoot());
				mcContext.setEmbedded(true);
			}
			else
			{
				((Container) container.getComponent()).add(ctx.root());
			}
		}
	}
	
	protected void putSubContext(ExtendedIAFContext subcontext)
	{
		this.subcontexts.add(subcontext);
	}

	/**
	 * Liefert die ifInterface mit Typ ifType und ifName name, die in myRoot
	 * oder darunter enthalten ist,
	 * oder null, wenn keine solche enthalten ist
	 */
	protected ifInterface interactionForm(ifInterface myRoot, Class ifType, String name)
	{
		Contract.requireNotNull(myRoot, "root");
		Contract.requireNotNull(ifType, "ifType"); //$NON-NLS-1$
		Contract.requireNotNull(name, "name"); //$NON-NLS-1$
		final ifInterface result;

		// name is already lowercase here. Only a form of the requested type whose ifName matches
		// is accepted.
		if (ifType.isInstance(myRoot) && myRoot.ifName(ifType).toLowerCase().equals(name))
		{
			result = myRoot;
		}
		else
		{
			// Depth-first search; the first match in child order wins.
			result = this.interactionFormInSubcomponents(myRoot, ifType, name);
		}
		return result;
	}

	/**
	 * Durchsucht die Unterkomponenten des uebergebenen Rootelements rekursiv
	 * nach der ifInterface mit Typ ifType und ifName name. Das
	 * uebergebene Rootelement darf null sein.
	 *
	 * @return null wenn die ifInterface nicht gefunden wird, sonst die
	 *                   ifInterface mit Typ ifType und ifName name
	 */
	protected ifInterface interactionFormInSubcomponents(ifInterface myRoot, Class ifType, String name)
	{
		// enterContainer keeps the search out of embedded subcontexts and out of other tools' view
		// parts.
		if ((myRoot instanceof IAFContainer) && this.enterContainer((IAFContainer) myRoot))
		{
			for (final ifInterface comp : ((IAFContainer) myRoot).getComponents())
			{
				final ifInterface result = this.interactionForm(comp, ifType, name);
				if (result != null)
				{
					return result;
				}
			}
		}
		return null;
	}

	/**
	 * Enables or disables the root component and its subcomponents, depending on value.
	 */
	protected final void enableComponents(boolean enabled)
	{
		// The root must be set; there is no contract check, so a null root throws
		// NullPointerException.
		this.root.setEnabled(enabled);
		this.enableSubcomponents(this.root, enabled);
	}

	/**
	 * Sets all subcomponents enabled or disabled depending on the enabled flag.
	 */
	protected final void enableSubcomponents(ifInterface parentRoot, boolean enabled)
	{
		if ((parentRoot instanceof IAFContainer) && this.enterContainer((IAFContainer) parentRoot))
		{
			for (final ifInterface comp : ((IAFContainer) parentRoot).getComponents())
			{
				comp.setEnabled(enabled);
				this.enableSubcomponents(comp, enabled);
			}
		}
	}

	/**
	 * Gibt an, ob diese Komponente zur Auswertung weiter betreten werden darf oder ob man zurückkehren
	 * soll
	 */
	protected boolean enterContainer(IAFContainer container)
	{
		Contract.requireNotNull(container, "container");

		// The own root is always entered. A nested ToolComponentViewPart is skipped even if it is
		// not a registered subcontext.
		if (container != this.root && (container instanceof ToolComponentViewPart))
		{
			return false;
		}

		// Only PfContainers can be subcontext roots, so other containers are always entered.
		if (!(container instanceof PfContainer))
		{
			return true;
		}

		// A PfContainer that is the root of a registered subcontext belongs to that context and is
		// not walked.
		for (final GUIContext subcontext : this.registeredSubContexts())
		{
			if (this.containerIsSubContext(container, subcontext))
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Stellt fest, ob ein Container ein anderer Kontext ist.
	 *
	 * @param container
	 * 						der Container, der validiert werden soll
	 * @param context
	 * 						der Kontext, gegen den getestet werden soll
	 * @return
	 * 						<code>true</code>, wenn der Container zum Kontext gehört,
	 *            <code>false</code> sonst
	 */
	protected boolean containerIsSubContext(IAFContainer container, GUIContext context)
	{
		Contract.requireNotNull(container, "container");
		Contract.requireNotNull(context, "context");
		// Matching is by identity with the root of a registered AbstractMCContext. Subcontexts of other
		// types never match, so their containers are entered.
		return context instanceof AbstractMCContext && ((AbstractMCContext) context).getRoot() == container;
	}

	/**
	 * Liefert alle Kontexte, die am Kontext registriert sind.
	 */
	protected Set<ExtendedIAFContext> registeredSubContexts()
	{
		// Returns the live set, so changes to it change the registrations.
		Contract.ensure(this.subcontexts != null, this, "result not null");
		return this.subcontexts;
	}

	/**
	 * Durchsucht die Unterkomponenten des uebergebenen Rootelements rekursiv so
	 * lange nach der Komponente mit Namen name. Das uebergebene Rootelement darf
	 * null sein.
	 *
	 * @return null wenn die Komponente nicht gefunden wird
	 */
	protected PfComponent component(PfComponent comp, String name)
	{
		Contract.requireNotNull(name, "name");
		// A null subtree gives null, so the recursion can pass children without checks. Components
		// without an ifName never match.
		if (comp == null)
		{
			return null;
		}
		else if (comp.ifName(comp.getClass()) != null && comp.ifName(comp.getClass()).toLowerCase().equals(name.toLowerCase()))
		{
			return comp;
		}
		else if (comp instanceof PfContainer)
		{
			// Only PfContainers are descended into, and the root of the subtree is checked before
			// its children.
			for (final PfComponent child : ((PfContainer) comp).getComponents())
			{
				final PfComponent result = this.component(child, name);
				if (result != null)
				{
					return result;
				}
			}
		}
		return null;
	}

	private void exitDragDrop(ifInterface myRoot)
	{
		// All drag-and-drop commands are detached, so a hidden component keeps none of them.
		if (myRoot instanceof IfDrag)
		{
			((IfDrag) myRoot).detachStartDragCommand();
			((IfDrag) myRoot).detachCancelDragCommand();
			((IfDrag) myRoot).detachDropFromCommand();
		}
		if (myRoot instanceof IfDrop)
		{
			((IfDrop) myRoot).detachDropOntoCommand();
			((IfDrop) myRoot).detachDragOverEnterCommand();
		}
		if ((myRoot instanceof IAFContainer) && this.enterContainer((IAFContainer) myRoot))
		{
			for (final ifInterface comp : ((IAFContainer) myRoot).getComponents())
			{
				this.exitDragDrop(comp);
			}
		}
	}

	/**
	 * No null check; setting null makes hasRoot false.
	 */
	protected void setRoot(PfComponent root)
	{
		this.root = root;
	}

	/**
	 * Created on first use and then kept for the life of the context.
	 */
	dvIdentificator getContextId()
	{
		if (this.contextId == null)
		{
			this.contextId = dvIdentificator.Factory.valueOf();
		}
		return this.contextId;
	}

}
