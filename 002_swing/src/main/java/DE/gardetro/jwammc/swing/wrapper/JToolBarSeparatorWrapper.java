/*
 * Stores a new JToolBar.Separator as the delegate, so a separator can be placed among toolbar
 * components through the ISeparator interface.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.ISeparator;

import javax.swing.JToolBar;

public class JToolBarSeparatorWrapper extends JComponentWrapper implements ISeparator {

  public static final String RCS_REVISION = "$Revision: 200822 $";

  public JToolBarSeparatorWrapper() {
    super();
    setDelegationObject(new JToolBar.Separator());
  }
}
