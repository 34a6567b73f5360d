/*
 * The constructor stores a new JToolBar as the delegate. The narrowed getter casts it back, so
 * callers get the toolbar type without casting.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.IToolBar;

import javax.swing.JToolBar;

public class JToolBarWrapper extends JPanelWrapper implements IToolBar {

  public static final String RCS_REVISION = "$Revision: 200631 $";

  /**
   * Creates a new <code>JToolBarWrapper</code> instance.
   */
  public JToolBarWrapper() {
    super();
    setDelegationObject(new JToolBar());
  }

  @Override
  protected JToolBar getDelegationObject() {
    return (JToolBar) super.getDelegationObject();
  }

}
