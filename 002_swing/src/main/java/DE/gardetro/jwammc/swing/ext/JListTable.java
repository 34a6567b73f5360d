package DE.gardetro.jwammc.swing.ext;

import DE.gardetro.jwam.gui.interaction.HasToolTips;
import DE.gardetro.jwam.gui.interaction.TraverseCellEvent;
import DE.gardetro.jwam.gui.interfaces.TraverseCellListener;
import DE.gardetro.jwam.gui.swingpf.JTableData;
import DE.gardetro.jwam.gui.swingpf.ListTableModel;
import DE.gardetro.jwammc.core.pf.PfListTable;
import DE.gardetro.jwammc.swing.wrapper.FilteredTableModel;

import de.jwam.lang.contract.Contract;

import java.awt.AWTKeyStroke;
import java.awt.Component;
import java.awt.DefaultKeyboardFocusManager;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Hashtable;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 *  Erweiterung der Klasse {@link javax.swing.JTable}. Das Model muss {@link DE.gardetro.jwam.gui.swingpf.ListTableModel}
 *  implementieren. Die Tabelle unterstuetzt:
 *  <ul>
 *    <li> Bewegung zur naechsten Zelle ueber Tab, Shift-Tab, Pfeil hoch/runter und optional Enter,
 *         innerhalb der Zeile oder ueber die Zeilen hinweg.</li>
 *    <li> Eine Filterzeile (erste Zeile), falls das Model ein <code>FilteredTableModel</code> ist.</li>
 *    <li> Property-Change-Events fuer Zeilenhoehe und Breite des Zeilenkopfes.</li>
 *  </ul>
 *<p>
 *  Die Bewegung zur naechsten Zelle kann ueber die mit <i>addTraverseCellListener(TraverseCellListener)</i>
 *  angemeldeten Listener beeinflusst werden; konsumiert ein Listener den Event, wird die Selektion nicht veraendert.
 */
public class JListTable extends JTable {

  /**
   * Keys are bound on this table's own focused input map: Tab, Shift-Tab and Up/Down move between
   * cells, and Enter starts out as an action key rather than a traversal key.
   */
  public JListTable() {
    useDefaultTraversalKeysOnComponent(this);
    setEnterAsTraversalKey(false);
  }

  /**
   *  Setzt das Model. Es muss <code>ListTableModel</code> implementieren.
   */
  @Override
  public void setModel(TableModel dataModel) {
    // Precondition: the model must implement ListTableModel, because getListTableModel casts
    // without checking. JTable's constructor also passes the default model through here, so
    // createDefaultDataModel must satisfy this too.
    Contract.require(dataModel instanceof ListTableModel, "table model implementiert " + ListTableModel.class.getName());
    super.setModel(dataModel);
  }

  /**
   *  Liefert immer <code>false</code>.
   *
   * @return
   *      Liefert immer <code>false</code>.
   */
  public boolean isEditable() {
    return false;
  }
  
  public boolean isFiltering() {
    // Only in filtering mode does row 0 count as the filter row; see isFilterRow.
    return getModel() instanceof FilteredTableModel;
  }

  /**
   *  Fuegt den Index zur Selektion hinzu.
   *
   * @param selectedIndex
   *    selektierte Index
   */
  public void addSelection(int selectedIndex) {
    // Extends the existing row selection instead of replacing it, then scrolls the new row into
    // view in the currently selected column.
    getSelectionModel().addSelectionInterval(selectedIndex, selectedIndex);
    scrollRectToVisible(getCellRect(selectedIndex, getSelectedColumn(), false));
  }

  /**
   *  Satz des selektierte Index.
   *
   * @param selectedIndex
   *    selektierte Index
   */
  public void setSelectedRow(int selectedIndex) {
    // Replaces any previous row selection with this single row.
    getSelectionModel().setSelectionInterval(selectedIndex, selectedIndex);
    scrollRectToVisible(getCellRect(getSelectedRow(), getSelectedColumn(), false));
  }

  /**
   *  Satz des selektierte Index.
   *
   * @param selectedIndex
   *    selektierte Index
   */
  public void setSelectedColumn(int selectedIndex) {
    getColumnModel().getSelectionModel().setSelectionInterval(selectedIndex, selectedIndex);
    scrollRectToVisible(getCellRect(getSelectedRow(), getSelectedColumn(), false));
  }

  /**
   *  Fuegt einen Listener fuer den Event <i>Focus auf naechste Zelle</i> hinzu.
   *
   * @param l
   *    zu verarbeitende Listener des Typs <i>TraverseCellEvent</i>
   */
  public void addTraverseCellListener(TraverseCellListener l) {
    // Uses the listener list inherited from JComponent, keyed by listener type, so traverse and
    // action listeners are kept apart.
    listenerList.add(TraverseCellListener.class, l);
  }

