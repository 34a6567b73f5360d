/*
 * Renders a list-valued table header cell as HTML with one line per element, aligned by the
 * renderer's horizontal alignment. It works like JMultiLineCellRenderer but keeps ordinary spaces,
 * so words may break across lines, and it adjusts row height only for real table rows.
 */
package DE.gardetro.jwammc.swing.ext;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class JMultiLineHeaderRenderer extends JStyledTableCellRenderer implements TableCellRenderer {
  /**
   *  Renderer fuer mehrzeilige Strings. Die Zeileninhalte bestehen aus Listeninhalten.
   *  Die Zeilenhoehe der Tabelle wird bei Bedarf vergroessert.
   */
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    super.getTableCellRendererComponent(table, getMultiLinedText(value == null ? new ArrayList(): (List)value), isSelected, hasFocus, row, column);
  
    // Zeilenhoehe an den Inhalt anpassen
    if (row >= 0 && table.getRowHeight(row) < getPreferredSize().height) {
      // Reached only for row >= 0; JTableHeader calls its renderer with row -1, which has no table
      // row to resize.
      table.setRowHeight(row, getPreferredSize().height);
    }
    
    return this;
  }
  


  protected String getMultiLinedText(List<? extends Object> items) {
    String str = "<html> <body style=\"text-align:" + getAlignString() + "\">";
    for (int i=0; i<items.size(); i++) {
      str = str.concat(items.get(i) == null ? "":items.get(i).toString()); 
      if (i < items.size() - 1) {
        // nicht bei letzen
        str = str.concat("<br>");
      }
    }
    // With alignment LEFT, ["Name", "Vorname"] yields <html> <body
    // style="text-align:left">Name<br>Vorname</body> </html>; null items add empty lines.
    str = str.concat("</body> </html>"); 
    
    return str;
  }

  private String getAlignString() {
    switch (getHorizontalAlignment()) {
    case CENTER:
      return "center";
    case RIGHT:
      return "right";
    default:
      return "left";      
    }
  }
  
  /**
   * RCS revision tag.
   */
  public static final String RCS_REVISION = "$Revision: 200822 $";
}
