/*
 * Renders a list-valued table cell as HTML with one line per element and enlarges the table row
 * when the text needs more height. getTableCellRendererComponent builds the text with
 * getMultiLinedText, whose alignment comes from getAlignString, passes it to the inherited
 * renderer, and then compares the resulting preferred height with the row height.
 */
package DE.gardetro.jwammc.swing.ext;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class JMultiLineCellRenderer extends JStyledTableCellRenderer implements TableCellRenderer {
  /**
   *  Renderer fuer mehrzeilige Strings. Die Zeileninhalte bestehen aus Listeninhalten.
   *  Die Zeilenhoehe der Tabelle wird bei Bedarf vergroessert.
   */
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    super.getTableCellRendererComponent(table, getMultiLinedText(value == null ? new ArrayList(): (List)value), isSelected, hasFocus, row, column);
  
    // Zeilenhoehe an den Inhalt anpassen
    if (table.getRowHeight(row) < getPreferredSize().height) {
      // Row height is only ever raised here, so a later shorter value leaves the taller row in
      // place.
      table.setRowHeight(row, getPreferredSize().height);
    }
    
    return this;
  }
  
  protected String getMultiLinedText(List<? extends Object> items) {
    String head = "<html><body style=\"text-align:" + getAlignString() + "\">";
    String str = "";
    for (int i=0; i<items.size(); i++) {
      str = str.concat(items.get(i) == null ? "":items.get(i).toString()); 
      if (i < items.size() - 1) {
        // nicht bei letzen
        str = str.concat("<br>");
      }
    }
    // Runs after joining but before the head is prepended, so only spaces in the items become
    // non-breaking; for example ["a b", null] gives a&nbsp;b<br>.
    str = str.replaceAll(" ", "&nbsp;");        
    String foot = "</p></body></html>";
    return head+str+foot;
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
