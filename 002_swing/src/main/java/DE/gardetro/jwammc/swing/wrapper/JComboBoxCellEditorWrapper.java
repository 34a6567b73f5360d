/*
 * Cell editor wrapper that builds a JComboBoxCellEditor over a FormattedComboBoxModel and forwards
 * model access and selection to it. Each forwarding method casts the stored delegate to
 * JComboBoxCellEditor, so it relies on a constructor having set that type.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.IComboBoxCellEditor;
import DE.gardetro.jwammc.core.pf.FormattedComboBoxModel;
import DE.gardetro.jwammc.swing.ext.JComboBoxCellEditor;

public class JComboBoxCellEditorWrapper extends JCellEditorWrapper implements IComboBoxCellEditor {

  public static final String RCS_REVISION = "$Revision: 202482 $";

  public JComboBoxCellEditorWrapper(final FormattedComboBoxModel model) {
    setDelegationObject(new JComboBoxCellEditor(model));
  }

  /**
   * Passes the editable flag through, while the one-argument constructor leaves the editor's own
   * default.
   */
  public JComboBoxCellEditorWrapper(final FormattedComboBoxModel model, boolean editable) {
    setDelegationObject(new JComboBoxCellEditor(model, editable));
  }


  /**
   * Replaces the editor's model; later getModel and select calls then act on the new one.
   */
  public void setModel(final FormattedComboBoxModel model) {
    getDelegationObject().setModel(model);
  }

  public Object getSelectedObject() {
    return getDelegationObject().getSelectedObject();
  }

  public void select(Object item) {
    getDelegationObject().select(item);
  }

  public FormattedComboBoxModel getModel() {
    return getDelegationObject().getModel();
  }

  protected JComboBoxCellEditor getDelegationObject() {
    return (JComboBoxCellEditor)super.getDelegationObject();
  }
}
