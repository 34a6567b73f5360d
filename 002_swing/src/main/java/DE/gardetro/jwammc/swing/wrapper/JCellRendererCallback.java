/*
 * Callback contract that returns the component rendering a table cell from its value, selection,
 * focus and position.
 */
package DE.gardetro.jwammc.swing.wrapper;

import java.awt.Component;

public interface JCellRendererCallback {
  public static final String RCS_REVISION = "$Revision: 200822 $";

  public Component getTableCellRendererComponent(Object value, boolean isSelected, boolean hasFocus, int row, int column);
}