  public void addActionListener(ActionListener l) {
    listenerList.add(ActionListener.class, l);
  }

  public void removeActionListener(ActionListener l) {
    listenerList.remove(ActionListener.class, l);
  }

  /**
   *  Liefert die Liste aller Renderder
   *
   * @return
   *    Liste aller Renderder
   */
  public Hashtable getDefaultRenderersByColumnClass() {
    // Returns JTable's own map rather than a copy, so changes to it take effect on this table
    // directly.
    return defaultRenderersByColumnClass;
  }

  /**
   *  Liefert die Default-Editoren je Spaltenklasse.
   *
   * @return Default Map Editoren
   */
  public Hashtable getDefaultEditorsByColumnClass() {
    return defaultEditorsByColumnClass;
  }

  /**
   * Returns the cell renderer that is used to render the row header.
   *
   * @return renderer for the rowHeader.
   *
   * @see #setRowHeaderRenderer
   */
  public TableCellRenderer getRowHeaderRenderer() {
    return rowHeaderCellRenderer;
  }

  /**
   * Sets the cell renderer that is used to render the row header.
   *
   * @param rowHeaderCellRenderer renderer for the rowHeader
   *
   * @see #getRowHeaderRenderer
   */
  public void setRowHeaderRenderer(TableCellRenderer rowHeaderCellRenderer) {
    this.rowHeaderCellRenderer = rowHeaderCellRenderer;
  }

  /**
   *  Setzt den Fokus auf die naechste Zelle der selektierten Spalte und Zeile, in Abhaengigkeit vom uebergebenen
   *  Event.
   *
   * @param e
   *    Event fuer <i>Focus auf naechste Zelle</i>
   */
  protected void setFocusOnNextCell(TraverseCellEvent e) {
    // Throughout this class a Point holds x = column and y = row.
    Point now = new Point(getSelectedColumn(), getSelectedRow());
    Point next = findNextCell(e, getSelectedColumn(), getSelectedRow(), false);
    // The event carries both the current and the target cell, so listeners can inspect the move
    // before the selection changes.
    e.setCurrentRow(now.y);
    e.setCurrentColumn(now.x);
    e.setNextRow(next.y);
    e.setNextColumn(next.x);

    // Listeners run before the selection moves, and consuming the event keeps the current cell.
    // While the filter row is selected no listener is called, so the move cannot be vetoed then.
    fireTraverseCellEvent(e);

    if (e.isConsumed()) {
      return;
    }

    setSelectedRow(e.getNextRow());
    setSelectedColumn(e.getNextColumn());
  }

  /**
   *  Suchen der naechsten Zelle fuer die uebergebene Spalte und Zeile, sowie dem <i>TraverseType</i>.
   *
   * @param e
   *    Event fuer <i>Focus auf naechste Zelle</i>. Wichtig ist der <i>TraverseType</i>.
   * @param selColumn
   *    aktuelle Spalte, die als Ausgangsspalte verwendet wird.
   * @param currentRow
   *    aktuelle Zeile, die als Ausgangszeile verwendet wird.
   * @param mustBeEditable
   *    Nur nach editierbare Zelle gesucht, oder nicht.
   * @return
   *    naechste Zelle (x = Spalte, y = Zeile), bei unbekanntem Typ (-1, -1)
   */
  protected Point findNextCell(TraverseCellEvent e, int selColumn, int currentRow, boolean mustBeEditable) {
    // The type codes 2 to 5 match those bound in useDefaultTraversalKeysOnComponent and
    // setEnterAsTraversalKey. Any other code leaves (-1, -1).
    Point next = new Point(-1, -1);

    switch (e.getTraverseType()) {
      case 2: // nach oben
        next = getNextFocusableCellUpwards(currentRow, selColumn, mustBeEditable);
        break;
      case 3: // nach unten
        next = getNextFocusableCellDownwards(currentRow, selColumn, mustBeEditable);
        break;
      case 4: // von rechts nach links
        next = getNextFocusableCellRightToLeft(currentRow, selColumn, mustBeEditable);
        break;
      case 5: // von links nach rechts
        next = getNextFocusableCellLeftToRight(currentRow, selColumn, mustBeEditable);
        break;
    }

    return next;
  }

