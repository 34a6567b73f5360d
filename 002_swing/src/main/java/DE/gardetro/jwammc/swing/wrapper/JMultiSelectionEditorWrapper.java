/*
 * Adapts a JMultiSelectionCellEditor to the IMultiSelectionCellEditor interface. The constructor
 * builds the editor from the list of values to show and stores it as the delegate. Each interface
 * method then passes its argument unchanged to that editor through the narrowed
 * getDelegationObject.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.IMultiSelectionCellEditor;
import DE.gardetro.jwammc.swing.ext.JMultiSelectionCellEditor;
import DE.gardetro.util.gui.Object2StringFormatter;

import java.util.List;

/**
 * Wrapper um einen JMultiSelectionEditor.
 *
 * @version $Revision: 200822 $
 */
public class JMultiSelectionEditorWrapper extends JCellEditorWrapper implements IMultiSelectionCellEditor {

	/**
	 * RCS Revision.
	 */
	public static final String RCS_REVISION = "$Revision: 200822 $";

	/**
	 * Standard-Konstruktor.
	 *
	 * @param anzeigeWerte
	 *          Darzustellende Werte
	 */
	public JMultiSelectionEditorWrapper(List<?> anzeigeWerte) {
		// The delegate must be stored here before any forwarding method runs, because each of them
		// reaches the editor only through getDelegationObject.
		setDelegationObject(new JMultiSelectionCellEditor(anzeigeWerte));
	}

	/**
	 * @see DE.gardetro.jwammc.core.interfaces.IMultiSelectionCellEditor#set(java.util.List)
	 */
	public void set(List<?> anzeigeWerte) {
		getDelegationObject().set(anzeigeWerte);
	}

	/**
	 * @see DE.gardetro.jwammc.core.interfaces.IMultiSelectionCellEditor#setSingleLinedMode(boolean)
	 */
	public void setSingleLinedMode(boolean actIsSingleLinedMode) {
		getDelegationObject().setSingleLinedMode(actIsSingleLinedMode);
	}

	/**
	 * @see DE.gardetro.jwammc.core.interfaces.IMultiSelectionCellEditor#setFormatter(DE.gardetro.util.gui.Object2StringFormatter)
	 */
	public void setFormatter(Object2StringFormatter actFormatter) {
		getDelegationObject().setFormatter(actFormatter);
	}

	/**
	 * Liefert das gewrappte Objekt.
	 *
	 * @return gewrapptes Objekt
	 */
	@Override
	protected JMultiSelectionCellEditor getDelegationObject() {
		// Narrows the inherited delegate. A ClassCastException results if some other type was
		// stored through the inherited setter.
		return (JMultiSelectionCellEditor) super.getDelegationObject();
	}
}
