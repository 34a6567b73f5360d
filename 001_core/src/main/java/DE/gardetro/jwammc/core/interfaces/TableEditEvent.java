package DE.gardetro.jwammc.core.interfaces;

import java.util.EventObject;

/**
 * Beinhaltet alle Informationen über ein editierte Zelle in einer Tabelle 
 */

public class TableEditEvent extends EventObject {

	
	/**
	 * 
	 * @param source Object
	 * @param editingRow int
	 * @param editingColumn int
	 * @param modelIndex index im ModelObjekt
	 */
	public TableEditEvent(Object source,
						  int    editingRow,
						  int    editingColumn,
						  int    modelIndex) {
		// A null source throws IllegalArgumentException from EventObject.
		super(source);
		row               = editingRow;
		column            = editingColumn;
		// This is kept apart from the row, so callers choose the index that matches the list they
		// address.
		modelObjectIndex  = modelIndex;
	}
	
    /**
     * Gibt die Editierte Zeile zurück
     * 
     *
     * @return int
     */
	public int getEditingRow() {
		return row;
	}
	
    /**
     * 
     * Gibt die Editierte Spalte zurück
     * @return int
     */
	
	public int getEditingColumn() {
		return column;
	}
	
	/**
	 * Gibt den Index innerhalb der Model Liste des Tabellmodells zurück,
	 * welches editiert wird
	 * 
     *
	 * @return index
	 */

	public int getModelObjectIndex() {
		return modelObjectIndex;
	}
	
	
	private final int row;
	private final int column;
    private final int modelObjectIndex;
	public static final String  RCS_REVISION = "$Revision: 200822 $";		
}
