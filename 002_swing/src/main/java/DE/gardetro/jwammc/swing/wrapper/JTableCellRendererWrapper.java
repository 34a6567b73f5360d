/*
 * Abstract holder of a Swing TableCellRenderer. Subclasses must call setDelegationObject, because
 * JTableWrapper hands the stored renderer to the table and it stays null until set.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.ICellRenderer;

import javax.swing.table.TableCellRenderer;

/**
 * <code>JTableCellRendererWrapper</code> wraps a Swing <code>TableCellRenderer</code>.
 */
public abstract class JTableCellRendererWrapper implements ICellRenderer {

  public static final String RCS_REVISION = "$Revision: 200631 $";

  private TableCellRenderer delegationObject;

  protected TableCellRenderer getDelegationObject() {
    return delegationObject;
  }

  protected void setDelegationObject(TableCellRenderer delegationObject) {
    this.delegationObject = delegationObject;
  }

}
