package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.ICheckBox;

import javax.swing.JCheckBox;

public class JCheckBoxWrapper extends JToggleButtonWrapper implements ICheckBox {
  public static final String RCS_REVISION = "$Revision: 200631 $";

  /**
   * The JCheckBox is handed to the JToggleButtonWrapper constructor as delegate.
   */
  public JCheckBoxWrapper() {
    super(new JCheckBox());
  }
}