  /**
   * Feuert einen TraverseCellEvent, sofern nicht die Filterzeile selektiert ist.
   * @param event Der zufeurende TraverseCellEvent
   */
  protected void fireTraverseCellEvent(TraverseCellEvent event) {
    if (isFilterRowSelected())
      return;
    
    TraverseCellListener[] listeners = listenerList.getListeners(TraverseCellListener.class);
    for (TraverseCellListener myListener : listeners) {
      myListener.traverseCell(event);
    }
  }

  /**
   * Feuert einen ActionEvent, sofern nicht die Filterzeile selektiert ist.
   * @param event Der zufeurende ActionEvent
   */
  protected void fireActionPerformed(ActionEvent event) {
    if (isFilterRowSelected())
      return;
    
    ActionListener[] listeners = listenerList.getListeners(ActionListener.class);
    for (ActionListener myListener : listeners) {
      myListener.actionPerformed(event);
    }
  }


  /**
   *  Liefert die naechste Zelle von links nach rechts, oben nach unten; am Ende wird oben links fortgesetzt.
   *
   * @param row
   *    aktuelle Zeile, die als Ausgangszeile verwendet wird.
   * @param column
   *    aktuelle Spalte, die als Ausgangsspalte verwendet wird.
   * @param mustBeEditable
   *    Nur nach editierbare Zelle gesucht, oder nicht.
   * @return
   *    naechste Zelle, oder die Ausgangszelle, falls keine gefunden wurde.
   */
  private Point getNextFocusableCellLeftToRight(int row, int column, boolean mustBeEditable) {
    int columnCount = getColumnCount();
    int rowCount = getRowCount();

    // naechste Spalte in der gleichen Zeile
    int c = column + 1;

    // vom Ausgangspunkt ----> solange, bis Ende der Zelle erreicht
    for (int r = row; r < rowCount; r++) {
      // First pass scans row-major from the cell after the start to the end of the table. Example
      // with 3x3 cells, starting at row 1, column 2: row 1 has no further column, so the result is
      // row 2, column 0.
      for (; c < columnCount; c++) {
        if ((!mustBeEditable) || isCellEditable(r, c)) {
          return new Point(c, r);
        }
      }

      // naechste Zeile, Spalte von links nach rechts
      c = 0;
    }

    // von links nach rechts bis zum Ausgangspunkt
    for (int r = 0; r <= row; r++)
      for (c = 0; (c < columnCount) && ((r < row) || (c < column)); c++) {
        // Wrap-around pass from the top-left corner; the condition stops just before the start
        // cell, so the start cell itself is never returned from here.
        if ((!mustBeEditable) || isCellEditable(r, c)) {
          return new Point(c, r);
        }
      }

    // Reached when no other cell qualifies (a single cell, or no editable cell when mustBeEditable
    // is set); the selection then stays where it was.
    return new Point(column, row);
  }

  private Point getNextFocusableCellDownwards(int row, int column, boolean mustBeEditable) {
    int columnCount = getColumnCount();
    int rowCount = getRowCount();

    // naechste Zeile in der gleichen Spalte
    int r = row + 1;

    // vom Ausgangspunkt nach unten, rechts ...,
    // solange, bis zum Ende der Zelle erreicht
    for (int c = column; c < columnCount; c++) {
      // Column-major scan: down the start column, then from the top of each following column.
      // Example with 3 rows, starting at row 2, column 0: the result is row 0, column 1.
      for (; r < rowCount; r++) {
        if ((!mustBeEditable) || isCellEditable(r, c)) {
          return new Point(c, r);
        }
      }

      r = 0;
    }

    // Wrap-around pass from column 0 up to the start column, stopping just before the start cell.
    for (int c = 0; c <= column; c++) {
      for (r = 0; (r < rowCount) && ((r < row) || (c < column)); r++) {
        if ((!mustBeEditable) || isCellEditable(r, c)) {
          return new Point(c, r);
        }
      }
    }

    return new Point(column, row);
  }

  private Point getNextFocusableCellUpwards(int row, int column, boolean mustBeEditable) {
    int columnCount = getColumnCount();
    int rowCount = getRowCount();

    // naechste Zeile in der gleichen Spalte
    int r = row - 1;

    // vom Ausgangspunkt nach oben, links ...,
    // solange, bis oben-links erreicht wird
    for (int c = column; c > -1; c--) {
      // Reverse column-major scan: up the start column, then from the bottom of each previous
      // column.
      for (; r > -1; r--) {
        if ((!mustBeEditable) || isCellEditable(r, c)) {
          return new Point(c, r);
        }
      }

      r = rowCount - 1;
    }

    // Wrap-around pass from the last column back to the start column, stopping just after the
    // start cell in scan order.
    for (int c = columnCount - 1; c >= column; c--) {
      for (r = rowCount - 1; (r > -1) && ((r > row) || (c > column)); r--) {
        if ((!mustBeEditable) || isCellEditable(r, c)) {
          return new Point(c, r);
        }
      }
    }

    return new Point(column, row);
  }

