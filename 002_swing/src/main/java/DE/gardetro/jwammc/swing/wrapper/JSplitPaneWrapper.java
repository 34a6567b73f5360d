/*
 * Adapts a JSplitPane to ISplitPane. The pane is created with the given orientation, and the
 * one-touch expand arrows are switched on.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.ISplitPane;

import javax.swing.JSplitPane;

/**
 * Wrapper um ein JSplitPane.
 *
 * @version $Revision: 200822 $
 */
public class JSplitPaneWrapper extends JComponentWrapper implements ISplitPane {

	/**
	 * RCS Revision.
	 */
	public static final String RCS_REVISION = "$Revision: 200822 $";

	/**
	 * Standard-Konstruktor.
	 *
	 * @param orientation
	 *          Ausrichtung des Split-Panes
	 */
	public JSplitPaneWrapper(int orientation) {
		// JSplitPane accepts only HORIZONTAL_SPLIT or VERTICAL_SPLIT as orientation and throws
		// IllegalArgumentException for any other value.
		setDelegationObject(new JSplitPane(orientation));
		((JSplitPane) getDelegationObject()).setOneTouchExpandable(true);
	}

	/**
	 * @see DE.gardetro.jwammc.core.interfaces.ISplitPane#setDividerLocation(double)
	 */
	public void setDividerLocation(double proportionalLocation) {
		((JSplitPane) getDelegationObject()).setDividerLocation(proportionalLocation);
		((JSplitPane) getDelegationObject()).setResizeWeight(proportionalLocation);
	}
}
