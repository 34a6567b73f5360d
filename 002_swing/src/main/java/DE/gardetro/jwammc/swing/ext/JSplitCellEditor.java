package DE.gardetro.jwammc.swing.ext;

import DE.gardetro.jwammc.core.interfaces.IConverter;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.LineBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellEditor;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Tabelleneditor, bei dem in jeder Zelle mehrere Textfelder angezeigt werden
 * diese werden mit einem Trenner getrennt
 *
 */
public class JSplitCellEditor implements TableCellEditor {

  /**
   * Listener f√ºr {@link TableCellEditor} registrieren
   * @param l
   */
  public void addCellEditorListener(CellEditorListener l) {
    getListenerList().add(CellEditorListener.class, l);
  }

  /**
   * Listen f√ºr {@link DocumentListener} registrieren, die dann auf alle Textfelder
   * aktiv sind
   * 
   * @param l
   */
  public void addDocumentListener(DocumentListener l) {
    for(JTextField textField : textfelder) {
      textField.getDocument().addDocumentListener(l);
    }
  }

  /**
   * Tabelleneditor abbrechen
   */
  public void cancelCellEditing() {
    fireEditingCanceled();
  }

  /**
   * Wert des Tabelleneditors ermitteln
   * @return Wert im Textfeld
   */
  public Object getCellEditorValue() {
    String value = getText();
    // Text the converter rejects becomes a null cell value.
    if (!getConverter().isValid(value)) {
      return null;
    }
    else {
      return getConverter().parse(value);
    }
  }

  /**
   * Pr√ºfen, ob der Editor den Wert ver√§ndern kann, im Fall des JSplitCellEditor
   * ist diese Methode immer true
   * @param anEvent
   * @return true
   */
  public boolean isCellEditable(final EventObject anEvent) {
    // Any event, including a single click, starts editing.
    return true;
  }

  public void setConverter(IConverter converter) {
    this.converter = converter;
  }

  /**
   * Listener vom Cell Editor entfernen
   * @param l
   */
  public void removeCellEditorListener(CellEditorListener l) {
    getListenerList().remove(CellEditorListener.class, l);
  }

  /**
   * Listener auf allen Textfeldern entfernen
   * @param l
   */
  public void removeDocumentListener(DocumentListener l) {
    for(JTextField textField : textfelder) {
      textField.getDocument().removeDocumentListener(l);
    }
  }

  /**
   * Zelle selektieren ist immer m√∂glich
   * @param anEvent
   * @return true
   */
  public boolean shouldSelectCell(EventObject anEvent) {
    return true;
  }

  /**
   * Editieren beenden und dem Jtable mitteilen, daﬂ der Editor fertig ist
   * @return false wenn der Inhalt nicht valid ist, sonst true
   */
  public boolean stopCellEditing() {
    // An invalid value keeps editing running; returning false tells the table to leave the editor
    // open.
    boolean valid = validate();
    if (valid) {
      fireEditingStopped();
    }
    return valid;
  }

  /**
   * EditingStopped an alle Listener gemeldet
   */
  private void fireEditingStopped() {
    // getListeners returns a fresh array, so a listener that removes itself during the call does
    // not disturb the loop.
    final CellEditorListener[] listeners = getListenerList().getListeners(CellEditorListener.class);
    final ChangeEvent changeEvent = new ChangeEvent(this);
    for(CellEditorListener listener : listeners) {
      listener.editingStopped(changeEvent);
    }
  }
  
  /**
   * EditingCanceled an alle Listener gemeldet
   */
  private void fireEditingCanceled() {
    final CellEditorListener[] listeners = getListenerList().getListeners(CellEditorListener.class);
    final ChangeEvent changeEvent = new ChangeEvent(this);
    for(CellEditorListener listener : listeners) {
      listener.editingCanceled(changeEvent);
    }
  }

  /** Initialisiert alles, alle Texfelder werden in ein Panel geschrieben
   * @param spaltenBreiten Breite der jeweiligen Spalten in Zeichen
   */
  private void initComponents(int[] spaltenBreiten) {
    panel = new SplitCellEditorPanel();
    panel.setBackground(Color.DARK_GRAY);
    panel.setBorder(new LineBorder(Color.BLACK, 1));
    panel.setFocusable(false);
    addTextFields(spaltenBreiten);
  }

