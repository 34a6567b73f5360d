/*
 * Wraps a JComboBox built on a FormattedComboBoxModel. Selection reads and lookups go through that
 * model, so it must stay a FormattedComboBoxModel.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.IComboBox;
import DE.gardetro.jwammc.core.pf.FormattedComboBoxModel;

import java.awt.event.ItemListener;

import javax.swing.JComboBox;

public class JComboBoxWrapper extends JComponentWrapper implements IComboBox {

  public static final String RCS_REVISION = "$Revision: 200822 $";

  public JComboBoxWrapper(final FormattedComboBoxModel model) {
    setDelegationObject(new JComboBox<>(model));
  }

  public void setEditable(boolean aFlag) {
    getDelegationObject().setEditable(aFlag);
  }

  public Object getSelectedItem() {
    // Returns the model's parsed form of the selection rather than the raw item shown in the box.
    return ((FormattedComboBoxModel)getDelegationObject().getModel()).getParsedItem();
  }

  public int getSelectedIndex() {
    return getDelegationObject().getSelectedIndex();
  }

  public void addItemListener(ItemListener l) {
    getDelegationObject().addItemListener(l);
  }

  public void removeItemListener(ItemListener l) {
    getDelegationObject().removeItemListener(l);
  }

  /**
   * Null clears the selection. A value missing from the model gives index -1, which leaves the
   * current selection as it is.
   */
  public void select(final Object o) {
    if (o == null) {
      getDelegationObject().setSelectedItem(null);
    }
    else {
      int indexOfItem = ((FormattedComboBoxModel)getDelegationObject().getModel()).getIndexOfItem(o);
      if (indexOfItem > -1) {
        select(indexOfItem);
      }
    }
  }

  public void select(final int i) {
    getDelegationObject().setSelectedIndex(i);
  }

  /**
   * A model of another type passed here would make getSelectedItem and select(Object) fail on
   * their cast.
   */
  public void setModel(final FormattedComboBoxModel model) {
    getDelegationObject().setModel(model);
  }

  protected JComboBox getDelegationObject() {
    return (JComboBox)super.getDelegationObject();
  }
}
