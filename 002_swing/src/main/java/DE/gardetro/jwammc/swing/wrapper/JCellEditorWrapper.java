package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.ICellEditor;

import javax.swing.table.TableCellEditor;

/**
 * Abstract cell editor wrapper. Provides a private field for the delegation object.
 */
public abstract class JCellEditorWrapper implements ICellEditor {
  private TableCellEditor delegationObject;

  public static final String RCS_REVISION = "$Revision: 200631 $";

  protected TableCellEditor getDelegationObject() {
    return delegationObject;
  }

  /**
   * Subclasses set the delegate in their constructors; until then getDelegationObject returns
   * null.
   */
  protected void setDelegationObject(TableCellEditor delegationObject) {
    this.delegationObject = delegationObject;
  }
}
