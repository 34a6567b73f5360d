package DE.gardetro.jwammc.swing.ext;

import DE.gardetro.jwam.gui.interaction.HasStyledTableCells;
import DE.gardetro.jwam.gui.interaction.StyleInfo;
import DE.gardetro.jwam.gui.swingpf.TableSorter;
import DE.gardetro.util.gui.Object2StringFormatter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Erweiterter {@link TableCellRenderer}, welcher Formattierung und Zellen√ºbergreifende
 * Default-Einstellungen unterst√ºtzt.
 *
 * Wenn ein {@link DegJTable} oder {@link JListTable} √ºbergeben wird, wird beachtet ob es editable ist.
 * Ist die Tabelle aktiv und editable, die Zeile nicht selektiert und liefert isCellEditable() false,
 * wird die Default Hintergrundfarbe f√ºr deaktivierte Zellen benutzt.
 * Wenn das Model vom JTable ein {@link HasStyledTableCells} ist, werden die entsprechenden Angaben
 * ver√§ndert, sonst bleibt es auf den Standards.
 */
public class JStyledTableCellRenderer extends DefaultTableCellRenderer {


    private Object2StringFormatter formatter;
    private int defaultHorizontalAlignment;
    private int defaultVerticalAlignment = getVerticalAlignment();
    private Color defaultForegroundColor;
    private Color defaultBackgroundColor;

    /**
     * Konstruktor
     */
    public JStyledTableCellRenderer() {
        // Defaults start from the values the renderer holds right after construction.
        this.defaultHorizontalAlignment = this.getHorizontalAlignment();
        this.defaultBackgroundColor = this.getBackground();
        this.defaultForegroundColor = this.getForeground();
   }
    
    /**
     * Liefert die Komponente f√ºr eine Tabellenzelle, wie h√§ufig bei TableCellRenderern
     * wird eigentlich diese Objekt selbst verwendet, da es schon alle wichtigen Eigenschaften
     * besitzt
     * 
     * @see
     * javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
     * @param table JTable
     * @param value Objekt, was als String angezeigt werden soll
     * @param isSelected Zelle ist selektiert
     * @param hasFocus Zelle hat den Fokus
     * @param row Zeile der Zelle
     * @param column Spalte der Zelle
     * @return Eine JLabel die die formattierten Werte enth√§lt, abh√§ngig davon, ob
     * die Zelle den Fokus und eingeschr√§nkte Editierbarkeit besitzt
     */
    public Component getTableCellRendererComponent(JTable table, Object value, 
        boolean isSelected, boolean hasFocus, int row, int column) {
        // Formatting comes before the superclass call, so the label shows the formatted string.
        // Null stays null and is shown empty.
        value = format(value);
        // The superclass call resets font, colors and text for this cell, so the previous cell's
        // style does not carry over.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        
        TableModel model = table.getModel();
        int modelRow = row;
        int modelColumn = column;
        
        // Only an exact TableSorter is unwrapped. Subclasses and all other models pass the view
        // row and column to getCellStyle unchanged.
        if (model.getClass().equals(TableSorter.class)) {
            TableSorter sorter = (TableSorter) model; 
            model = sorter.getTableModel();
            modelRow = sorter.modelIndex(row);
            modelColumn = table.convertColumnIndexToModel(column);
        }
        
        int horizontalAlignment = defaultHorizontalAlignment; // wird evtl. pro Zelle verndert
        int verticalAlignment = defaultVerticalAlignment; // wird evtl. pro Zelle verndert
        Color backgroundColor = defaultBackgroundColor;
        Color foregroundColor = defaultForegroundColor;
        boolean editable = true;
        if (table instanceof DegJTable){
            editable = ((DegJTable)table).isEditable();
        }
        if (table instanceof JListTable){
            editable = ((JListTable)table).isEditable();
        }
        // Selected rows are exempt from the disabled background, so their selection highlight
        // stays visible.
        if (table.isEnabled() && editable && !table.isRowSelected(row) && !table.isCellEditable(row, column)) {
            backgroundColor = RenderUtils.getDefaultDisableBackground();
        }
        if (HasStyledTableCells.class.isAssignableFrom(model.getClass())) {
            StyleInfo info = ((HasStyledTableCells) model).getCellStyle(modelRow, modelColumn);
            if (info != null) {
                // In StyleInfo, -1 and null mean "keep the default".
                if (info.getHorizontalAlignment() != -1) {
                    horizontalAlignment = info.getHorizontalAlignment();
                }
                if (info.getVerticalAlignment() != -1) {
                    verticalAlignment = info.getVerticalAlignment();
                }
                if ( info.getFontStyle() != -1) {
                    // Keeps the table's font name and size, replacing only the style.
                    super.setFont(new Font(table.getFont().getName(), info.getFontStyle(), table.getFont().getSize()));
                }
                if ( info.getBackground() != null) {
                    backgroundColor = info.getBackground();
                }
                if ( info.getForeground() != null) {
                    foregroundColor = info.getForeground();
                }
            }
        }
        // These calls go to super so that the overridden setters below do not store per-cell
        // values as the new defaults.
        super.setHorizontalAlignment(horizontalAlignment);
        super.setVerticalAlignment(verticalAlignment);
        if (!isSelected || foregroundColor != defaultForegroundColor) {
            super.setForeground(foregroundColor);
        }
        
        // Colors are compared by reference. A selected cell keeps the selection background unless
        // the disabled color or a style color was chosen.
        if (!isSelected || backgroundColor != defaultBackgroundColor) {
            super.setBackground(backgroundColor);
        }
        return this;
    }

