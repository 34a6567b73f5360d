package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.ITextCellRenderer;
import DE.gardetro.jwammc.swing.ext.JMultiLineCellRenderer;

/**
 * Wrapper um einen JTableCellRenderer (DE.gardetro.jwammc.swing.ext.JMultiLineCellRenderer) der
 * mehrzeilige Zellen ermoeglicht.
 *
 * @version $Revision: 200822 $
 */
public class JMultiLineCellRendererWrapper extends TextCellRendererWrapper implements ITextCellRenderer {

	/**
	 * RCS Revision.
	 */
	public static final String RCS_REVISION = "$Revision: 200822 $";

	/**
	 * Standard-Konstruktor.
	 */
	public JMultiLineCellRendererWrapper() {
		// The cast in getDelegationObject relies on this constructor setting a
		// JMultiLineCellRenderer, so any other delegate set here would fail there with a
		// ClassCastException.
		setDelegationObject(new JMultiLineCellRenderer());
	}

	/**
	 * Liefert das gewrappte Objekt.
	 *
	 * @return gewrapptes Objekt
	 */
	@Override
	protected JMultiLineCellRenderer getDelegationObject() {
		// Narrows the return type so callers get JMultiLineCellRenderer methods without casting.
		return (JMultiLineCellRenderer) super.getDelegationObject();
	}
}
