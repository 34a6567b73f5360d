package DE.gardetro.jwammc.core.guimanagement;

import DE.gardetro.jwam.gui.ExtendedIAFContext;
import DE.gardetro.jwammc.core.pf.PfCardPanel;
import DE.gardetro.jwammc.core.pf.PfComponent;
import DE.gardetro.jwammc.core.pf.PfContainer;
import DE.gardetro.jwammc.core.pf.PfPanel;
import DE.gardetro.jwammc.core.pf.PfTitleLabel;
import DE.gardetro.jwammc.core.pf.RootPane;

import de.jwam.lang.contract.Contract;
import de.jwam.technology.guimanagement.GUIContext;
import de.jwamx.technology.iafpf.interaction.ifInterface;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

/**
 * Context for the web client. A root is wrapped in a panel with a title label, shown as the single
 * body of the WebRootFrame, and locked by disabling its components.
 */
public class WebMCContext extends AbstractMCContext {

	/* ========================================================================================== */
	/* ===== Constants ========================================================================== */
	/* ========================================================================================== */
	/** Revision id for revision manager. */
	public static final String RCS_REVISION = "$Revision: 223613 $"; //$NON-NLS-1$

	/* ========================================================================================== */
	/* ===== Constructors ======================================================================= */
	/* ========================================================================================== */
	/**
	 * Konstruktor fuer ein MC-Objekt ohne ParentContext
	 * @param root Root-Komponente des MC-Objekts, darf nicht null sein
	 */
	public WebMCContext(PfComponent root) {
		Contract.requireNotNull(root, "root"); //$NON-NLS-1$

		// A context without a parent always gets the title panel around its root.
		setRoot(createCompleteRoot(root));
	}

	/**
	 * Konstruktor fuer ein MC-Objekt mit ParentContext
	 * @param root Root-Komponente des MC-Objekts, darf nicht null sein
	 * @param subcontextName Contextname fuer die Einbettung des MC-Objekts, darf nicht null sein
	 * @param parentContext Parent-Context, darf nicht null sein
	 */
	public WebMCContext(PfComponent root, String subcontextName, ExtendedIAFContext parentContext) {
		Contract.requireNotNull(root, "root"); //$NON-NLS-1$
		Contract.requireNotNull(subcontextName, "subcontextName"); //$NON-NLS-1$
		Contract.requireNotNull(parentContext, "parentContext"); //$NON-NLS-1$
		Contract.require(parentContext.hasRoot(), "ParentContext hat Root-Komponente"); //$NON-NLS-1$

		// "NO_CONTAINER" marks a subcontext that is not placed into a parent component, so it gets
		// its own title panel like a top-level context. Any other name embeds the bare root.
		if (subcontextName.equals("NO_CONTAINER")) { //$NON-NLS-1$
			setRoot(createCompleteRoot(root));
		}
		else
			setRoot(root);
		
		// Registration comes after setRoot because the parent embeds this context's getRoot().
		parentContext.registerSubContext(subcontextName, this);
	}

	/* ========================================================================================== */
	/* ===== public instance methods ============================================================ */
	/* ========================================================================================== */
	public void hide() {
		// Detaches the root from its parent; a root without a parent is left alone.
		if (getRoot()!=null && getRoot().getParent()!=null) {
			getRoot().getParent().remove(getRoot());
		}
	}

	public void registerSubContext(String subcontextName, GUIContext ctx) {
		Contract.requireNotNull(subcontextName, "subcontextName"); //$NON-NLS-1$
		Contract.requireNotNull(ctx, "subcontext"); //$NON-NLS-1$
		AbstractMCContext subcontext = (AbstractMCContext)ctx;

		putSubContext(subcontext);
		// "NO_CONTAINER" subcontexts are only registered; no component of this root receives them.
		if (subcontextName.equals("NO_CONTAINER")) //$NON-NLS-1$
			return;

		String componentName = getSubContextComponentName(subcontextName);
		PfComponent comp = component(getRoot(), componentName);
		if (comp != null) {
			Contract.check(comp instanceof PfContainer);
			PfContainer container = (PfContainer)comp;
			// The default container is a card panel that can hold several subcontexts, each keyed
			// by its context id string, which show() later selects. A named container must be
			// empty and holds exactly one root.
			if (componentName.equals("DefaultContainer")) { //$NON-NLS-1$
				Contract.check(comp instanceof PfCardPanel);
				((PfCardPanel)comp).add(subcontext.getRoot(), subcontext.getContextId().toString());
			}
			else {
				Contract.check(container.getComponentCount() == 0);
				container.add(subcontext.getRoot());
			}
			subcontext.setEmbedded(true);
		}
	}

