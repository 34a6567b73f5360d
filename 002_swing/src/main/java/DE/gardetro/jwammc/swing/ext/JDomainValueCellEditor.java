package DE.gardetro.jwammc.swing.ext;

import DE.gardetro.jwam.gui.swingpf.TableSorter;
import DE.gardetro.jwammc.core.interfaces.IConverter;
import DE.gardetro.jwammc.swing.wrapper.FilteredTableModel;

import de.jwam.lang.domainvalue.DomainValue;

import java.awt.Color;
import java.util.EventObject;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

import org.apache.log4j.Logger;

/**
 * A cell editor for DomainValues.
 */
public class JDomainValueCellEditor implements TableCellEditor {
  /**
   * One text field serves every edit. Its document listener is added once in the constructor and
   * kept for the editor's lifetime.
   */
  private JTextField editorComponent;
  private IConverter converter;
  /**
   * Guards addDocumentListener against registering the validating listener more than once.
   */
  private boolean documentListenerAdded = false;
  private final EventListenerList listenerList = new EventListenerList();

  public static final String RCS_REVISION = "$Revision: 446162 $";

  /**
   * Constructor.
   *
   * @param conv
   *          IConverter
   */
  public JDomainValueCellEditor(IConverter conv) {
    this.initEditorComponent(conv);
  }

  /**
   * {@inheritDoc}
   */
  public JComponent getTableCellEditorComponent(final JTable table, final Object value, boolean isSelected, int row, int column) {
    // setText fires document events, so colour and validation are refreshed for each new cell. A
    // null text empties the field.
    this.getEditorComponent().setText(this.ermittleTextFuerAnzeige(value, table));

    return this.getEditorComponent();
  }

  /**
   * {@inheritDoc}
   */
  public void addCellEditorListener(CellEditorListener l) {
    this.getListenerList().add(CellEditorListener.class, l);
  }

  /**
   * {@inheritDoc}
   */
  public void cancelCellEditing() {
    this.fireEditingCanceled();
  }

  /**
   * {@inheritDoc}
   */
  public Object getCellEditorValue() {
    Object returnValue = null;
    String textValue = this.getEditorComponent().getText();
    // Text the converter rejects yields null instead of a parsed value.
    if ((textValue != null) && (this.getConverter().isValid(textValue))) {
      returnValue = this.getConverter().parse(textValue);
    }
    return returnValue;
  }

  /**
   * {@inheritDoc}
   */
  public boolean isCellEditable(EventObject anEvent) {
    // Any event starts editing, with no click count or event type checked.
    return true;
  }

  /**
   * {@inheritDoc}
   */
  public void removeCellEditorListener(CellEditorListener l) {
    this.getListenerList().remove(CellEditorListener.class, l);
  }

  /**
   * {@inheritDoc}
   */
  public boolean shouldSelectCell(EventObject anEvent) {
    return true;
  }

  /**
   * {@inheritDoc}
   */
  public boolean stopCellEditing() {
    // Invalid text refuses the stop, so the cell stays in edit mode with red text. Empty text
    // always passes here; the value then depends on whether the converter accepts "".
    boolean returnValue = this.validate();

    if (returnValue) {
      this.fireEditingStopped();
    }

    return returnValue;
  }

  /**
   * Setter for converter Use this method when you want to use spezial format and parsing.
   *
   * @param someConverter
   *          myConverter
   */
  public void setConverter(IConverter someConverter) {
    this.converter = someConverter;
  }

  /**
   * Send ChangeEvent to all listener.
   */
  private void fireEditingStopped() {
    // getListeners returns a fresh array, so a listener removing itself during notification does
    // not disturb the loop.
    CellEditorListener[] listeners = this.getListenerList().getListeners(CellEditorListener.class);
    ChangeEvent changeEvent = new ChangeEvent(this);
    for (CellEditorListener listener : listeners) {
      listener.editingStopped(changeEvent);
    }
  }

  /**
   * Send ChangeEvent to all listener.
   */
  private void fireEditingCanceled() {
    CellEditorListener[] listeners = this.getListenerList().getListeners(CellEditorListener.class);
    ChangeEvent changeEvent = new ChangeEvent(this);
    for (CellEditorListener listener : listeners) {
      listener.editingCanceled(changeEvent);
    }
  }

  /**
   * Add a DocumentListener if not already added.
   */
  private void addDocumentListener() {
    if (!this.isDocumentListenerAdded()) {
      this.getEditorComponent().getDocument().addDocumentListener(new JDomainValueCellEditorDocumentListener());
      this.setDocumentListenerAdded(true);
    }
  }

