/*
 * Split pane whose delegate comes from ComponentFactory's extended split pane rather than the
 * plain one.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.ComponentFactory;

/**
 * jwam PfExtendedSplitPane.
 */
public class PfExtendedSplitPane extends PfSplitPane
{

	public static final String RCS_REVISION = "$Revision: 200822 $";

	// Konstruktoren

	/**
	 * Konstruktor mit Default-Orientierung 1.
	 */
	public PfExtendedSplitPane() {
		// Default split type 1, passed on unchanged to the factory.
		this(1);
	}

	/**
	 * Konstruktor mit Divider-Orientierung.
	 * <p>
	 *
	 */
	public PfExtendedSplitPane(int splitType) {
		super();
		// The delegate is set once super() has returned, so this extended pane is the object the
		// wrapper works with.
		setDelegationObject(ComponentFactory.getInstance().createExtendedSplitPane(splitType));
	}

}
