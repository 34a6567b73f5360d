package DE.gardetro.jwammc.core.guimanagement;

import DE.gardetro.jwam.gui.ExtendedIAFContext;
import DE.gardetro.jwam.gui.IToolWindow;
import DE.gardetro.jwam.gui.IafInvocationHandler;
import DE.gardetro.jwam.gui.IafWithComponent;
import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.pf.PfComponent;
import DE.gardetro.jwammc.core.pf.PfDialog;
import DE.gardetro.jwammc.core.pf.PfFrame;
import DE.gardetro.jwammc.core.pf.PfToolWindow;
import DE.gardetro.jwammc.core.pf.RootPane;
import DE.gardetro.util.gui.ScreenHelper;

import de.jwam.lang.contract.Contract;
import de.jwam.technology.guimanagement.GUIContext;
import de.jwamx.technology.iafpf.interaction.ifInterface;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Set;

import javax.swing.SwingUtilities;

/**
 * Desktop context. The root is either a PfToolWindow itself, or it is wrapped in a new PfFrame or
 * PfDialog unless a parent container embeds it. Locking is delegated to the tool window and to the
 * subcontexts.
 */
public class WindowMCContext extends AbstractMCContext {

	/* ========================================================================================== */
	/* ===== Constants ========================================================================== */
	/* ========================================================================================== */
	/** Revision id for revision manager. */
	public static final String RCS_REVISION = "$Revision: 511362 $"; //$NON-NLS-1$

	/* ========================================================================================== */
	/* ===== Constructors ======================================================================= */
	/* ========================================================================================== */
	/**
	 * Konstruktor fuer ein MC-Objekt ohne ParentContext
	 * @param root Root-Komponente des MC-Objekts, darf nicht null sein
	 */
	public WindowMCContext(PfComponent root) {
		Contract.requireNotNull(root, "root"); //$NON-NLS-1$

		// A root that already is a tool window is used as is; any other root is wrapped.
		if (root instanceof PfToolWindow)
			setRoot(root);
		else
			setRoot((PfComponent)createToolWindow(root));
	}

	/**
	 * Konstruktor fuer ein MC-Objekt mit ParentContext
	 * @param root Root-Komponente des MC-Objekts
	 * @param subcontextName Contextname fuer die Einbettung des MC-Objekts
	 * @param parentContext Parent-Context, darf nicht null sein
	 */
	public WindowMCContext(PfComponent root, String subcontextName, ExtendedIAFContext parentContext) {
		Contract.requireNotNull(parentContext, "parentContext"); //$NON-NLS-1$
		Contract.require(parentContext.hasRoot(), "ParentContext hat Root-Komponente"); //$NON-NLS-1$
		// The parent's component for this subcontext name must still be empty.
		Contract.require(!parentContext.hasSubContextComponents(subcontextName), "ParentContext enth\u00e4lt keine Subtool-Komponente mit dem Contextnamen \""+subcontextName+"\""); //$NON-NLS-1$ //$NON-NLS-2$

		// Without a parent container the subcontext gets its own window, even though it has a
		// parent.
		if (root instanceof PfToolWindow || parentContext.hasSubContextContainer(subcontextName))
			setRoot(root);
		else
			setRoot((PfComponent) createToolWindow(root));

		// Registration comes last, after the root is final, because the parent embeds getRoot().
		parentContext.registerSubContext(subcontextName, this);
	}

	/* ========================================================================================== */
	/* ===== public instance methods ============================================================ */
	/* ========================================================================================== */
	public void close() {
		// Only a root of its own window is disposed; an embedded root is left to its enclosing
		// window.
		if (getRoot() instanceof IToolWindow) {
			((IToolWindow)getRoot()).dispose();
		}
	}

	public Component root() {
		return getRoot().getComponent();
	}
 
	public void excludeFromLock(ifInterface iaf) {
		// Only a context with its own tool window can exclude forms from locking; embedded
		// contexts ignore the call.
		if (!(getRoot() instanceof PfToolWindow))
			return;

		// Forms from interactionForm are proxies; the real form is taken out before the cast to
		// PfComponent.
		if (iaf instanceof IafWithComponent) {
			iaf = ((IafWithComponent)iaf).getIafImpl();
		}

		((PfToolWindow)getRoot()).excludeFromLock((PfComponent)iaf);
	}

