package DE.gardetro.jwam.gui.swingpf;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Passt bei einem Doppelklick auf eine Spaltenüberschrift die Spaltenbreite an den breitesten Inhalt
 * (Überschrift und alle Zellen) an. Ein Doppelklick auf den linken Rand einer Überschrift passt die
 * Spalte links davon an. Wird an der JTableHeader angemeldet.
 */
public class ColumnFitAdapter extends MouseAdapter {
    public static final String RCS_REVISION = "$Revision$";

    /** Breite des Randbereichs einer Überschrift in Pixeln. */
    private static final int RAND = 3;

    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() != 2 || !SwingUtilities.isLeftMouseButton(e)) {
            return;
        }
        JTableHeader header = (JTableHeader) e.getSource();
        JTable table = header.getTable();
        Point punkt = e.getPoint();
        int spalte = header.columnAtPoint(punkt);
        if (table == null || spalte < 0) {
            return;
        }
        if (spalte > 0 && punkt.x < header.getHeaderRect(spalte).x + RAND) {
            spalte--;
        }
        anpassen(table, spalte);
    }

    /**
     * Setzt die bevorzugte Breite der Spalte (Index in der Ansicht) auf die Breite ihres Inhalts.
     */
    private void anpassen(JTable table, int spalte) {
        TableColumn column = table.getColumnModel().getColumn(spalte);
        TableCellRenderer headerRenderer = column.getHeaderRenderer();
        if (headerRenderer == null) {
            headerRenderer = table.getTableHeader().getDefaultRenderer();
        }
        Component komponente = headerRenderer.getTableCellRendererComponent(table, column.getHeaderValue(), false,
                false, -1, spalte);
        int breite = komponente.getPreferredSize().width;
        for (int zeile = 0; zeile < table.getRowCount(); zeile++) {
            komponente = table.prepareRenderer(table.getCellRenderer(zeile, spalte), zeile, spalte);
            breite = Math.max(breite, komponente.getPreferredSize().width);
        }
        column.setPreferredWidth(breite + table.getIntercellSpacing().width);
    }
}
