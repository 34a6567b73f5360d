package DE.gardetro.jwammc.swing.ext;

import DE.gardetro.jwammc.core.interfaces.IConverter;
import DE.gardetro.jwammc.swing.wrapper.JCellEditorCallback;

import java.awt.Color;
import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class JPfComponentCellEditor<VALUE, PRESENTATION> extends AbstractCellEditor implements TableCellEditor {

  /**
   * liefert den konvertierten Wert, oder null, falls die Eingabe ungueltig ist.
   *
   * @return Object
   */
  public VALUE getCellEditorValue() {
    // The callback supplies the presentation form, and only a valid input is converted. Empty
    // input (null or "") counts as valid and is passed to parse unchanged; without a converter it
    // gives null.
    PRESENTATION value = (PRESENTATION) callback.getCellEditorValue();
    return (isValid(value) && converter != null) ? converter.parse(value):null;
  }

  /**
   * Liefert die Editorkomponente vom Callback und merkt sie sich.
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
    // The component is kept so that validate can recolor it. It is only set once the table has
    // requested an editor.
    editorComponent = callback.getTableCellEditorComponent(value, isSelected, row, column);
    return editorComponent;
  }

  public boolean stopCellEditing() {
    // Editieren nur bei gueltiger Eingabe beenden
    boolean valid = validate();
    if (valid) {
      fireEditingStopped();
    }
    return valid;
  }

  /**
   * Validiert die Eingabe und faerbt die Editorkomponente entsprechend (schwarz/rot).
   *
   * @return boolean
   */
  private boolean validate() {
    boolean valid = isValid((PRESENTATION) callback.getCellEditorValue());

    if (valid) {
      getEditorComponent().setForeground(Color.BLACK);
    } else {
      getEditorComponent().setForeground(Color.RED);
    }

    return valid;
  }

  private boolean isValid(PRESENTATION value) {
    // Without a converter, only empty input counts as valid.
    return value == null ||
    value.equals("") ||
    (getConverter() != null && getConverter().isValid(value));
  }

  public Component getEditorComponent() {
    return editorComponent;
  }

  public JPfComponentCellEditor(JCellEditorCallback callback, IConverter<VALUE, PRESENTATION> converter) {
    super();
    this.callback = callback;
    this.converter = converter;
  }
  
  public IConverter<VALUE, PRESENTATION> getConverter() {
    return converter;
  }
  
  /**
   * A new converter applies from the next validation or getCellEditorValue onwards.
   */
  public void setConverter(IConverter<VALUE, PRESENTATION> converter) {
    this.converter = converter;
  }
  
  private Component editorComponent;
  private IConverter<VALUE, PRESENTATION> converter;
  private final JCellEditorCallback callback;
  private static final long serialVersionUID = 1L;
  public static final String RCS_REVISION = "$Revision: 334392 $";
}