  private Point getNextFocusableCellRightToLeft(int row, int column, boolean mustBeEditable) {
    int columnCount = getColumnCount();
    int rowCount = getRowCount();

    // naechste Spalte in der gleichen Zeile
    int c = column - 1;

    // vom Ausgangspunkt <---- solange, bis Zeilenanfang erreicht
    for (int r = row; r > -1; r--) {
      // Reverse row-major scan: left along the start row, then from the right end of each row
      // above.
      for (; c > -1; c--) {
        if ((!mustBeEditable) || isCellEditable(r, c)) {
          return new Point(c, r);
        }
      }

      // naechste Zeile, ab column von rechts nach links
      c = columnCount - 1;
    }

    // von rechts nach links bis zum Ausgangspunkt
    for (int r = rowCount - 1; r >= row; r--) {
      // Wrap-around pass from the bottom-right corner back up to the start row, stopping just
      // after the start cell in scan order.
      for (c = columnCount - 1; (c > -1) && ((r > row) || (c > column)); c--) {
        if ((!mustBeEditable) || isCellEditable(r, c)) {
          return new Point(c, r);
        }
      }
    }

    return new Point(column, row);
  }

  /**
   * Belegt die Standard-Fokustasten (vorwaerts/rueckwaerts) sowie Pfeil runter/hoch der Komponente
   * mit der Bewegung zur naechsten Zelle.
   * @param comp Komponente, deren Tastenbelegung gesetzt wird
   */
  protected void useDefaultTraversalKeysOnComponent(JComponent comp) {
    // A fresh manager is used only to read the default traversal key sets, so the keys bound here
    // do not depend on what the current focus manager has configured.
    KeyboardFocusManager mgr = new DefaultKeyboardFocusManager();

    for (AWTKeyStroke keyStroke : mgr.getDefaultFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS)) {
      // Codes: 5 forward, 4 backward, 3 down, 2 up; findNextCell switches on the same values.
      putTraverseActionOnKeyStroke(comp, keyStroke, 5);
    }

