/*
 * Builds a panel of action buttons for one table cell, picking the layout from the table's row
 * height. A table with 35-pixel rows gets 24x24 buttons in its first two rows only. A table with
 * 24-pixel rows gets three 16x16 buttons in every row. Icons come from ResourceLoader, and a new
 * panel with new buttons is built on each call.
 */
package DE.gardetro.jwammc.swing.ext;

import DE.gardetro.allg.ResourceLoader;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Button renderer for the table.
 */
public class JButtonCellRenderer implements TableCellRenderer {
  public static final String RCS_REVISION = "$Revision: 200822 $";

  /**
   * {@inheritDoc}
   */
  public Component getTableCellRendererComponent(JTable aTable, Object aValue,
      boolean anIsSelected, boolean anHasFocus, int aRowIndex, int aColumnIndex) {
    // A fresh panel is made per call, so no state carries over between cells; its background stays
    // white whatever the selection or focus.
    JPanel returnValue = new JPanel();
    returnValue.setBackground(Color.white);
    returnValue.setToolTipText("Bearbeitung beenden");
    JButton ok;
    JButton delete;

    // Row height alone picks the layout, so any height other than 35 or 24 yields an empty panel.
    if (aTable.getRowHeight() == 35) {
      ok = new JButton();
      ok.setToolTipText("Bearbeitung beenden");
      ok.setIcon(new ImageIcon(ResourceLoader
          .getResource("DE/gardetro/util/gui/images/neu/end-edit.gif")));
      ok.setPreferredSize(new Dimension(24, 24));
      delete = new JButton();
      delete.setToolTipText("Bearbeitung beenden");
      delete.setIcon(new ImageIcon(ResourceLoader
          .getResource("DE/gardetro/util/gui/images/neu/plan-delete.gif")));
      delete.setPreferredSize(new Dimension(24, 24));

      // In a 35-pixel table, row 0 shows both buttons, row 1 shows only ok, and row 2 onward gets
      // an empty panel.
      if (aRowIndex == 0) {
        returnValue.add(ok);
        returnValue.add(delete);
      } else if (aRowIndex == 1) {
        returnValue.add(ok);
      }
    } else if (aTable.getRowHeight() == 24) {
      ok = new JButton();
      ok.setPreferredSize(new Dimension(16, 16));
      ok.setIcon(new ImageIcon(ResourceLoader
          .getResource("DE/gardetro/util/gui/images/neu/ok16.gif")));

      JButton entfaellt = new JButton();
      entfaellt.setPreferredSize(new Dimension(16, 16));
      entfaellt.setIcon(new ImageIcon(ResourceLoader
          .getResource("DE/gardetro/util/gui/images/neu/entfaellt16.gif")));

      JButton abgelehnt = new JButton();
      abgelehnt.setPreferredSize(new Dimension(16, 16));
      abgelehnt.setIcon(new ImageIcon(ResourceLoader
          .getResource("DE/gardetro/util/gui/images/neu/delete16.gif")));

      // These three buttons appear in every row of a 24-pixel table.
      returnValue.add(ok);
      returnValue.add(entfaellt);
      returnValue.add(abgelehnt);
    }

    // The cell value, selection, focus and column index are never consulted.
    return returnValue;
  }
}
