package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.CellEditorCallback;
import DE.gardetro.jwammc.core.interfaces.IConverter;
import DE.gardetro.jwammc.core.interfaces.IPfComponentCellEditor;
import DE.gardetro.jwammc.swing.ext.JPfComponentCellEditor;

import java.awt.Component;

/**
 * Wrapper um einen JPfComponentCellEditor.
 *
 * @version $Revision: 334392 $
 */
public class JPfComponentCellEditorWrapper<VALUE, PRESENTATION> extends JCellEditorWrapper implements
		IPfComponentCellEditor, JCellEditorCallback {

	/**
	 * Receives every editor request that this wrapper gets from the delegate.
	 */
	private final CellEditorCallback callback;

	/**
	 * RCS Revision.
	 */
	public static final String RCS_REVISION = "$Revision: 334392 $";

	/**
	 * Standard-Konstruktor.
	 * 
	 * @param pfComponent
	 *            Leitet die Aufrufe an den entsprechenden Editor weiter
	 * @param converter
	 *            Converter fuer Darstellungs- und Modellwert
	 */
	public JPfComponentCellEditorWrapper(CellEditorCallback pfComponent, IConverter<VALUE, PRESENTATION> converter) {
		// The delegate gets this wrapper as its callback before callback is assigned. The delegate
		// must not call back while it is being built, or callback is still null.
		setDelegationObject(new JPfComponentCellEditor<VALUE, PRESENTATION>(this, converter));

		callback = pfComponent;
	}

	/**
	 * @see JCellEditorCallback#getTableCellEditorComponent(java.lang.Object, boolean, int, int)
	 */
	@Override
	public Component getTableCellEditorComponent(Object value, boolean isSelected, int row, int column) {
		// The callback must return a JComponentWrapper, otherwise the cast throws
		// ClassCastException. The table gets the wrapped Swing component.
		return ((JComponentWrapper) callback.getTableCellEditorComponentWrapper(value, isSelected, row, column))
				.getDelegationObject();
	}

	/**
	 * Liefert den Wert, den die Tabelle als Model entgegennimmt.
	 * 
	 * @return Wert
	 */
	@Override
	public Object getCellEditorValue() {
		// The model value comes from the callback, not from the delegate editor.
		return (callback.getCellEditorValue());
	}

	/**
	 * Uebergabe des Konverters fuer Darstellungs- und Modellwert.
	 * 
	 * @param converter
	 *            Converter fuer Darstellungs- und Modellwert
	 */
	public void setConverter(IConverter converter) {
		// Raw IConverter type, so no check that it matches VALUE and PRESENTATION.
		getDelegationObject().setConverter(converter);
	}

	/**
	 * Liefert das gewrappte Objekt.
	 * 
	 * @return gewrapptes Objekt
	 */
	@Override
	protected JPfComponentCellEditor<VALUE, PRESENTATION> getDelegationObject() {
		return (JPfComponentCellEditor<VALUE, PRESENTATION>) super.getDelegationObject();
	}
}
