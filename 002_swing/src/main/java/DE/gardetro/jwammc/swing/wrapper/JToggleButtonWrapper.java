/*
 * Adapts a JToggleButton to the IToggleButton interface, forwarding item listeners and selection
 * state to it. The protected constructor lets subclasses supply a JToggleButton subtype as the
 * delegate.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.IToggleButton;

import java.awt.event.ItemListener;

import javax.swing.JToggleButton;

public class JToggleButtonWrapper extends AbstractButtonWrapper implements IToggleButton {

  public static final String RCS_REVISION = "$Revision: 200822 $";

  public JToggleButtonWrapper() {
    this(new JToggleButton());
  }

  /**
   * Creates a new <code>JToggleButtonWrapper</code> instance.
   */
  protected JToggleButtonWrapper(JToggleButton delegationObject) {
    super();
    setDelegationObject(delegationObject);
  }

  public void addItemListener(ItemListener l) {
    // Item listeners hear each change of the selected state, including changes made through
    // setSelected.
    getDelegationObject().addItemListener(l);
  }

  public void removeItemListener(ItemListener l) {
    getDelegationObject().removeItemListener(l);
  }

  public boolean isSelected() {
    return getDelegationObject().isSelected();
  }

  public void setSelected(boolean value) {
    getDelegationObject().setSelected(value);
  }

}
