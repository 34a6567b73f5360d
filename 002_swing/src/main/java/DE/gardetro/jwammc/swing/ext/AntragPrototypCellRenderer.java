/*
 * Renders the cells of several fixed-layout tables, emphasising hard-coded rows and columns
 * differently for each table. Each call lets the superclass set the value and foreground, then
 * resets background, font and alignment to the table's defaults. It then unwraps a TableSorter to
 * reach the real model and picks one styling branch by the suffix of that model's class name.
 * Inside a branch, bold fonts, light gray backgrounds, right or centered alignment, or the header
 * look from renderAsHeader are applied to specific row and column indices.
 */
package DE.gardetro.jwammc.swing.ext;

import DE.gardetro.jwam.gui.swingpf.TableSorter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

  public class AntragPrototypCellRenderer extends DefaultTableCellRenderer {

    public static final String RCS_REVISION = "$Revision: 200822 $";

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
        int row, int column) {

      super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      // One renderer instance paints every cell, so these resets keep the previous cell's styling
      // from carrying over; they also replace the selection background the superclass chose.
      setBackground(table.getBackground());
      setFont(table.getFont());
      setHorizontalAlignment(SwingConstants.LEFT);

      TableModel model = table.getModel();
      // Sorting wraps the real model, so without unwrapping the class-name test below would only
      // ever see TableSorter; the row and column numbers used below stay the indices the table
      // passes in.
      if (model instanceof TableSorter) {
        model = ((TableSorter) model).getTableModel();
      }
      String tableModelName = model.getClass().getName();

      System.out.println(tableModelName);

      // KostenPlanTableModel
      if (tableModelName.endsWith("KostenPlanTableModel")) {
        // The branches are exclusive and matched by suffix, so the first suffix that fits wins;
        // here row 3 becomes a bold gray line and columns 3 and 4 are right-aligned.
        if (row == 3) {
          setFont(new Font(table.getFont().getName(), Font.BOLD, table.getFont().getSize()));
          setBackground(Color.LIGHT_GRAY);
        }
        if (column == 3 || column == 4) {
          setHorizontalAlignment(SwingConstants.RIGHT);
        }
      }

      // FinanzierungsPlanLtAntragTableModel
      else if (tableModelName.endsWith("FinanzierungsPlanLtAntragTableModel")) {
        if (column == 0) {
          renderAsHeader(table);
        }
        // Column 0 gets the header look first, but in rows 3, 6, 7 and 8 the bold font set here
        // replaces the header font.
        if (row == 3 || row == 6 || row == 7 || row == 8) {
          setFont(new Font(table.getFont().getName(), Font.BOLD, table.getFont().getSize()));
        }
        if (column == 1) {
          setHorizontalAlignment(SwingConstants.RIGHT);
          if (row == 3 || row == 6 || row == 8) {
            setBackground(Color.LIGHT_GRAY);
          }
        }
      }

      // ZuwendungenTableModel
      else if (tableModelName.endsWith("ZuwendungenTableModel")) {
        // Example: column 1 and columns 3 and up are right-aligned, column 2 is centered, columns
        // 2 and 3 are shaded, and row 3 is bold and shaded in every column.
        if (column == 1 || column > 2) {
          setHorizontalAlignment(SwingConstants.RIGHT);
        }
        if (column == 2) {
          setHorizontalAlignment(SwingConstants.CENTER);
        }
        if (column == 2 || column == 3) {
          setBackground(Color.LIGHT_GRAY);
        }
        if (row == 3) {
          setFont(new Font(table.getFont().getName(), Font.BOLD, table.getFont().getSize()));
          setBackground(Color.LIGHT_GRAY);
        }
      }

      // FinanzierungsPlanTableModel
      else if (tableModelName.endsWith("FinanzierungsPlanTableModel")) {
        if (column == 0) {
          renderAsHeader(table);
        }
        if (row == 3 || row == 7 || row == 8 || row == 9 || row == 11) {
          setFont(new Font(table.getFont().getName(), Font.BOLD, table.getFont().getSize()));
        }
        if (column == 1) {
          setHorizontalAlignment(SwingConstants.RIGHT);
          // Column 1 is shaded in rows 3 and 4 and in every row from 7 on.
          if (row == 3 || row == 4 || row >= 7) {
            setBackground(Color.LIGHT_GRAY);
          }
        }
      }

      // BewiBetraegeTableModel
      else if (tableModelName.endsWith("BewiBetraegeTableModel")) {
        if (row == 5 || row == 0) {
          setFont(new Font(table.getFont().getName(), Font.BOLD, table.getFont().getSize()));
          setBackground(Color.LIGHT_GRAY);
        }
        if (column > 1) {
          setHorizontalAlignment(SwingConstants.RIGHT);
        }
        if (column > 5) {
          setBackground(Color.LIGHT_GRAY);
        }
      }

      // KofiBetraegeTableModel
      else if (tableModelName.endsWith("KofiBetraegeTableModel")) {
        if (row == 4) {
          setFont(new Font(table.getFont().getName(), Font.BOLD, table.getFont().getSize()));
        }
        if (column == 2 || column == 6 || column == 9 || column == 12 || column == 15) {
          setHorizontalAlignment(SwingConstants.RIGHT);
        }
        if (column == 5 || column == 8 || column == 11 || column == 14) {
          setHorizontalAlignment(SwingConstants.CENTER);
        }
        // Set after the checks above, so every cell of this table is shaded.
        setBackground(Color.LIGHT_GRAY);
      }

      return this;

    }

    private void renderAsHeader(JTable table) {
      JTableHeader header = table.getTableHeader();
      // Opaque so that the copied header background is actually painted.
      setOpaque(true);
      setForeground(header.getForeground());
      setBackground(header.getBackground());
      setFont(header.getFont());
    }
  }