    /**
     * Intelligente Formattierung der Objekte. <br> Falls eine Collection
     * vorliegt, wird diese zuerst auseinandergenommen. <br> Fuer null wird
     * null geliefert, sonst eine String-Repraesentation.
     * @param value Objekt, welches formatiert werden sollte
     * @return Objekt als String mit √ºbergebener Formatierung
     */
    private Object format(Object value) {
        if (value == null) {
            return null;
        }
        // Collections are formatted element by element. For example, [1, null, 3] becomes "1, , 3"
        // when no formatter is set.
        if (value instanceof Collection) {
            return formatCollection((Collection) value);
        }
        return formatSingleObject(value);
    }

    /**
     * Formatiert alle Elemente und trennt sie mit ", ".
     */
    private String formatCollection(Collection<?> collectionToFormat) {
        Iterator<?> it = collectionToFormat.iterator();
        StringBuilder sb = new StringBuilder();
        while (it.hasNext()) {
            sb.append(formatSingleObject(it.next()));
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        return sb.toString();
    }

    private String formatSingleObject(Object objectToFormat) {
        if (objectToFormat == null) {
            return "";
        }
        if (getFormatter() == null) {
            return objectToFormat.toString();
        }
        return getFormatter().format(objectToFormat);
    }

    /**
     * @return Gibt den verwendeten Formatter zur√ºck
     */
    public Object2StringFormatter getFormatter() {
        return formatter;
    }

    /**
     * @param formatter Setzt den Formatter, der f√ºr die Typumwandlung verwendet werden soll
     */
    public void setFormatter(Object2StringFormatter formatter) {
        this.formatter = formatter;
    }

    public int getDefaultHorizontalAlignment() {
        return defaultHorizontalAlignment;
    }

    @Override
    public void setHorizontalAlignment(int horizontalAlignment) {
        // Setting the alignment also makes it the default for every cell without its own style.
        defaultHorizontalAlignment = horizontalAlignment;
        super.setHorizontalAlignment(horizontalAlignment);
    }

    public int getDefaultVerticalAlignment() {
        return defaultVerticalAlignment;
    }

    @Override
    public void setVerticalAlignment(int verticalAlignment) {
        this.defaultVerticalAlignment = verticalAlignment;
        super.setVerticalAlignment(verticalAlignment);
    }

    public Color getDefaultForegroundColor() {
        return defaultForegroundColor;
    }

    public void setDefaultForegroundColor(Color defaultForegroundColor) {
        this.defaultForegroundColor = defaultForegroundColor;
        this.setForeground(defaultForegroundColor);
    }

    public Color getDefaultBackgroundColor() {
        return defaultBackgroundColor;
    }

    public void setDefaultBackgroundColor(Color defaultBackgroundColor) {
        this.defaultBackgroundColor = defaultBackgroundColor;
        // Also applied at once, so the renderer uses it before the next cell is rendered.
        this.setBackground(defaultBackgroundColor);
    }

    /**
     * Revision-String
     */
    public static final String RCS_REVISION = "$Revision: 364765 $";
}
