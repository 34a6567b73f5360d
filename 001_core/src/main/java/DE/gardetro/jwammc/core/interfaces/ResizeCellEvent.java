package DE.gardetro.jwammc.core.interfaces;

import java.util.EventObject;

/**
 * Beinhaltet alle Informationen über ein veränderte Breite einer Spalte 
 */

public class ResizeCellEvent extends EventObject {

	/**
	 * 
	 * @param source
	 *            Object
	 * @param column
	 *            int
	 * @param newColumnWidth
	 *            int
	 */
	public ResizeCellEvent(Object         source,
						   int            column,
						   int            newColumnWidth) {
		// EventObject throws IllegalArgumentException for a null source.
		super(source);
		this.column         = column;
		this.newColumnWidth = newColumnWidth;
	}
	
	/**
	 * Gibt die Editierte Spalte zurück
	 * 
	 *
	 * @return Int
	 */

	public int getColumn() {
		return column;
	}
	
	/**
	 * Gibt die neue Spaltenbreite zurück
	 * 
	 *
	 * @return Int
	 */

	public int getNewColumnWidth() {
		return newColumnWidth;
	}
	
	/**
	 * The constructor always overwrites these -1 defaults, so the getters return exactly the
	 * values passed in.
	 */
	private int      column         = -1;
	private int      newColumnWidth = -1;
	public static final String  RCS_REVISION = "$Revision: 200631 $";
}
