/*
 * Callbacks around editing a table cell, before and after the edit and when a cell becomes dirty,
 * each receiving a TableEditEvent.
 */
package DE.gardetro.jwammc.core.interfaces;

import java.util.EventListener;

public interface TableEditListener extends EventListener{
	public void beforeCellEdit(TableEditEvent event);
	public void afterCellEdit (TableEditEvent event);
	public void	cellDirty(TableEditEvent event);
        
	public static final String  RCS_REVISION = "$Revision: 200631 $";
}