  /**
   * Validiere den edit-Wert.
   *
   * @return Ist die Eingabe ok?
   */
  private boolean validate() {
    boolean returnValue = this.isValid(this.getEditorComponent().getText());

    if (returnValue) {
      this.getEditorComponent().setForeground(Color.BLACK);
    } else {
      this.getEditorComponent().setForeground(Color.RED);
    }

    return returnValue;
  }

  /**
   * Ist txt ein gültiger DomainValue? Ein leerer String gilt als gültig.
   *
   * @param txt
   *          Eingabe
   * @return ist die Eingabe ein gültiger DomainValue? Diese Frage ist für ein
   *         leeres Eingabefeld immer true.
   */
  private boolean isValid(final String txt) {
    // Null and empty text are accepted before the converter is asked, so clearing a field is
    // always allowed.
    return (txt == null) || (txt.equals("")) || (this.getConverter().isValid(txt));
  }

  /**
   * Initialisiere alle Member und fuege einen Documentlistener hinzu.
   *
   * @param conv
   *          Konverter fuer die Interne in die Externe Darstellung und
   *          umgekehrt.
   */
  private void initEditorComponent(final IConverter conv) {
    // Create Member
    this.editorComponent = new JTextField("");
    // setConverter can replace this later. Validation, parsing and formatting always use the
    // current converter.
    this.converter = conv;

    // add Listener
    this.addDocumentListener();
  }

  /**
   * Ermittle den Text der Anzeige.
   *
   * @param aValue
   *          Object
   * @param table
   *          JTable
   * @return der anzuzeigende Text
   */
  private String ermittleTextFuerAnzeige(Object aValue, JTable table) {
    String returnValue = null;

    if (aValue != null) {
      // Values that are not DomainValues are shown via toString with a warning. The model is
      // looked up only for the log message, and only for a JListTable; otherwise the name is
      // blank.
      if (!(aValue instanceof DomainValue)) {
        TableModel model = null;
        if (table instanceof JListTable) {
          if (((JListTable) table).isFiltering()) {
            // When filtering, the table's model is expected to be a FilteredTableModel wrapping a
            // TableSorter; otherwise a TableSorter directly. The casts rely on this.
            model = ((TableSorter)((FilteredTableModel) table.getModel()).getWrappedModel()).getTableModel();
          } else {
            model = ((TableSorter) table.getModel()).getTableModel();
          }
        }
        Logger.getLogger(this.getClass().getName()).warn(
            "Fehlerhafte TableModel Implementierung in " + ((model != null) ? model.getClass().getName() : "") + "! DomainValue erwartet und " + aValue.getClass().getName() + " erhalten.");
        returnValue = aValue.toString();
      } else {
        Object obj = this.converter.format(aValue);
        // A null from format leaves the field empty.
        returnValue = (obj != null) ? obj.toString() : null;
      }
    }

    return returnValue;
  }

  /**
   * Getter for editorComponent.
   *
   * @return JTextField
   */
  private JTextField getEditorComponent() {
    return this.editorComponent;
  }

  /**
   * Liefert die EventListenerList fuer dieses Feld.
   *
   * @return die EventListenerList
   */
  private EventListenerList getListenerList() {
    return this.listenerList;
  }

  /**
   * Getter for converter.
   *
   * @return IConverter
   */
  private IConverter getConverter() {
    return this.converter;
  }

  /**
   * Getter for documentListenerAdded.
   *
   * @return boolean
   */
  private boolean isDocumentListenerAdded() {
    return this.documentListenerAdded;
  }

  /**
   * Setter for documentListenerAdded.
   *
   * @param aDocumentListenerAdded
   *          boolean
   */
  private void setDocumentListenerAdded(boolean aDocumentListenerAdded) {
    this.documentListenerAdded = aDocumentListenerAdded;
  }

  /**
   * A DocumentListener that validates the input on every change.
   */
  private class JDomainValueCellEditorDocumentListener implements DocumentListener {

    /**
     * {@inheritDoc}
     */
    public void changedUpdate(DocumentEvent e) {
      // Every document change revalidates, so the text colour follows typing immediately.
      JDomainValueCellEditor.this.validate();
    }

    /**
     * {@inheritDoc}
     */
    public void insertUpdate(DocumentEvent e) {
      JDomainValueCellEditor.this.validate();
    }

    /**
     * {@inheritDoc}
     */
    public void removeUpdate(DocumentEvent e) {
      JDomainValueCellEditor.this.validate();
    }
  }
}
