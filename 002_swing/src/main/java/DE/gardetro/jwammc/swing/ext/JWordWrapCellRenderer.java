package DE.gardetro.jwammc.swing.ext;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * The <code>JWordWrapCellRenderer</code> enhances the <code>JStyledTableCellRenderer</code> so that the
 * text is wrapped to the column width and the height of the table row is enlarged to make the content
 * fully visible. Heights set by this renderer are remembered per row so they can be reset later.
 */
public class JWordWrapCellRenderer extends JStyledTableCellRenderer implements TableCellRenderer {

    /**
     * This holds the row heights this renderer has set, keyed by row index. They are used to tell
     * its own changes apart from heights set elsewhere.
     */
    private final Map<Integer, Integer> rowHeightMap = new HashMap<Integer, Integer>();

	/**
     * Returns the renderer component with the value wrapped to the column width
     * and adjusts the height of the row if needed.
     *
     * @param   table       the <code>JTable</code>
     * @param   value       the value to assign to the cell at <code>[row, column]</code>
     * @param   isSelected  true if cell is selected
     * @param   hasFocus    true if cell has focus
     * @param   row         the row of the cell to render
     * @param   column      the column of the cell to render
     * @return  this renderer
     */
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus,
                                                   int row, int column)
	{

        int columnWidth = table.getColumnModel().getColumn(column).getWidth();

        // A null value is shown as empty text.
        super.getTableCellRendererComponent(table, getMultiLinedText(value == null ? "" : value.toString(), columnWidth), isSelected, hasFocus, row, column);

        // The row grows when the wrapped content is taller than the current height.
        if (table.getRowHeight(row) < getPreferredSize().height) {
                table.setRowHeight(row, getPreferredSize().height);
                rowHeightMap.put(row, getPreferredSize().height);
        } else if (table.getRowHeight(row) > getPreferredSize().height) {
                // Only reset the row height if it was not changed by anything but this renderer
                if ((rowHeightMap.get(row) != null) && (table.getRowHeight(row) == rowHeightMap.get(row).intValue())) {
                    table.setRowHeight(row, table.getRowHeight());
                    rowHeightMap.put(row, getPreferredSize().height);
                }
        }

        return this;
    }

    /**
     * Wraps the text in HTML so that it is broken at the given column width.
     *
     * @param text the text to display
     * @param columnWidth the width of the column
     *
     * @return the text as HTML
     */
	protected String getMultiLinedText(String text, int columnWidth) {
        // The column width in pixels is the wrap width. For example, 120 gives "<html><table><td
        // width='120'>" before the text.
        String head = "<html><table><td width='"+ columnWidth + "'>";
        String foot = "</td></body></html>";

        return head + text + foot;
    }

	public static final String RCS_REVISION = "$Revision: 296313 $";
}