	public void show() {
		// A detached root becomes the frame body and replaces the previous one. A root inside a
		// card panel is brought to the front by selecting its context id.
		if (getRoot() != null && getRoot().getParent() == null) {
			WebRootFrame.getInstance().add(getRoot());
		}
		else if (getRoot().getParent() instanceof PfCardPanel) {
			((PfCardPanel)getRoot().getParent()).select(getContextId().toString());
		}
	}

	public void excludeFromLock(ifInterface iaf) {
		if (iaf == null)
			return;

		// Re-enables the form and its subcomponents after a lock; null is ignored.
		iaf.setEnabled(true);
		enableSubcomponents(iaf, true);
	}

	/* ========================================================================================== */
	/* ===== protected instance methods ========================================================= */
	/* ========================================================================================== */
	protected void doLock() {
		// Own components are disabled first, then every registered subcontext is locked.
		enableComponents(false);
		for (GUIContext subcontext : registeredSubContexts()) {
			subcontext.lock();
		}
	}

	protected void doUnlock() {
		enableComponents(true);
		for (GUIContext subcontext : registeredSubContexts()) {
			subcontext.unlock();
		}
	}

	/* ========================================================================================== */
	/* ===== private instance  methods ========================================================== */
	/* ========================================================================================== */
	/**
	 * Places the root component together with a title label in a panel.
	 */
	private PfComponent createCompleteRoot(PfComponent root) {
		// Grid rows: 0 title, 1 menu bar, 2 toolbar, 3 root, 4 status bar. Only the root row has
		// weighty 1.0 and takes the spare height. The rows of missing parts stay empty.
		PfPanel container = new PfPanel(new GridBagLayout());
		PfTitleLabel title = new PfTitleLabel();
		title.setIfName("frame");
		container.add(title, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0 ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		container.add(root, new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0 ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
		
		if (root instanceof RootPane) {
			addRootPaneComponents((RootPane) root, container);
		}

		return container;
	}

	/**
	 * Add the components of the rootPane to the given container
	 */
	private void addRootPaneComponents(RootPane root, PfContainer container) {
		if (root.getMenuBar() != null) {
			container.add(root.getMenuBar(), new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0 ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		}

		// A toolbar without components is left out, so no empty row with 5 px insets appears.
		if (root.getToolBar() != null && root.getToolBar().getComponentCount()>0) {
			container.add(root.getToolBar(), new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0 ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		}

		if (root.getStatusBar() != null) {
			container.add(root.getStatusBar(), new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0 ,GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		}

		// Runs for every RootPane, so the frame's default command button is always set to this
		// pane's value, which may be null.
		WebRootFrame.getInstance().setDefaultCommandButton(root.getDefaultCommandButton());
		// An additional CSS class replaces the "SPanel_fullwidth" default on the outer panel. The
		// inner root always gets "SPanel_fullwidth".
		if (root.getAdditionalCSSClass()!=null) {
			container.addCSSClass(root.getAdditionalCSSClass());
		}
		else {
			container.addCSSClass("SPanel_fullwidth"); //$NON-NLS-1$
		}
		((PfComponent) root).addCSSClass("SPanel_fullwidth"); //$NON-NLS-1$
	}

	/**
	 * Returns the name of the component which is used to embed a sub context. 
	 * If there is a component for the sub context, this name will be returned.
	 * Otherwise the name of the default container panel- component will be returned.
	 * Performs a contract check.
	 * @param subcontextName name of the sub-context
	 * @return name of the component for the sub context or the default container name
	 */
	private String getSubContextComponentName(String subcontextName) {
		// Falls back to "DefaultContainer". Either way the chosen component must exist in the
		// root, and a named one must still be empty.
		String result;
		if (hasSubContextContainer(subcontextName))
			result = subcontextName;
		else
			result = "DefaultContainer"; //$NON-NLS-1$

		Contract.ensure(component(getRoot(), result) != null, "ParentContext enthaelt eine Subtool-Komponente mit dem Contextnamen \"" + result +"\""); //$NON-NLS-1$ //$NON-NLS-2$
		if (!result.equals("DefaultContainer")) //$NON-NLS-1$
			Contract.ensure(!hasSubContextComponents(result), "Subtool-Komponente mit dem Contextnamen \"" + result +"\" enthaelt keine Komponenten"); //$NON-NLS-1$ //$NON-NLS-2$

		return result;
	}

}