  /** F√ºgt so viele Textfelder hinzu wie spaltenBreiten lang ist.
   * @param spaltenBreiten An der jeweiligen Position steht die Breite des Feldes in Zeichen
   */
  private void addTextFields(int[] spaltenBreiten) {
  	// Needs at least one width: with an empty array no field is created, yet several methods read
  	// field 0.
  	int i = 0;
    int gesamtbreite = 0; // Summe einer Zeile
    double weight = 0;
    for(int spaltenbreite : spaltenBreiten) {
     	gesamtbreite += spaltenbreite; 
    }
    for(int spaltenbreite : spaltenBreiten) {
      final JTextField textField = initTextfield(spaltenbreite, i);
      // Each field's weight is its share of the total width. For widths {2, 4}: 2/6 gives
      // 0.333..., and the last field takes 1 - 0.333... = 0.666..., so the weights always add up
      // to exactly 1.
      double currentWeight = 1d * spaltenbreite / gesamtbreite;
      if (i == spaltenBreiten.length - 1) { // Rundungsfehler beim letzten Feld ausgleichen
        currentWeight = 1d - weight; 
      }
      // The i++ in gridx runs before the Insets argument is built, so here i already counts this
      // field. Every field except the last gets a 1-pixel right inset, which lets the dark panel
      // background show as a divider.
      panel.add(textField, new GridBagConstraints(i++, // gridx
                                                  0, // gridy
                                                  1, // gridwidth
                                                  1, // gridheight
                                                  currentWeight, // weightx
                                                  1.0d, // weighty
                                                  GridBagConstraints.CENTER, // anchor 
                                                  GridBagConstraints.BOTH, // fill
                                                  new Insets(0, // oben
                                                             0, // links
                                                             0, // unten
                                                             (i < spaltenBreiten.length) ? 1 : 0), // rechts
                                                  0, // padx
                                                  0));// pady
      textfelder.add(textField);
      weight += currentWeight;
    }
  }

  /** Ein Textfeld mit allen Listenern wird erstellt.
   * @param spaltenbreite um die Spaltenbreite des {@link JTextField} zu setzen
   * @param nummer (z.B. zum Identifizeren welches Feld fokusiert ist)
   * @return Das {@link JTextField} mit allen listenern
   */
  private JTextField initTextfield(int spaltenbreite, int nummer) {
    final JTextField textField = new JTextField(spaltenbreite); 
    // A zero-width border means the gaps between fields come only from the layout insets.
    textField.setBorder(new LineBorder(Color.BLACK, 0));
    textField.setColumns(spaltenbreite);
    textField.addKeyListener(new TextFieldKeyAdapter(nummer));
    textField.addFocusListener(new TextFieldFocusAdapter(textField));
    ((AbstractDocument)textField.getDocument()).setDocumentFilter(new LengthFilter(spaltenbreite));
    return textField;
  }

  /** Taste wurde gedrÃ¼ckt,
   * bei Pfeiltasten, Tab und Shift+Tab wird das jeweilige Feld rechts/links fokusiert,
   * bei einem vollen Feld wird zum naechsten Feld gewechselt.
   * 
   * @param e das zu behandelnde Tastenereignis
   * @param nrTextfeld Nummer des fokusierten Feldes
   */
  private void keyPressed(KeyEvent e, int nrTextfeld) {
    JTextField aktTF = getComponents().get(nrTextfeld);
    JTextField nextTF = null;
    JTextField prevTF = null;
    if (nrTextfeld < (getComponents().size() - 1)) {
      nextTF = getComponents().get(nrTextfeld + 1);
    }
    if (nrTextfeld > 0) {
      prevTF = getComponents().get(nrTextfeld - 1);
    }
    int wert = e.getKeyCode();

    // Tab and Enter without Shift move forward. Shift+Enter falls through to the table branch
    // below.
    if (((wert == KeyEvent.VK_TAB) || (wert == KeyEvent.VK_ENTER)) && (!e.isShiftDown()) && (nextTF != null)) { // Tab (nicht Shift+Tab)
      nextTF.requestFocus();
      e.consume();
    }
    else if ((wert == KeyEvent.VK_TAB) && (e.isShiftDown()) && (prevTF != null)) { // Shift+Tab
      prevTF.requestFocus();
      e.consume();
    }
    else if (wert == KeyEvent.VK_RIGHT && nextTF != null && aktTF.getCaretPosition() == aktTF.getText().length()) {
      nextTF.requestFocus();
      e.consume();
    }
    else if (wert == KeyEvent.VK_LEFT && prevTF != null && aktTF.getCaretPosition() == 0) {
      prevTF.requestFocus();
      e.consume();
    }
    else if (e.getKeyChar() != KeyEvent.CHAR_UNDEFINED &&  // bei Zeichen
             wert != KeyEvent.VK_TAB &&
             wert != KeyEvent.VK_ENTER &&
             aktTF.getCaretPosition() == aktTF.getColumns() &&
             aktTF.getText().length() == aktTF.getColumns() &&
             nextTF != null) {
      // Reached on key release, so the typed character is already in the document. Once the field
      // holds as many characters as its column count and the caret is at the end, focus jumps to
      // the next field.
      nextTF.requestFocus();
      e.consume();
    }
    else if ((wert == KeyEvent.VK_TAB || wert == KeyEvent.VK_ENTER) && (myTable != null)) {
       // A Tab or Enter that cannot move within the editor is handed to the table, so the table's
       // own key handling applies. This covers forward from the last field, Shift+Tab in the
       // first, and Shift+Enter.
       myTable.dispatchEvent(e);
    }
  }

