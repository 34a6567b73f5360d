package DE.gardetro.jwammc.swing.ext;

import DE.gardetro.jwammc.core.meldung.MultiSelectionMeldung;
import DE.gardetro.jwammc.core.meldung.MultiSelectionProzessor;
import DE.gardetro.util.gui.Object2StringFormatter;
import DE.gardetro.util.meldung.Reaktion;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;

/**
 * Die Klasse <code>JMultiSelectionCellEditor</code> stellt einen CellEditor für MultiSelection dar. Der Editor besteht aus einem Label mit
 * Button. Der Button startet mit <code>openMeldung()</code> eine Multiselection Meldung. Im singleLinedMode wird als Label ein
 * <code>DefaultTableCellRenderer</code> verwendet.
 */
public class JMultiSelectionCellEditor extends AbstractCellEditor implements TableCellEditor {

  /**
   * Konstruktor.
   * 
   * @param items
   *          Liste der verfügbaren Objekte
   */
  public JMultiSelectionCellEditor(List items) {
    set(items);
  }

  /**
   * Liefert den Cell Editor.
   * 
   * @param table
   *          JTable
   * @param value
   *          Object
   * @param isSelected
   *          boolean
   * @param row
   *          int
   * @param column
   *          int
   * @return Component 
   */
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
    // Editing starts from the cell's current list, which is held as the selection until the dialog
    // returns a new one.
    setSelectedObjects((List) value);
    // A new panel is built on every call; its text is fixed here and is not refreshed after the
    // dialog closes.
    return new Editor((List) value, table, isSelected);
  }

  /**
   * Liefert die Liste der ausgewählten Objekte.
   * 
   * @return List List
   */
  public List getSelectedObjects() {
    return selectedObjects;
  }

  /**
   * Setzte die Liste der ausgewählten Objekte.
   * 
   * @param selectedObjects
   *          List
   */
  public void setSelectedObjects(List selectedObjects) {
    this.selectedObjects = selectedObjects;
  }

  /**
   * Liefert die Liste der verfügbaren Objekte.
   * 
   * @return List List
   */
  public List getVerfuegbareObjekte() {
    return verfuegbareObjekte;
  }

  /**
   * Setzte die Liste der verfügbaren Objekte.
   * 
   * @param verfügbareObjekte
   *          List
   */
  public void set(List verfügbareObjekte) {
    this.verfuegbareObjekte = verfügbareObjekte;
  }

  /**
   * Liefert die Liste der ausgewählten Objekte.
   * 
   * @return Object
   */
  public Object getCellEditorValue() {
    // If the dialog returned null, this is still the list the cell held when editing began.
    return getSelectedObjects();
  }

  /**
   * Panel als Editorkomponent für die JTable.
   */
  public class Editor extends JPanel {

    /**
     * Constructor.
     * 
     * @param items
     *          List
     * @param table
     *          JTable
     * @param isSelected
     *          boolean
     */
    public Editor(List items, JTable table, boolean isSelected) {
      super(new GridBagLayout());

      JLabel liste;
      if (isSingleLinedMode()) {
        // In single-line mode items are joined with ", " in a plain renderer label.
        liste = new DefaultTableCellRenderer(); // Label
        liste.setText(list2String(items));
      } else {
        // Otherwise each item goes on its own HTML line. A null list gives a label without text.
        liste = new JLabel(list2MultiLineString(items));
      }
      liste.setFont(table.getFont());

      JButton button = new JButton(new AbstractAction("...") {
        public void actionPerformed(ActionEvent e) {
          Editor.this.openMeldung();
        }
      });

      button.setMargin(new Insets(2, 2, 2, 2));
      button.setMaximumSize(new Dimension(21, 14));

      // The label takes all extra width (weightx 1.0), while the button keeps its own size at the
      // top right.
      add(liste, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(1, 1, 1, 1), 0, 0));
      add(button, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(1, 1, 1, 1), 0, 0));
      setBackground(table.getBackground());
      setForeground(table.getForeground());
      setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
    }

    public void openMeldung() {
      MultiSelectionMeldung meldung = new MultiSelectionMeldung(JMultiSelectionCellEditor.this.getVerfuegbareObjekte(), JMultiSelectionCellEditor.this
          .getSelectedObjects());

      Reaktion r = new Reaktion() {
        public void ausfuehren(Object o) {
          // A null result keeps the previous selection; editing is stopped either way, so the
          // table then reads getCellEditorValue.
          if (o != null) {
            JMultiSelectionCellEditor.this.setSelectedObjects((List) o);
          }
          JMultiSelectionCellEditor.this.fireEditingStopped();
        }
      };

      MultiSelectionProzessor prozessor = new MultiSelectionProzessor(meldung);
      prozessor.verarbeiteMeldung(r, null);
    }

    private String list2String(List<?> items) {
      if (items == null)
        return null;
      StringBuilder sb = new StringBuilder();
      Iterator<?> it = items.iterator();
      while (it.hasNext()) {
        // Null items become empty text; the optional formatter, if set, takes precedence over
        // toString.
        sb.append(format(it.next()));
        if (it.hasNext())
          sb.append(", ");
      }
      return sb.toString();
    }

    private String list2MultiLineString(List<?> items) {
      if (items == null) {
        return null;
      }

      String str = "<html>";

      for (int i = 0; i < items.size(); i++) {
        str = str.concat(format(items.get(i)));
        if (i < items.size() - 1) {
          // nicht bei letzen
          str = str.concat("<br>");
        }
      }
      str = str.concat("</html>");

      return str;
    }

    private String format(Object objectToFormat) {
      if (objectToFormat == null)
        return "";
      if (getFormatter() == null) {
        return objectToFormat.toString();
      } else {
        return getFormatter().format(objectToFormat);
      }

    }

  }

  /**
   * Liefert, ob sich der CellEditor im singleLinedMode befindet. (<code>true</code>)
   * 
   * @return boolean
   */
  private boolean isSingleLinedMode() {
    return this.singleLinedMode;
  }

  /**
   * Setzte, ob sich der CellEditor im singleLinedMode befinden soll.
   * 
   * @param singleLinedMode
   *          boolean
   */
  public void setSingleLinedMode(boolean singleLinedMode) {
    this.singleLinedMode = singleLinedMode;
  }

  private List verfuegbareObjekte;
  private List selectedObjects;
  private boolean singleLinedMode = false;

  public Object2StringFormatter getFormatter() {
    return formatter;
  }

  public void setFormatter(Object2StringFormatter formatter) {
    this.formatter = formatter;
  }

  private Object2StringFormatter formatter;
  
  public static final String RCS_REVISION = "$Revision: 200822 $";
}
