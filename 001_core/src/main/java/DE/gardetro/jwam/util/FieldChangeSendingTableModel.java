package DE.gardetro.jwam.util;

import DE.gardetro.jwam.gui.interfaces.FieldChangeListener;
import DE.gardetro.jwam.gui.swingpf.JTableData;

import java.util.ArrayList;
import java.util.List;

/**
 * TableModel, das jede gesetzte Zelle als {@link FieldChange} (Typ "0") an seine
 * FieldChangeListener meldet. Feldname ist die Spaltenüberschrift, die Zeilenkennung besteht aus
 * "Überschrift: Wert" der Spalten aus {@link #getRowIdentColumns()}.
 *
 * @param <Z> Typ der Zeilenobjekte
 */
public abstract class FieldChangeSendingTableModel<Z> extends JTableData<Z> {
    public static final String RCS_REVISION = "$Revision$";

    private static final long serialVersionUID = 1L;

    private final List<FieldChangeListener> fieldChangeListener = new ArrayList<FieldChangeListener>();

    /**
     * Setzt den Wert in die Zelle des Zeilenobjekts.
     *
     * @return true, wenn der Wert gesetzt wurde
     */
    public abstract boolean setValueAt(Object wert, Z zeile, int spaltenindex);

    public void addFieldChangeListener(FieldChangeListener listener) {
        fieldChangeListener.add(listener);
    }

    public void removeFieldChangeListener(FieldChangeListener listener) {
        fieldChangeListener.remove(listener);
    }

    /**
     * Setzt den Wert über {@link #setValueAt(Object, Object, int)}; wurde er gesetzt, wird die Zelle
     * aktualisiert und die Änderung gemeldet.
     */
    @Override
    public void setValueAt(Object wert, int zeilenindex, int spaltenindex) {
        Z zeile = getObject(zeilenindex);
        Object alterWert = getValueAt(zeile, spaltenindex);
        if (setValueAt(wert, zeile, spaltenindex)) {
            fireTableCellUpdated(zeilenindex, spaltenindex);
            FieldChange change = new FieldChange();
            change.setFeldName(getColumnName(spaltenindex));
            change.setAlterWert(alterWert);
            change.setNeuerWert(getValueAt(zeile, spaltenindex));
            change.setZeilenIdent(getZeilenIdent(zeile));
            change.setTyp("0");
            for (FieldChangeListener listener : new ArrayList<FieldChangeListener>(fieldChangeListener)) {
                listener.fieldChanged(change);
            }
        }
    }

    /**
     * Liefert "Überschrift: Wert; ..." der identifizierenden Spalten (alle, wenn keine festgelegt sind).
     */
    private String getZeilenIdent(Z zeile) {
        int[] spalten = getRowIdentColumns();
        if (spalten == null) {
            spalten = new int[getColumnCount()];
            for (int i = 0; i < spalten.length; i++) {
                spalten[i] = i;
            }
        }
        StringBuilder ident = new StringBuilder();
        for (int spalte : spalten) {
            if (ident.length() > 0) {
                ident.append("; ");
            }
            Object wert = getValueAt(zeile, spalte);
            ident.append(getColumnName(spalte)).append(": ").append((wert == null) ? "" : wert);
        }
        return ident.toString();
    }
}
