/*
 * Button wrapper that creates a JButton as its delegate and narrows getDelegationObject to
 * JButton, so the cast holds while that delegate stays set.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.IButton;

import javax.swing.JButton;

public class JButtonWrapper extends AbstractButtonWrapper implements IButton {
  public static final String RCS_REVISION = "$Revision: 200631 $";

  public JButtonWrapper() {
    setDelegationObject(new JButton());
  }

  protected JButton getDelegationObject() {
    return (JButton)super.getDelegationObject();
  }
}
