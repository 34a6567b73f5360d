/*
 * Receives a ResizeCellEvent carrying a column index and that column's new width.
 */
package DE.gardetro.jwammc.core.interfaces;

import java.util.EventListener;

public interface ResizeCellListener extends EventListener{
	public void cellResized(ResizeCellEvent event);
	public static final String  RCS_REVISION = "$Revision: 200631 $";
}
