/*
 * Adapts a Swing RootPaneContainer, such as a frame or dialog, to IRootContainer. Components are
 * added to and removed from its content pane, not the container itself, and the default button is
 * set on its root pane. setDelegationObject rejects anything that is not a RootPaneContainer,
 * which lets getRootPaneContainer cast without a check.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.IAbstractButton;
import DE.gardetro.jwammc.core.interfaces.IComponent;
import DE.gardetro.jwammc.core.interfaces.IRootContainer;

import java.awt.Component;

import javax.swing.RootPaneContainer;

/**
 * Wrapper um Root-Pane-Container.
 *
 * @version $Revision: 200822 $
 */
public class JRootPaneWrapper extends ContainerWrapper implements IRootContainer {

	/**
	 * RCS Revision.
	 */
	public static final String RCS_REVISION = "$Revision: 200822 $";

	/**
	 * @see DE.gardetro.jwammc.core.interfaces.IContainer#add(DE.gardetro.jwammc.core.interfaces.IComponent)
	 */
	@Override
	public IComponent add(IComponent component) {
		// The component must be a ComponentWrapper; it is unwrapped and added to the content pane.
		getRootPaneContainer().getContentPane().add(((ComponentWrapper) component).getDelegationObject());

		// The argument is returned unchanged.
		return component;
	}

	/**
	 * @see DE.gardetro.jwammc.core.interfaces.IContainer#add(DE.gardetro.jwammc.core.interfaces.IComponent,
	 *      java.lang.Object)
	 */
	@Override
	public IComponent add(IComponent component, Object data) {
		// data is passed on as the layout constraint, for example BorderLayout.CENTER when the
		// content pane uses a BorderLayout.
		getRootPaneContainer().getContentPane().add(((ComponentWrapper) component).getDelegationObject(), data);

		return component;
	}

	/**
	 * @see DE.gardetro.jwammc.core.interfaces.IRootContainer#remove(DE.gardetro.jwammc.core.interfaces.IComponent)
	 */
	@Override
	public void remove(IComponent comp) {
		getRootPaneContainer().getContentPane().remove(((ComponentWrapper) comp).getDelegationObject());
	}

	/**
	 * @see DE.gardetro.jwammc.core.interfaces.IRootContainer#setDefaultCommandButton(DE.gardetro.jwammc.core.interfaces.IAbstractButton)
	 */
	public void setDefaultCommandButton(IAbstractButton button) {
		// Only a JButtonWrapper is accepted here; other IAbstractButton implementations fail with
		// a ClassCastException.
		getRootPaneContainer().getRootPane().setDefaultButton(((JButtonWrapper) button).getDelegationObject());
	}

	/**
	 * @see DE.gardetro.jwammc.core.interfaces.IRootContainer#removeDefaultCommandButton()
	 */
	public void removeDefaultCommandButton() {
		// Passing null clears the root pane's default button, so no button is triggered by the
		// default-button key any more.
		getRootPaneContainer().getRootPane().setDefaultButton(null);
	}

	/**
	 * Setzt das zu wappende Objekt.
	 *
	 * @param actDelegationObject
	 *          Zu wrappendes Objekt
	 * @throws IllegalArgumentException
	 *           Wenn Komponente nicht {@link javax.swing.RootPaneContainer} ist
	 */
	@Override
	protected void setDelegationObject(Component actDelegationObject) {

		// The check runs before anything is stored, so a rejected argument leaves the previous
		// delegate in place. A null argument also fails instanceof and is rejected.
		if (!(actDelegationObject instanceof RootPaneContainer)) {
			throw new IllegalArgumentException();
		}

		super.setDelegationObject(actDelegationObject);
	}

	/**
	 * Liefert das Root-Pane-Container-Objekt
	 *
	 * @return RootPaneContainer
	 */
	private RootPaneContainer getRootPaneContainer() {
		return (RootPaneContainer) getDelegationObject();
	}
}
