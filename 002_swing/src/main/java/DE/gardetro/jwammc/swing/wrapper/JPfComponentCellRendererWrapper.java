package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.CellRendererCallback;
import DE.gardetro.jwammc.core.interfaces.IPfComponentCellRenderer;
import DE.gardetro.jwammc.swing.ext.JPfComponentCellRenderer;

import java.awt.Component;

/**
 * Wrapper um einen JPfComponentCellRenderer.
 *
 * @version $Revision: 200822 $
 */
public class JPfComponentCellRendererWrapper extends JTableCellRendererWrapper implements
		IPfComponentCellRenderer, JCellRendererCallback {

	private CellRendererCallback callback;

	/**
	 * RCS Revision.
	 */
	public static final String RCS_REVISION = "$Revision: 200822 $";

	/**
	 * Standard-Konstruktor.
	 * 
	 * @param actCallback
	 *            Leitet die Aufrufe an den entsprechenden Renderer weiter
	 */
	public JPfComponentCellRendererWrapper(CellRendererCallback actCallback) {
		// Set before the delegate is built, so callbacks made while it is constructed already see
		// it.
		callback = actCallback;

		setDelegationObject(new JPfComponentCellRenderer(this));
	}

	/**
	 * @see JCellRendererCallback#getTableCellRendererComponent(java.lang.Object, boolean, boolean, int, int)
	 */
	@Override
	public Component getTableCellRendererComponent(Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
		// The callback must return a JComponentWrapper, otherwise the cast throws
		// ClassCastException.
		return ((JComponentWrapper) callback.getTableCellRendererComponentWrapper(value, isSelected, hasFocus, row,
				column)).getDelegationObject();
	}

	/**
	 * Liefert das gewrappte Objekt.
	 * 
	 * @return gewrapptes Objekt
	 */
	@Override
	public JPfComponentCellRenderer getDelegationObject() {
		// Public here, unlike most wrappers, so outside code can reach the renderer directly.
		return ((JPfComponentCellRenderer) super.getDelegationObject());
	}
}
