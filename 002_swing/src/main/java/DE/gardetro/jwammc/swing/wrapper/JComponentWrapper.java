/*
 * Adds JComponent operations to the container wrapper by forwarding them to the wrapped component.
 * The popup and border setters unwrap their arguments by casting to the Swing wrapper types, so
 * other implementations would throw ClassCastException.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.IAbstractBorder;
import DE.gardetro.jwammc.core.interfaces.IPopupMenu;

import javax.swing.JComponent;

/**
 * Wrapper of javax.swing.JComponent.
 */
public abstract class JComponentWrapper extends ContainerWrapper {
  public static final String RCS_REVISION = "$Revision: 200822 $";

  public void setToolTipText(final String text) {
    getDelegationObject().setToolTipText(text);
  }

  public void setComponentPopupMenu(final IPopupMenu popup) {
    getDelegationObject().setComponentPopupMenu(((JPopupMenuWrapper)popup).getDelegationObject());
  }

  public void setBorder(final IAbstractBorder border) {
    getDelegationObject().setBorder(((AbstractBorderWrapper)border).getDelegationObject());
  }

  public void setRequestFocusEnabled(final boolean requestFocusEnabled) {
    getDelegationObject().setRequestFocusEnabled(requestFocusEnabled);
  }

  /**
   * Narrows the inherited delegate to JComponent; the wrappers built on this class narrow it
   * further.
   */
  @Override
  protected JComponent getDelegationObject() {
    return (JComponent)super.getDelegationObject();
  }
}
