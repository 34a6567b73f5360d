/*
 * Adapts a subclass-supplied PfComponent editor to the delegation layer. The constructor asks
 * ComponentFactory for an IPfComponentCellEditor, passing this object as callback along with a
 * converter. The wrapper method then gives that layer the inner delegation object of the component
 * the subclass builds.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.CellEditorCallback;
import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.IComponent;
import DE.gardetro.jwammc.core.interfaces.IConverter;
import DE.gardetro.jwammc.core.interfaces.IPfComponentCellEditor;

public abstract class AbstractPfComponentCellEditor
extends CellEditor
implements CellEditorCallback{

  private static final long serialVersionUID = 1L;
  public static final String RCS_REVISION = "$Revision: 334391 $";

  public AbstractPfComponentCellEditor (){
    // Without a converter, a NullConverter is used.
    this (new NullConverter());

  }

  public AbstractPfComponentCellEditor (IConverter <?, ?> converter){
    super ();
    // The factory receives this before subclass constructor bodies run, so any callback made
    // during creation sees subclass fields still unset.
    setDelegationObject (ComponentFactory.getInstance ().createPfComponentCellEditor(this, converter));
  }

  public abstract PfComponent getTableCellEditorComponent(
      Object value, 
      boolean isSelected, 
      int row,
      int column);

  public abstract Object getCellEditorValue ();

  public IComponent getTableCellEditorComponentWrapper(
      Object value, boolean isSelected, int row, int column) {
    return getTableCellEditorComponent(value, isSelected, row, column).getDelegationObject();
  }

  protected IPfComponentCellEditor getDelegationObject () {
    return (IPfComponentCellEditor) super.getDelegationObject();
  }

}
