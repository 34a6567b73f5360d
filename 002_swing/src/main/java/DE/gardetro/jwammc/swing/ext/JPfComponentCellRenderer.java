package DE.gardetro.jwammc.swing.ext;

import DE.gardetro.jwammc.swing.wrapper.JCellRendererCallback;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renderer, der die Darstellungskomponente einer Zelle vom <code>JCellRendererCallback</code> erfragt.
 */
public class JPfComponentCellRenderer implements TableCellRenderer {

  public static final String RCS_REVISION = "$Revision$";

  /**
   * Liefert die Komponente des Callbacks; die Tabelle wird nicht weitergereicht.
   *
   * @param table
   *          JTable
   * @param value
   *          Object
   * @param isSelected
   *          boolean
   * @param hasFocus
   *          boolean
   * @param row
   *          int
   * @param column
   *          int
   * @return Component
   */
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
      int row, int column) {
    return callback.getTableCellRendererComponent(value, isSelected, hasFocus, row, column);
  }

  public JPfComponentCellRenderer(JCellRendererCallback callback) {
    super();
    this.callback = callback;
  }

  private final JCellRendererCallback callback;
}
