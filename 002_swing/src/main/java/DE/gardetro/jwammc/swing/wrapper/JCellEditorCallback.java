/*
 * Callback contract that supplies a cell editor component for a value and cell position, and the
 * edited value.
 */
package DE.gardetro.jwammc.swing.wrapper;

import java.awt.Component;

public interface JCellEditorCallback {
  public static final String RCS_REVISION = "$Revision: 276460 $";

  public Component getTableCellEditorComponent(Object value, boolean isSelected, int row, int column);
  public Object getCellEditorValue();
}
