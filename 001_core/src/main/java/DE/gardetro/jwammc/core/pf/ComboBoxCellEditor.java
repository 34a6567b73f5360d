/*
 * Table cell editor that shows a list in a combo box. Shorter constructors fill in
 * BenanntesObject2NameFormatter, order 3 and non-editable, and may sort the items before handing a
 * FormattedComboBoxModel to a factory-made IComboBoxCellEditor. Reading and setting the selection,
 * replacing the model and switching empty selection all go to that delegation object. The other
 * IfSingleSelection methods throw UnsupportedOperationException.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.gui.interaction.IfSingleSelection;
import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.IComboBoxCellEditor;
import DE.gardetro.util.KeyComparator;
import DE.gardetro.util.gui.BenanntesObject2NameFormatter;
import DE.gardetro.util.gui.Object2StringFormatter;

import de.jwamx.technology.iafpf.command.cmdSelect;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ComboBoxCellEditor
   extends CellEditor
   implements  
      IfSingleSelection{

  public static final String RCS_REVISION = "$Revision: 202482 $";

  public ComboBoxCellEditor(final List items){
    this(items, new BenanntesObject2NameFormatter());
  }

  public ComboBoxCellEditor(
      final List items, 
      boolean editable){
    this(items, new BenanntesObject2NameFormatter(), editable);
  }

  public ComboBoxCellEditor(
      final List items, 
      int orderBy){
    this(items, new BenanntesObject2NameFormatter(), orderBy);
  }

  public ComboBoxCellEditor(
      final List items,
      int orderBy,
      boolean editable){
    this(items, new BenanntesObject2NameFormatter(), orderBy, editable);
  }

  public ComboBoxCellEditor(
      final List items, 
      final Object2StringFormatter formatter){
    this(items, formatter, 3);

  }

   /** Creates a new ComboBoxCellEditor with the given elements and {@link Object2StringFormatter}.
   *  @param items the collection of the elements to display
   *  @param formatter the formatter to create human readable representations from the elements.
   *  @param editable this flag defines whether the combo box is editable or not.
   */
  public ComboBoxCellEditor(
      final List items, 
      final Object2StringFormatter formatter, 
      boolean editable)
  {
    this(items, formatter, 3, editable);
  }

  public ComboBoxCellEditor(
      final List items, 
      final Object2StringFormatter formatter, 
      int orderBy ){
    this( items, formatter, orderBy, false);
  }

  public ComboBoxCellEditor(
      final List items, 
      final Object2StringFormatter formatter, 
      int orderBy,
      boolean editable) {
    super();

    // 3 means: keep the given order
    if (orderBy != 3)
      Collections.sort(items, new KeyComparator (orderBy));

    // Assigned before the model is built, because getFormatter supplies the model's formatter.
    this.formatter = formatter;

    setDelegationObject (ComponentFactory.getInstance().createComboBoxCellEditor(
            new FormattedComboBoxModel(getFormatter(), items), 
            editable));
  }
  public void attachSelectCommand(cmdSelect cmd) {
    throw new UnsupportedOperationException();
    
  }

  public void clearSelection() {
    throw new UnsupportedOperationException();
    
  }

  public void detachSelectCommand() {
    throw new UnsupportedOperationException();
    
  }

  public void disable(int index) {
    throw new UnsupportedOperationException();
    
  }

  public int elementCount() {
    throw new UnsupportedOperationException();
  }

  public void enable(int index) {
    throw new UnsupportedOperationException();
    
  }

  /**
   * Reads the selection from the delegation object; set(List) uses it to carry the selection over
   * to a new model.
   */
  public Object getSelectedObject(){
    return getDelegationObject ().getSelectedObject();
  }

  public String getSelectionName() {
    throw new UnsupportedOperationException();
  }

  public boolean isSelected() {
    throw new UnsupportedOperationException();
  }

  public void select(int index) {
    throw new UnsupportedOperationException();
    
  }

  public void select(Object o){
    getDelegationObject ().select(o);
  }

  public int selectedIndex() {
    throw new UnsupportedOperationException();
  }

  public void set(List list) {
    // keep the current selection and the empty selection setting
    // across the replacement of the model.
    Object o = getSelectedObject();
    // The empty-selection setting is read from the old model before the swap and reapplied to the
    // new one only when it was on.
    boolean withEmptySelection = getDelegationObject().getModel().isEmptySeletionEnabled();
    
    // The new model reuses the same formatter, so entries display as before.
    getDelegationObject().setModel(new FormattedComboBoxModel(getFormatter(),list));

    if (withEmptySelection)
      enableEmptySelection();
    
    // For example, with B selected and the list replaced by [B, D], B is passed to select on the
    // new model.
    select (o);
  }

  public void set(Map map) {
    throw new UnsupportedOperationException();
  }

  public void setSelectionName(String name) {
    throw new UnsupportedOperationException();
  }

  public void setVisible(boolean isVisible) {
    throw new UnsupportedOperationException();
  }

  /**
   * @see #enableEmptySelection()
   */
  public void disableEmptySelection(){
    // Changes only the current model; set(List) carries the setting over when the model is
    // replaced.
    getDelegationObject ().getModel().disableEmptySelection();
  }

  /**
   * Enables empty selection in the model of the combo box.
   * 
   * @see #disableEmptySelection()
   */
  public void enableEmptySelection(){
    getDelegationObject ().getModel().enableEmptySelection();
  }

  private Object2StringFormatter getFormatter() {
    return formatter;
  }
  
  protected IComboBoxCellEditor getDelegationObject() {
    return (IComboBoxCellEditor) super.getDelegationObject();
  };

  /**
   * Fixed at construction and shared by every model this editor creates.
   */
  private final Object2StringFormatter formatter;
}
