package DE.gardetro.jwammc.swing.wrapper;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Erweiterung des TableCellRenderers, so dass die erste Zeile einer Tabelle
 * als Suchfeldzeile mit einem Standard-Renderer dargestellt wird.
 */

//FIXME JavaDoc
public class FilteredCellRenderer implements TableCellRenderer
{
	TableCellRenderer wrappedRenderer;

	// Renderer der ersten Zeile (Suchfeld)
	TableCellRenderer filterRowCellrenderer = new DefaultTableCellRenderer();

	/**
	 * Row 0 is drawn by a plain DefaultTableCellRenderer; all other rows by the delegate.
	 */
	public FilteredCellRenderer(TableCellRenderer rendererDelegate)
	{
		this.wrappedRenderer = rendererDelegate;
	}

	public TableCellRenderer getWrappedRenderer()
	{
		return wrappedRenderer;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		// row is the view index, so the filter row is whichever row is shown first.
		if (row == 0)
		{
			return this.filterRowCellrenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
		else
		{
			return wrappedRenderer.getTableCellRendererComponent(
					table, value, isSelected, hasFocus,
					row, column);
		}
	}

	/**
	 * Revisionsnummer.
	 */
	public static final String RCS_REVISION = "$Revision: 200822 $";

}
