package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.IConverter;
import DE.gardetro.jwammc.core.interfaces.ISplitCellEditor;
import DE.gardetro.jwammc.swing.ext.JSplitCellEditor;

/**
 * Wrapper um einen JSplitCellEditor.
 *
 * @version $Revision: 252516 $
 */
public class JSplitCellEditorWrapper extends JCellEditorWrapper implements ISplitCellEditor {

	/**
	 * RCS Revision.
	 */
	public static final String RCS_REVISION = "$Revision: 252516 $";

	/**
	 * Standard-Konstruktor.
	 * 
	 * @param converter
	 *            Konverter fuer Darstellungs- und Modellwert
	 * @param spalten
	 *            Breiten der Spalten in jeder "Zelle"
	 * @param trennzeichen
	 *            Trennzeichen, dargestellt durch einen String
	 */
	public JSplitCellEditorWrapper(IConverter converter, int[] spalten, String trennzeichen) {
		// The widths array and separator are passed to the editor unchanged. The renderer builds
		// its fields from the same kind of arguments.
		setDelegationObject(new JSplitCellEditor(converter, spalten, trennzeichen));
	}
}
