/*
 * Wraps a dialog whose display and window handling are passed on to a delegate object built by
 * ComponentFactory. Each constructor ends in the four-argument one, which creates that delegate,
 * gives it the icon named in the configuration and listens for window closing. When the window
 * closes, the attached activate command, if there is one, runs with this dialog as its commander.
 * Most other methods simply pass the call on to the delegate, and several activator, menu and
 * text-name methods throw UnsupportedOperationException.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.allg.Konfig;
import DE.gardetro.allg.KonfigFactory;
import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.IDialog;
import DE.gardetro.util.degexception.ExceptionManager;
import DE.gardetro.util.gui.ImageFactory;

import de.jwam.lang.contract.Contract;
import de.jwamx.technology.iafpf.command.cmdActivate;
import de.jwamx.technology.iafpf.command.cmdObject;
import de.jwamx.technology.iafpf.interaction.ifActivator;

import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Dialog, der seine Darstellung an ein Delegation Object weitergibt.
 * <p>
 **/
public class PfDialog extends PfContainer implements PfToolWindow, ifActivator
{
	// ~ Instance fields

	private cmdObject activateCommand;

	// ~ Constructors

	public PfDialog() {
		// Chains to the title constructor with an empty title, which in turn makes the dialog
		// non-modal and gives it no parent.
		this("");
	}

	public PfDialog(String title) {
		this(title, false);
	}

	public PfDialog(String title, boolean modal) {
		this(null, title, modal);
	}

	public PfDialog(Object parentComponent, String title, boolean modal) {
		// The factory gets the delegate of a PfComponent parent rather than the wrapper itself; a
		// parent of any other type, or null, is passed on as it is.
		setDelegationObject(ComponentFactory.getInstance().createDialog(
			getDelegationObjectIfPossible(parentComponent),
			title,
			modal));

		// degIconProperties is an instance field initialiser, so it has already run before this
		// constructor body starts and can be read here.
		Image degImg = ImageFactory.instance().imageNotNull(
			degIconProperties.getParam("Image.DEGIcon"));
		getDelegationObject().setIcon(degImg);
		// The listener only handles windowClosing and passes it to windowIsClosing, so closing the
		// window is what starts the activate command.
		getDelegationObject().addWindowListener(
			new WindowAdapter()
			{
				@Override
				public void windowClosing(WindowEvent e) {
					windowIsClosing();
				}
			});
	}

	// ~ Methods

	@Override
	public void attachActivateCommand(cmdActivate cmd) {
		// The cast picks the cmdObject overload. Without it, Java would pick this same overload
		// again and the call would recurse forever.
		attachActivateCommand((cmdObject) cmd);
	}

	@Override
	public void attachActivateCommand(cmdObject cmd) {
		// Only one command is kept, so a later attach replaces the earlier one.
		activateCommand = cmd;
	}

	@Override
	public void detachActivateCommand() {
		activateCommand = null;
	}

	/**
	 * nicht unterst&uuml;tzt
	 */
	public String getActivatorName() {
		throw new UnsupportedOperationException();
	}

	/**
	 * nicht unterst&uuml;tzt
	 */
	public void setActivatorName(String name) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void dispose() {
		getDelegationObject().dispose();
	}

	/**
	 * Nur das angegebene (<i>root</i>) ToolWindow wird "sichtbar" gemacht, alle anderen
	 * ToolWindows der Struktur laufen invisible.
	 * @param root
	 *            ToolWindow, von dem aus die gesamte ToolWindow-Struktur sichtbar gemacht werden
	 *            soll
	 */
	@Override
	public void makeRootVisible(PfComponent root) {
		// When this dialog is the root, it is packed and shown. When it is not the root, the root
		// is shown and this dialog re-packed only if this dialog is already visible; otherwise
		// nothing happens.
		Contract.requireNotNull(root, "root");

		try {
			if (this == root) {
				pack();
				setVisible(true);
			} else if (isVisible()) {
				root.setVisible(true);
				pack();
			}
		} catch (Exception e) {
			ExceptionManager.getManager().addAndShow(e);
		}
	}

	@Override
	public void pack() {
		getDelegationObject().pack();
	}

	/**
	 * @param button
	 *            Button, der als "Default-Button" in diesem Dialog verwendet werden soll
	 */
	@Override
	public void setDefaultCommandButton(PfButton button) {
		getDelegationObject().setDefaultCommandButton(button.getDelegationObject());
	}

	/**
	 * nicht unterst&uuml;tzt
	 */
	@Override
	public void setMenuBar(PfMenuBar menuBar) {
		throw new UnsupportedOperationException();
	}

	/**
	 * nicht unterst&uuml;tzt
	 */
	public String getTextDisplayName() {
		throw new UnsupportedOperationException();
	}

	/**
	 * nicht unterst&uuml;tzt
	 */
	public void setTextDisplayName(String name) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setValue(String text) {
		getDelegationObject().setTitle(text);
	}

	@Override
	public void lock() {
		getDelegationObject().lock();
	}

	@Override
	public void unlock() {
		getDelegationObject().unlock();
	}

	@Override
	public void excludeFromLock(PfComponent component) {
		getDelegationObject().excludeFromLock(component.getDelegationObject());
	}

	private void windowIsClosing() {
		if (activateCommand == null) {
			return;
		}

		// The commander is set just before run, so the command can see which dialog triggered it.
		activateCommand.setCommander(this);
		activateCommand.run();
	}

	private Object getDelegationObjectIfPossible(Object component) {
		if (component instanceof PfComponent) {
			return ((PfComponent) component).getDelegationObject();
		} else {
			return component;
		}
	}

	@Override
	protected IDialog getDelegationObject() {
		return (IDialog) super.getDelegationObject();
	}

	// ~ Static fields

	/**
	 * Revisionsnummer dieser Klasse
	 * 
	 */
	public static final String RCS_REVISION = "$Revision: 240251 $";

	/**
	 * Icon settings are loaded from this configuration resource for each dialog instance.
	 */
	private final Konfig degIconProperties = KonfigFactory
			.getKonfig(
					"DE/gardetro/jwam/gui/PfRes");
}