    for (AWTKeyStroke keyStroke : mgr.getDefaultFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS)) {
      putTraverseActionOnKeyStroke(comp, keyStroke, 4);
    }

    // Plain arrow keys without modifiers, acting on key press.
    putTraverseActionOnKeyStroke(comp, AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_DOWN, 0, false), 3);
    putTraverseActionOnKeyStroke(comp, AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_UP, 0, false), 2);
  }

  /**
   * Liefert das Model als <code>ListTableModel</code>.
   */
  protected final ListTableModel getListTableModel() {
    return (ListTableModel) getModel();
  }

  /**
   * Liefert ein leeres Default-Model.
   */
  @Override
  protected TableModel createDefaultDataModel() {
    return new DefaultListTableModel();
  }

  /**
   * Belegt den Tastendruck mit der Bewegung zur naechsten Zelle in der angegebenen Richtung.
   */
  private void putTraverseActionOnKeyStroke(JComponent comp, final AWTKeyStroke keyStroke,
      final int traverseType) {
    // The keystroke's string form serves as the action-map key and is also parsed back into a
    // KeyStroke for the input map.
    String key = keyStroke.toString();

    // Clears any earlier binding for the same key first, so calling this again replaces the
    // binding.
    removeKeyStrokeAction(comp, key);
    comp.getInputMap().put(KeyStroke.getKeyStroke(key), key);

    comp.getActionMap().put(key,
        new AbstractAction() {
      public void actionPerformed(ActionEvent e) {
        // A new event is created for every key press and carries the keystroke that triggered it.
        setFocusOnNextCell(new TraverseCellEvent(e, traverseType, keyStroke));
      }
    });
  }

  /**
   * Entfernt die Belegung des Tastendrucks.
   */
  private void removeKeyStrokeAction(JComponent comp, String key) {
    comp.getInputMap().remove(KeyStroke.getKeyStroke(key));
    comp.getActionMap().remove(key);
  }

  /**
   * Belegt Enter und Shift-Enter mit der Bewegung zur naechsten Zelle; andernfalls loest Enter einen ActionEvent aus.
   */
  protected void setEnterAsTraversalKey(JComponent comp, boolean enterTraversalKey) {
    // When true, Enter moves forward and Shift-Enter moves backward.
    if (enterTraversalKey) {
      putTraverseActionOnKeyStroke(comp, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), 5);
      putTraverseActionOnKeyStroke(comp, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.SHIFT_DOWN_MASK), 4);
    } else {
      // When false, the Shift-Enter binding is removed entirely and plain Enter is rebound to
      // notify the ActionListeners.
      removeKeyStrokeAction(comp, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.SHIFT_DOWN_MASK).toString());
      installActionListenerActionOnKeyStroke(comp, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
    }
  }
  
  protected final boolean isFilterRow(int row) {
    // Is false when nothing is selected (row -1) or when the model does not filter.
    return row == 0 && isFiltering();
  }
  
  protected final boolean isFilterRowSelected() {
    return isFilterRow(getSelectedRow());
  }

  /**
   * Belegt den Tastendruck so, dass die angemeldeten ActionListener benachrichtigt werden.
   */
  private void installActionListenerActionOnKeyStroke(JComponent comp, final KeyStroke keyStroke) {
    String key = keyStroke.toString();

    removeKeyStrokeAction(comp, key);
    // Unlike putTraverseActionOnKeyStroke, the KeyStroke is bound directly rather than parsed back
    // from its string form.
    comp.getInputMap().put(keyStroke, key);

    comp.getActionMap().put(key,
        new AbstractAction() {
      public void actionPerformed(ActionEvent e) {
        // Suppressed while the filter row is selected; see fireActionPerformed.
        fireActionPerformed(e);
      }
    });
  }


  /**
   * Liefert, ob Enter zur Bewegung zur naechsten Zelle dient.
   */
  protected boolean isEnterTraversalKey() {
    return this.isEnterTraversalKey;
  }

  /**
   * Setzt, ob Enter zur Bewegung zur naechsten Zelle dient.
   */
  public void setEnterAsTraversalKey(boolean enterTraversalKey) {
    // The flag is stored before the keys are rebound. The constructor's call leaves it false.
    this.isEnterTraversalKey = enterTraversalKey;
    setEnterAsTraversalKey(this, this.isEnterTraversalKey);
  }

  public void setRowHeaderWidth(int rowHeaderWidth) {
    int oldVal = this.rowHeaderWidth;
    this.rowHeaderWidth = rowHeaderWidth;
    // No event is fired when the old and new widths are equal.
    firePropertyChange(PROPERTY_ROW_HEADER_WIDTH, oldVal, rowHeaderWidth);
  }

  public int getRowHeaderWidth() {
    return this.rowHeaderWidth;
  }

  /**
   *  @return
   *      Liefert true, falls die Zelle der Filterzeile laut Model editiert werden kann, sonst false.
   */
  @Override
  public boolean isCellEditable(int row, int col) {
    if (isFilterRow(row))
      return getModel().isCellEditable(row, col);
    else
      return false;
  }

  /**
   *  Setzt zusaetzlich den Tooltip der Zelle aus dem Model.
   */
  @Override
  public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
    Component rendererComp = super.prepareRenderer(renderer, row, column);
    if (rendererComp != null && rendererComp instanceof JComponent &&
        getModel() != null == getModel() instanceof HasToolTips) {
      ((JComponent)rendererComp).setToolTipText(((HasToolTips)getModel()).getToolTipText(row, column));
    }
    return rendererComp;
  }

  /**
   * Ueberschreibt setRowHeight(int, int) um einen Property Change zu erzeugen.
   */
  @Override
  public void setRowHeight(int row, int rowHeight) {
    int oldVal = getRowHeight(row);
    super.setRowHeight(row, rowHeight);
    // The property name includes the row index, for example "rowHeight-3" for row 3. The old value
    // is read before super changes it.
    firePropertyChange(PROPERTY_ROW_HEIGHT_PREFIX + row, oldVal, rowHeight);
  }

  private boolean isEnterTraversalKey = false;
  private TableCellRenderer rowHeaderCellRenderer;
  private int rowHeaderWidth = PfListTable.DEFAULT_ROW_HEADER_WIDTH;
  /**
   * String fuer Property Change.
   */
  public static String PROPERTY_ROW_HEADER_WIDTH = "rowHeaderWidth";
  /**
   * String fuer Property Change.
   */
  public static final String PROPERTY_ROW_HEIGHT_PREFIX = "rowHeight-";
  /**
   * RCS revision tag.
   */
  public static final String RCS_REVISION = "$Revision: 359705 $";

  /**
   * Fallback model without column labels, so a table created without a model has no columns.
   */
  private static class DefaultListTableModel extends JTableData {
    protected String[] getSpaltenLabel() {
      return new String[0];
    }
  }
}
