/*
 * Cell renderer wrapper delegating to a new JCheckBoxCellRenderer, with its getDelegationObject
 * narrowed to that type.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.ICheckBoxCellRenderer;
import DE.gardetro.jwammc.swing.ext.JCheckBoxCellRenderer;

import java.net.URL;

import javax.swing.ImageIcon;

public class JCheckBoxCellRendererWrapper extends JTableCellRendererWrapper implements ICheckBoxCellRenderer {
  public static final String RCS_REVISION = "$Revision: 200822 $";

  public JCheckBoxCellRendererWrapper() {
    setDelegationObject(new JCheckBoxCellRenderer());
  }

  /**
   * Loads the image from the URL into a new ImageIcon on each call and hands it to the renderer.
   */
  public void setIcon(URL defaultIcon) {
    getDelegationObject().setIcon(new ImageIcon(defaultIcon));
  }

  protected JCheckBoxCellRenderer getDelegationObject() {
    return (JCheckBoxCellRenderer)super.getDelegationObject();
  }
}
