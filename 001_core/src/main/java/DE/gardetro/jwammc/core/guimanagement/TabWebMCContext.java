package DE.gardetro.jwammc.core.guimanagement;

import DE.gardetro.jwam.gui.ExtendedIAFContext;
import DE.gardetro.jwammc.core.pf.PfComponent;
import DE.gardetro.jwammc.core.pf.PfTabbedPane;

import de.jwam.lang.contract.Contract;
import de.jwam.technology.guimanagement.GUIContext;

/**
 * Kontext, der Subcontexte in einem Tabreiter einbettet.
 */
public class TabWebMCContext extends WebMCContext
{

	/**
	 * Fixed component name of the tab pane. Lookup through component is case-insensitive.
	 */
	private static final String SUBTOOLS_TABBED_PANE = "SubtoolsTabbedPane";
	public static final String RCS_REVISION = "$Revision: 200822 $";

	/**
	 * Erzeugt den Kontext zum uebergebenen Root-Container
	 */
	public TabWebMCContext(PfComponent root)
	{
		super(root);
	}

	public TabWebMCContext(PfComponent root, String subcontextName, ExtendedIAFContext parentContext)
	{
		super(root, subcontextName, parentContext);
	}

	/**
	 * Registriert den Subcontext und fuegt seine Root-Komponente als neuen Tab
	 * in das SubtoolsTabbedPane ein, sofern dieses vorhanden ist.
	 */
	@Override
	public void registerSubContext(String subcontextName, GUIContext ctx)
	{
		Contract.requireNotNull(subcontextName, "subcontextName");
		Contract.requireNotNull(ctx, "subcontext");
		// ctx must be an AbstractMCContext. A MultiChannelContextImpl wrapper fails this cast.
		final AbstractMCContext subcontext = (AbstractMCContext) ctx;
		// The subcontext is registered even when no tab pane exists; it is then not embedded.
		this.putSubContext(subcontext);

		final PfComponent comp = this.component(this.getRoot(), SUBTOOLS_TABBED_PANE);
		if (comp != null)
		{
			Contract.check(comp instanceof PfTabbedPane);
			final PfTabbedPane tabbedPane = (PfTabbedPane) comp;
			// subcontextName becomes the tab title. Unlike the base class, there is no emptiness
			// check, so many subcontexts share one pane.
			tabbedPane.add(subcontextName, subcontext.getRoot());
			subcontext.setEmbedded(true);
		}
	}

	/**
	 * Prueft, ob ein SubtoolsTabbedPane vorhanden ist, unabhaengig vom Namen.
	 *
	 * @return true, wenn das SubtoolsTabbedPane gefunden wurde.
	 */
	@Override
	public boolean hasSubContextContainer(String subcontextName)
	{
		// subcontextName is ignored. The result is true for any name while the pane exists, even
		// if it already holds tabs.
		return this.component(this.getRoot(), SUBTOOLS_TABBED_PANE) != null;
	}
}