	/**
	 * Method to update the component tree. 
	 */
	public void updateComponentTree() {
		// The UI update runs later on the event dispatch thread, so this method returns before the
		// tree is updated.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				SwingUtilities.updateComponentTreeUI(root());
			}
		});
	}

	/**
	 * Wraps the interaction form in a proxy which additionally implements IafWithComponent.
	 */
	public ifInterface interactionForm(Class ifType, String name) {
		ifInterface iaf = super.interactionForm(ifType, name);
		// The interfaces of the whole class hierarchy are collected, merged into a set, and
		// IafWithComponent is added. Callers receive a java.lang.reflect.Proxy, so casts to the
		// form's concrete class fail.
		Set<Class<?>> interfaces = getInterfaces(iaf.getClass());
		interfaces.add(IafWithComponent.class);
		return (ifInterface) Proxy.newProxyInstance(iaf.getClass().getClassLoader(), interfaces.toArray(new Class<?>[0]), new IafInvocationHandler(iaf));
	}

	public void show() {
		IToolWindow window = getToolWindow();
		// A context with its own window is packed, moved inside the screen and shown. An embedded
		// root is shown, and its window repacked, only if that window is already visible.
		if (window == getRoot()) {
			window.pack();
			// test, if the new window is outside the screenWidth
			relocateWindow();
			window.setVisible(true);
		}
		else {
			if (window.isVisible()) {
				getRoot().setVisible(true);
				window.pack();
			}
		}
	}

	/* ========================================================================================== */
	/* ===== protected instance methods ========================================================= */
	/* ========================================================================================== */
	protected void doLock() {
		// The window is locked first, then every registered subcontext.
		if (getRoot() instanceof PfToolWindow) {
			((PfToolWindow)getRoot()).lock();
		}
		for (GUIContext subcontext : registeredSubContexts()) {
			subcontext.lock();
		}
	}

	protected void doUnlock() {
		if (getRoot() instanceof PfToolWindow) {
			((PfToolWindow)getRoot()).unlock();
		}
		for (GUIContext subcontext : registeredSubContexts()) {
			subcontext.unlock();
		}
	}

	/**
	 * Add root in the center of the window.
	 * @param root
	 * @param window
	 */
	protected void addComponentToWindow(PfComponent root, PfToolWindow window) {
		window.add(root, BorderLayout.CENTER);
	}

	/**
	 * Add contents of root pane in specified window.
	 * @param root        contains the contents
	 * @param window      used window
	 */
	protected void addRootPaneToWindow(RootPane root, PfToolWindow window) {
		// Parts placed around the root: menu bar on the window, toolbar NORTH, status bar SOUTH.
		// Missing parts are skipped, and a set position sets the window location.
		if (root.getMenuBar() != null) {
			window.setMenuBar(root.getMenuBar());
		}
		if (root.getToolBar() != null) {
			window.add(root.getToolBar(), BorderLayout.NORTH);
		}
		if (root.getStatusBar() != null) {
			window.add(root.getStatusBar(), BorderLayout.SOUTH);
		}
		if (root.getDefaultCommandButton() != null) {
			window.setDefaultCommandButton(root.getDefaultCommandButton());
		}
		if (root.getPosition() != null) {
			window.setLocation(root.getPosition());
		}
	}

	/* ========================================================================================== */
	/* ===== private instance  methods ========================================================== */
	/* ========================================================================================== */
	/**
	 * Creates a window for this context.
	 * If the root is a rootPane and is modal, a dialog is create otherwise a PfFrame.
	 * Additionally this rootPane is added to the window
	 * @param root Root PfComponent for this context
	 * @return The created window
	 */
	private PfToolWindow createToolWindow(PfComponent root) {
		PfToolWindow window;

		// A modal RootPane gets a modal PfDialog with an empty title; every other root gets a
		// PfFrame.
		if (root instanceof RootPane && ((RootPane)root).isModal()) {
			window = new PfDialog("", true); //$NON-NLS-1$
		}
		else {
			window = new PfFrame();
		}
		Contract.ensureNotNull(window, "window"); //$NON-NLS-1$

		// The root goes to CENTER before the root pane parts are placed around it.
		addComponentToWindow(root, window);
		if (root instanceof RootPane)
			addRootPaneToWindow((RootPane)root, window);

		return window;
	}

	/**
	 * Liefert eine Default-Rootcomponente-Position.
	 * Der Defaultwert ist abhaengig von der Aufloesung und den
	 * Randeinstellungen des Bildschirms.
	 * @return linke obere Ecke einer Komponente
	 */
	private Point getDefaultLocation() {
		Insets screenInsets = ScreenHelper.getDefaultScreenInsets();

		// Example: on a screen 1024 px wide with a left inset of 0, the result is (200, top
		// inset). On a screen 800 px wide or less it is (left inset, top inset).
		if (Toolkit.getDefaultToolkit().getScreenSize().getWidth() > 800) {
			return new Point(
					Math.max(200, screenInsets.left),
					screenInsets.top);
		}
		else {
			return new Point(
					screenInsets.left,
					screenInsets.top);
		}
	}

	/**
	 * tries to find and return an IToolWindow object.
	 * if the MC-Component itself can not be cast, we search for a component which
	 * can be cast to an IToolWindow going up the parent axis.
	 * @return the window containing the root component
	 */
	protected IToolWindow getToolWindow() {
		// 1st assume the MC component itself is a window,
		// in case it is not traverse going up the parent axis
		PfComponent mcComp = getRoot();
		// Walks up the PfComponent parents to the first IToolWindow. If none is found, the AWT
		// parent chain of root() is searched, and a missing window is a contract failure.
		while (mcComp.getParent() != null && !(mcComp instanceof IToolWindow)) {
			mcComp = mcComp.getParent();
		}
		// MC window means top level window
		if (mcComp instanceof IToolWindow) {
			return (IToolWindow)mcComp;
		}
		else {
			// try going up the AWT parent axis if we cannot find
			// a top level window in the MC context.
			Component comp = root();
			while (comp.getParent() != null && !(comp instanceof IToolWindow)) {
				comp = comp.getParent();
			}
			Contract.requireNotNull(comp, "comp");   //$NON-NLS-1$
			Contract.require(comp instanceof IToolWindow, "comp instanceof IToolWindow");  //$NON-NLS-1$
			return (IToolWindow)comp;
		}
	}

	/**
	 * Returns all public interfaces which the given class implements or inherits.
	 * @param clazz Class
	 * @return a set of all implemented interfaces
	 */
	private Set<Class<?>> getInterfaces(Class<?> clazz) {
		Set<Class<?>> interfaceList = getInterfacesForClass(clazz);

		clazz = clazz.getSuperclass();
		if (clazz != null)
			interfaceList.addAll(getInterfaces(clazz));

		return interfaceList;
	}

	/**
	 * Returns all public interfaces which the given class implements.
	 * @param clazz Class 
	 * @return a set of all implemented interfaces
	 */
	private Set<Class<?>> getInterfacesForClass(Class<?> clazz) {
		Set<Class<?>> interfaceList = new HashSet<Class<?>>();

		for (Class<?> intfc : clazz.getInterfaces()) {
			// Only public interfaces are collected, because java.lang.reflect.Proxy restricts
			// non-public ones to their own package.
			if (Modifier.isPublic(intfc.getModifiers()))
				interfaceList.add(intfc);
		}

		return interfaceList;
	}

	/**
	 * Checks if the toolwindow exceeds the right screen border. If so, moves it
	 * to the top so that its right edge fits into the screen width.
	 */
	private void relocateWindow() {
		// Example: on a client screen 1024 px wide, a window 400 px wide at x=700 ends at 1100, so
		// it moves to (624, 0). A window wider than the screen moves to x=0. The move always sets
		// y to 0.
		if (getRoot().getSize().width + getRoot().getLocation().getX() > ComponentFactory.getInstance().getClientInfo().getScreenSize().width) {
			getRoot().setLocation(new Point(Math.max(0, ComponentFactory.getInstance().getClientInfo().getScreenSize().width-getRoot().getSize().width), 0));
		}
	}

}
