package DE.gardetro.jwammc.core.guimanagement;

import DE.gardetro.jwam.gui.ExtendedIAFContext;
import DE.gardetro.jwammc.core.pf.IAFContainer;
import DE.gardetro.jwammc.core.pf.PfComponent;

import de.jwam.technology.guimanagement.GUIContext;
import de.jwamx.technology.iafpf.interaction.ifInterface;

import java.awt.Component;
import java.util.HashSet;
import java.util.Set;

/**
 * Null Class zur Vermeidung von NullPointerExceptions.
 */
public class NullMCContext extends AbstractMCContext
{
	public static final String RCS_REVISION = "$Revision: 279082 $";

	@Override
	protected PfComponent component(PfComponent comp, String name)
	{
		// Returning null makes every name lookup on this context fail without walking a tree.
		return null;
	}

	@Override
	protected boolean containerIsSubContext(IAFContainer container, GUIContext context)
	{
		// Unlike the base identity check against a subcontext's root, this matches only a null
		// container paired with another NullMCContext.
		return context instanceof NullMCContext && container == null;
	}

	@Override
	public void embed(GUIContext subToolContext, String subToolName)
	{
	}

	@Override
	protected boolean enterContainer(IAFContainer container)
	{
		// Returning false stops any inherited recursive walk (search, enabling, detaching drag and
		// drop) at the first container it reaches.
		return false;
	}

	@Override
	public boolean hasInteractionForm(Class ifType, String name)
	{
		return false;
	}

	@Override
	public boolean hasRoot()
	{
		return false;
	}

	@Override
	public boolean hasSubContext(AbstractMCContext possibleSubContext)
	{
		return false;
	}

	@Override
	public boolean hasSubContextComponents(String subcontextName)
	{
		return false;
	}

	@Override
	public boolean hasSubContextContainer(String subcontextName)
	{
		return false;
	}

	@Override
	public boolean hasSubIAFContext(String contextName)
	{
		return false;
	}

	@Override
	public ifInterface interactionForm(Class ifType, String name)
	{
		return null;
	}

	@Override
	protected ifInterface interactionForm(ifInterface root, Class ifType, String name)
	{
		return null;
	}

	@Override
	protected ifInterface interactionFormInSubcomponents(ifInterface root, Class ifType, String name)
	{
		return null;
	}

	@Override
	protected Set<ExtendedIAFContext> registeredSubContexts()
	{
		// Returns a new empty set on each call, so nothing added to the result is kept.
		return new HashSet<ExtendedIAFContext>();
	}

	@Override
	public void registerSubContext(String subcontextName, GUIContext ctx)
	{
	}

	@Override
	public Component root()
	{
		return null;
	}

	@Override
	protected void setRoot(PfComponent root)
	{
	}

	@Override
	public void unregisterSubContext(GUIContext subcontext)
	{

	}

	@Override
	public void close()
	{

	}

	@Override
	public void show()
	{

	}

	@Override
	public void hide()
	{

	}

	@Override
	public boolean isVisible()
	{
		return false;
	}

	@Override
	public boolean hasFocus(Class ifType, String name)
	{
		return false;
	}

	@Override
	public boolean isProtected()
	{
		return false;
	}

	@Override
	public void protect()
	{

	}

	@Override
	public void setFocus(Class ifType, String name)
	{

	}

	@Override
	public void unprotect()
	{

	}
}