  /**
   * @return true, wenn der Inhalt der Textfelder valid ist
   */
  private boolean validate() {
    String value = getText();
    // An empty editor counts as valid and is not passed to the converter.
    boolean valid = ((value == null) || value.equals("") || getConverter().isValid(value));
    if (valid) {
      setForeground(Color.BLACK);
    }
    else {
      setForeground(Color.RED);
    }
    return valid;
  }

  /**
   * @return den Inhalt der einzelnen Felder als String zur√ºckgeben
   * wenn der Inhalt leer ist wird null zur√ºck gegeben
   */
  private String getText() {
    // Each field is followed by the separator. With three fields and "." this builds "a.b.c." and
    // cuts the last separator. If every field is empty the string is just "..." (3 * 1 characters)
    // and null is returned.
    String value = "";
    for(JTextField tf : getComponents()) {
      value += tf.getText() + trenner;
    }
    if (value.length() == getComponents().size() * trenner.length()) {
      return null;
    }
    else {
      value = value.substring(0, value.length() - trenner.length());
      return value;
    }
  }

  /**
   * Ermittelt aus dem String die einzelnen Inhalte der TextfeldText fuellt 
   * * die einzelnen Textfeldern
   * @param o Object welches gesetzt werden soll, der String ist durch den Trenner getrennt
   */
  private void setText(Object o) {
    if (o == null) {
      for(JTextField tf : getComponents()) {
        tf.setText("");
      }
    }
    else {
      // The separator is matched literally, not as a regex. String.split drops trailing empty
      // parts, so "12." fills only the first field. Fields without a part are cleared, and the
      // value must not have more parts than there are fields.
      String[] werte = o.toString().split(Pattern.quote(trenner));
      
      for (int i = 0; i < werte.length; i++) {
        getComponents().get(i).setText(werte[i]);
      }
      for (int i = werte.length; i < getComponents().size(); i++) {
        getComponents().get(i).setText("");
      }
    }
    validate();
    boolean hasAnyFocus = false;
    for(JTextField tf : getComponents()) {
      // Stops at the first focused field. The first field is focused only if none already has
      // focus.
      if (hasAnyFocus |= tf.hasFocus()) {
        break;
      }
    }
    if (!hasAnyFocus) {
      getComponents().get(0).requestFocus();
    }
  }

  /**
   * Farbe aller Komponenten setzen
   * @param color
   */
  private void setForeground(Color color) {
    for(JTextField tf : getComponents()) {
      tf.setForeground(color);
    }
  }
  
  /**
   * @return Liste aller Texfelder
   */
  private List<JTextField> getComponents() {
    return textfelder;
  }

  private EventListenerList getListenerList() {
    return listenerList;
  }

  private IConverter getConverter() {
    return converter;
  }

  private JPanel panel;
  private IConverter converter;
  private final String trenner;
  private final EventListenerList listenerList = new EventListenerList();
  private JTable myTable;
  private final List<JTextField> textfelder = new ArrayList<JTextField>();
  
  /**
   * Konstruktor
   * @param converter
   * @param spaltenBreiten Breiten der Spalten in Anzahl Zeichen
   * @param trenner der Substring zwischen den Texten
   */
  public JSplitCellEditor(IConverter converter, int[] spaltenBreiten, String trenner) {
    // The separator must not be null, because getText and setText use its length and content.
    this.trenner = trenner;
    this.converter = converter;
    initComponents(spaltenBreiten);
  }

