package DE.gardetro.jwammc.core.guimanagement;

import DE.gardetro.jwam.gui.ExtendedIAFContext;
import DE.gardetro.jwammc.core.pf.PfComponent;
import DE.gardetro.jwammc.core.pf.PfTabbedPane;

import de.jwam.lang.contract.Contract;
import de.jwam.technology.guimanagement.GUIContext;

/**
 * Window context that embeds each registered subcontext as a tab of the component named
 * "SubtoolsTabbedPane" in its root, when the root holds such a component.
 */
public class TabWindowMCContext extends WindowMCContext {

	/* ========================================================================================== */
	/* ===== Constants ========================================================================== */
	/* ========================================================================================== */
	/**
	 * Name der Tabbed Pane-Komponente fuer die Verwaltung von Subtools
	 */
	private final static String SUBTOOLS_TABBED_PANE = "SubtoolsTabbedPane";

	/** Revision id for revision manager. */
	public static final String RCS_REVISION = "$Revision: 200822 $"; //$NON-NLS-1$

	/* ========================================================================================== */
	/* ===== Constructors ======================================================================= */
	/* ========================================================================================== */
	/**
	 * Konstruktor fuer ein MC-Objekt ohne ParentContext
	 * @param root Root-Komponente des MC-Objekts, darf nicht null sein
	 */
	public TabWindowMCContext(PfComponent root) {
		super(root);
	}

	/**
	 * Konstruktor fuer ein MC-Objekt mit ParentContext
	 * @param root Root-Komponente des MC-Objekts, darf nicht null sein
	 * @param subcontextName Contextname fuer die Einbettung des MC-Objekts, darf nicht null sein
	 * @param parentContext Parent-Context, darf nicht null sein
	 */
	public TabWindowMCContext(PfComponent root, String subcontextName, ExtendedIAFContext parentContext) {
		super(root, subcontextName, parentContext);
	}

	/* ========================================================================================== */
	/* ===== public instance methods ============================================================ */
	/* ========================================================================================== */
	/**
	 * Registriert den Subcontext und fuegt dessen Root-Komponente als Tab
	 * in die Subtools-Tabbed Pane ein, sofern diese vorhanden ist.
	 */
	public void registerSubContext(String subcontextName, GUIContext ctx) {
		Contract.requireNotNull(subcontextName, "subcontextName"); //$NON-NLS-1$
		Contract.requireNotNull(ctx, "subcontext"); //$NON-NLS-1$
		// Only AbstractMCContext subcontexts are accepted; any other GUIContext fails with a
		// ClassCastException.
		AbstractMCContext subcontext = (AbstractMCContext)ctx;
		
		// The subcontext is registered even without a tabbed pane; its root then stays unembedded
		// and setEmbedded is not called.
		putSubContext(subcontext);
		PfComponent comp = component(getRoot(), SUBTOOLS_TABBED_PANE);
		if (comp != null) {
			Contract.check(comp instanceof PfTabbedPane);
			PfTabbedPane tabbedPane = (PfTabbedPane) comp;
			// The subcontext name becomes the tab title.
			tabbedPane.add(subcontextName, subcontext.getRoot());
			subcontext.setEmbedded(true);
		}
	}

	/**
	 * The name is ignored: every name answers true once the root holds the tabbed pane. The
	 * WindowMCContext constructor then keeps the subcontext root as is instead of giving it its
	 * own window.
	 */
	public boolean hasSubContextContainer(String subcontextName) {
		return component(getRoot(), SUBTOOLS_TABBED_PANE) != null;
	}
}
