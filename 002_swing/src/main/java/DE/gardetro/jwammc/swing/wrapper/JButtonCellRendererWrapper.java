/*
 * Table cell renderer wrapper whose constructor sets a new JButtonCellRenderer as its delegate.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.swing.ext.JButtonCellRenderer;

public class JButtonCellRendererWrapper extends JTableCellRendererWrapper {
  public static final String RCS_REVISION = "$Revision: 200631 $";

  public JButtonCellRendererWrapper() {
    setDelegationObject(new JButtonCellRenderer());
  }
}