  public JComponent getTableCellEditorComponent(JTable table, Object value,
      boolean isSelected, int row, int column) {
    // Kept so that Tab and Enter can be forwarded to this table.
    myTable = table;
    setText(value);
    getComponents().get(0).requestFocus();
    return panel;
  }
  
  /** Panel, welches der {@link JSplitCellEditor} nutzt um die einzelnen
   * Texfelder (z.B. f√ºr Monat f√ºr Jahr) zu am Zellentyp zu platzieren 
   */
  class SplitCellEditorPanel extends JPanel {
    
    public SplitCellEditorPanel() {
      super(new GridBagLayout());
    }

    /**
     * Verarbeitet die eingegebene {@link KeyStroke} und tr√§gt den Wert
     * des eingegebenen Zeichens im ersten Feld ein, falls noch kein Textfeld
     * den Fokus hat
     * 
     * @see
     * javax.swing.JComponent#processKeyBinding(javax.swing.KeyStroke, java.awt.event.KeyEvent, int, boolean)
     */
    protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
      // When a typed key starts editing, none of the fields has focus yet. The character then
      // becomes the entire text of the first field, and returning true marks the key as handled.
      final boolean retVal = super.processKeyBinding(ks, e, condition, pressed);
      if (!e.isConsumed() && e.getKeyChar() != KeyEvent.CHAR_UNDEFINED && pressed) { // Zeichen noch nicht behandelt
               
        boolean hasAnyFocus = false;
        for(JTextField tf : JSplitCellEditor.this.getComponents()) {
          if (hasAnyFocus |= tf.hasFocus()) {
            break;
          }
        }
        if (!hasAnyFocus) {
          final JTextField tf = JSplitCellEditor.this.getComponents().get(0);
          tf.requestFocus();
          tf.setText(String.valueOf(e.getKeyChar())); 
          return true;
        }
      }
      return retVal;
    }
    
    /**
     * Gibt den Focus an das erste Textfeld
     * @see
     * java.awt.Component#requestFocus()
     */
    public void requestFocus() {
      // The panel itself is not focusable, so focus requests go to the first field.
      JSplitCellEditor.this.getComponents().get(0).requestFocus();
    }
  }
  
  private class TextFieldKeyAdapter extends KeyAdapter {

    final int textfeldnummer;

    /**
     * Pr√ºft die Bewegung, ob sich der aktuelle Focus √§ndert
     *
     * @param nummer Nummer des fokusierten Feldes
     */
    public TextFieldKeyAdapter(int nummer) {
      this.textfeldnummer = nummer;
    }

    @Override
    public void keyPressed(KeyEvent e) {
      // Tab and Enter are handled when pressed. All other keys are handled only on release, after
      // the document and caret already reflect the key.
      if (e.getKeyCode() == KeyEvent.VK_TAB || e.getKeyCode() == KeyEvent.VK_ENTER) {
        JSplitCellEditor.this.keyPressed(e, this.textfeldnummer);
      }
    }

    @Override
    public void keyReleased(KeyEvent e) {
      if (e.getKeyCode() != KeyEvent.VK_TAB && e.getKeyCode() != KeyEvent.VK_ENTER) {
        JSplitCellEditor.this.keyPressed(e, this.textfeldnummer);
      }
      // Validates after every key, so the text turns red or black while typing.
      validate();
    }
  }
  
  /**
   * Hilfsklasse f√ºr die {@link FocusListener} der im {@link JSplitCellEditor} enthaltenen {@link JTextField}.  
   * 
   */
  class TextFieldFocusAdapter extends FocusAdapter {
    private final JTextField textField;

    /**
     * @param textField Texfeld welches der {@link FocusListener} √ºberwacht
     */
    public TextFieldFocusAdapter(final JTextField textField) {
      this.textField = textField;
    }

    @Override
    public void focusGained(FocusEvent e) {
      // Selecting everything on focus lets the next typed character replace the whole text, which
      // the length filter then allows.
      textField.selectAll();
    }
  }
  
  private class LengthFilter extends DocumentFilter {
    private int     max;

    public LengthFilter(int maxLength) {
      max = maxLength;
    }

    /**
     * Replacement is all or nothing and never truncated. With max 2 and "1" in the field, pasting
     * "234" gives 1 + 3 - 0 = 4 > 2, so nothing is inserted.
     */
    public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attr) throws BadLocationException {
      if ((fb.getDocument().getLength() + text.length()) - length <= max){
        fb.replace(offset, length, text, attr);
      }
    }
  }

  /**
   * Revision-String
   */
  public static final String RCS_REVISION = "$Revision: 404238 $";

}
