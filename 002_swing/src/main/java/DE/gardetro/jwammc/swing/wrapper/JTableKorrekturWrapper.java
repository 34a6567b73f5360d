/*
 * Wraps a DegJTableKorrektur table and filters its focus events. The wrapper registers itself once
 * as the table's focus listener when the first outside listener arrives, and passes on only focus
 * changes that cross the table's boundary. It also supplies resize and traverse cell listeners and
 * column width reading, which the base JTableWrapper leaves unsupported.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwam.gui.interfaces.TraverseCellListener;
import DE.gardetro.jwam.gui.swingpf.ListTableModel;
import DE.gardetro.jwammc.core.interfaces.ITable;
import DE.gardetro.jwammc.core.interfaces.ResizeCellListener;
import DE.gardetro.jwammc.swing.ext.DegJTableKorrektur;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.table.TableColumn;

public class JTableKorrekturWrapper extends JTableWrapper implements ITable, FocusListener {

  public static final String RCS_REVISION = "$Revision: 200822 $";

  public JTableKorrekturWrapper(ListTableModel dm) {
    // Passing a DegJTableKorrektur to the base constructor is what makes the cast in
    // getDelegationObject hold.
    super(dm, new DegJTableKorrektur());
  }

  /* (non-Javadoc)
   * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
   */
  public void focusGained(FocusEvent e) {

    // forward only focus transfers coming from outside this component
    if (e.getOppositeComponent() != null
        && e.getOppositeComponent() != e.getComponent()
        && e.getOppositeComponent().getFocusCycleRootAncestor() != e.getComponent()) {

      // Reached only when the opposite component exists, is not the table, and does not have the
      // table as its focus cycle root ancestor. For example, focus arriving from a component whose
      // focus cycle root is the table is not passed on, and neither is focus with no opposite
      // component.
      for (FocusListener l : getListeners(FocusListener.class)) {
        l.focusGained(e);
      }
    }
  }

  /* (non-Javadoc)
   * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
   */
  public void focusLost(FocusEvent e) {

    // forward only focus transfers going outside this component
    if (e.getOppositeComponent() != null
        && e.getOppositeComponent() != e.getComponent()
        && e.getOppositeComponent().getFocusCycleRootAncestor() != e.getComponent()) {

      // Same filter as focusGained, so focus moving to a component whose focus cycle root is the
      // table is not reported as a loss.
      for (FocusListener l : getListeners(FocusListener.class)) {
        l.focusLost(e);
      }
    }
  }

  @Override
  public void addFocusListener(FocusListener l) {

    addEventListener(FocusListener.class, l);

    // The wrapper subscribes itself only when the count reaches one. Adding A and then B installs
    // it once, on A, because B raises the count to two.
    if (getListenerCount(FocusListener.class) == 1) {
      super.addFocusListener(this);
    }
  }

  @Override
  public void removeFocusListener(FocusListener l) {

    removeEventListener(FocusListener.class, l);

    // When the last listener is removed the count is zero and the wrapper unsubscribes, so no
    // filtering runs with nobody to notify.
    if (getListenerCount(FocusListener.class) == 0) {
      super.removeFocusListener(this);
    }
  }

  public int getColumnWidth(int columnIndex) {
    // The index is a view position in the column model. The preferred width is returned, which can
    // differ from the width shown after auto resizing.
    TableColumn column = getDelegationObject().getColumnModel().getColumn(columnIndex);

    return column.getPreferredWidth();
  }

  @Override
  protected DegJTableKorrektur getDelegationObject() {
    return (DegJTableKorrektur) super.getDelegationObject();
  }

  public void addResizeCellListener(ResizeCellListener listener) {
    // Overrides the base class, which throws UnsupportedOperationException for resize listeners.
    getDelegationObject().addResizeCellListener(listener);
  }

  public void removeResizeCellListener(ResizeCellListener listener) {
    getDelegationObject().removeResizeCellListener(listener);
  }

  public void addTraverseCellListener(TraverseCellListener listener) {
    // Overrides the base class, which silently ignores traverse cell listeners.
    getDelegationObject().addTraverseCellListener(listener);
  }

  public void removeTraverseCellListener(TraverseCellListener listener) {
    getDelegationObject().removeTraverseCellListener(listener);
  }
}
