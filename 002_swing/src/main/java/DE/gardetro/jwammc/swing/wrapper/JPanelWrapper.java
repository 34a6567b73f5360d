package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.IPanel;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * Wrapper um ein JPanel.
 *
 * @version $Revision: 200631 $
 */
public class JPanelWrapper extends JComponentWrapper implements IPanel {

	/**
	 * RCS Revision.
	 */
	public static final String RCS_REVISION = "$Revision: 200631 $";

	/**
	 * Standard-Konstruktor
	 */
	public JPanelWrapper() {
		// A plain JPanel uses FlowLayout.
		setDelegationObject(new JPanel());
	}

	/**
	 * Konstruktur mit Angabe des Layout-Managers.
	 *
	 * @param layout
	 *          zu verwendender Layout-Manager
	 */
	public JPanelWrapper(LayoutManager layout) {
		// Passing null gives a panel without a layout manager, so children need explicit bounds.
		setDelegationObject(new JPanel(layout));
	}
}
