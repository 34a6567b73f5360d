/*
 * Adapts a JPopupMenu to IPopupMenu. The popup is created in the constructor and held as the
 * delegate. Menu items arrive as interface objects and are unwrapped to their Swing components
 * before they are added.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.IMenuItem;
import DE.gardetro.jwammc.core.interfaces.IPopupMenu;

import javax.swing.JPopupMenu;

/**
 * Wrapper um ein JPopupMenu.
 *
 * @version $Revision: 200822 $
 */
public class JPopupMenuWrapper extends JComponentWrapper implements IPopupMenu {

	/**
	 * RCS Revision.
	 */
	public static final String RCS_REVISION = "$Revision: 200822 $";

	/**
	 * Standard-Konstruktor.
	 */
	public JPopupMenuWrapper() {
		setDelegationObject(new JPopupMenu());
	}

	/**
	 * @see DE.gardetro.jwammc.core.interfaces.IPopupMenu#add(DE.gardetro.jwammc.core.interfaces.IMenuItem)
	 */
	public void add(IMenuItem menuItem) {
		// The item must be a JComponentWrapper, because the cast to it happens here; any other
		// IMenuItem implementation fails with a ClassCastException.
		getDelegationObject().add(((JComponentWrapper) menuItem).getDelegationObject());
	}

	/**
	 * @see DE.gardetro.jwammc.core.interfaces.IPopupMenu#addSeparator()
	 */
	public void addSeparator() {
		getDelegationObject().addSeparator();
	}

	/**
	 * Liefert das gewrappte Objekt.
	 *
	 * @return gewrapptes Objekt.
	 */
	@Override
	protected JPopupMenu getDelegationObject() {
		return (JPopupMenu) super.getDelegationObject();
	}
}
