/*
 * Table cell renderer wrapper whose delegate is a JIconCellRenderer created at construction.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.swing.ext.JIconCellRenderer;

public class JIconCellRendererWrapper extends JTableCellRendererWrapper {
    public JIconCellRendererWrapper() {
        super();
        setDelegationObject(new JIconCellRenderer());
    }

    public static final String RCS_REVISION = "$Revision: 200631 $";

}
