/*
 * Renders boolean-like cell values as one centred checkbox that is reconfigured and returned for
 * every cell. Each call sets colours from the table's selection state, the border from focus, and
 * a grey background for read-only cells in editable tables, then sets the checked state from the
 * value. Because all cells share this instance, every property must be set on each call.
 */
package DE.gardetro.jwammc.swing.ext;

import java.awt.Color;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

/**
 * Checkbox renderer für JDE Tabellen.
 */
public class JCheckBoxCellRenderer extends JCheckBox implements TableCellRenderer {

  /**
   * CTor.
   */
  public JCheckBoxCellRenderer() {
    super();
    setHorizontalAlignment(JCheckBox.CENTER);
    setBorderPainted(true);
  }

  /**
   * {@inheritDoc}
   */
  public JComponent getTableCellRendererComponent(JTable aTable, Object aValue,
      boolean anIsSelected, boolean anHasFocus, int aRow, int aColumn) {
    // Colours are set on every call because the shared instance still holds whatever the previous
    // cell left.
    if (anIsSelected) {
      setForeground(aTable.getSelectionForeground());
      super.setBackground(aTable.getSelectionBackground());
    } else {
      setForeground(aTable.getForeground());
      setBackground(aTable.getBackground());
    }
    if (anHasFocus) {
      setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
    } else {
      setBorder(noFocusBorder);
    }

    // Tables other than DegJTable and JListTable count as editable.
    boolean editable = true;
    if (aTable instanceof DegJTable) {
      editable = ((DegJTable) aTable).isEditable();
    }
    if (aTable instanceof JListTable) {
      editable = ((JListTable)aTable).isEditable();
    }

    // For example, an unselected cell whose isCellEditable is false, in an enabled table, gets the
    // grey 244,244,244 instead of the table background.
    if (!anIsSelected && aTable.isEnabled() && editable
        && !aTable.isCellEditable(aRow, aColumn)) {
      setBackground(disabledColor);
    }

    // Null is unchecked, and a Number is checked only when above zero (1 checked, 0 or -1 not);
    // any other type keeps the previous cell's checked state.
    if (aValue == null) {
      setSelected(false);
    } else if (aValue instanceof Boolean) {
      setSelected(((Boolean) aValue).booleanValue());
    } else if (aValue instanceof Number) {
      setSelected(((Number) aValue).intValue() > 0 ? true : false);
    }
    return this;
  }

  private static final Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);

  private static Color disabledColor = new Color(244, 244, 244);

  public static final String RCS_REVISION = "$Revision: 200822 $";
}
