/*
 * Button used as a menu entry, with a Swing KeyStroke as accelerator.
 */
package DE.gardetro.jwammc.core.interfaces;

import javax.swing.KeyStroke;

public interface IMenuItem extends IAbstractButton {
    
    public static final String RCS_REVISION = "$Revision: 200631 $"; //$NON-NLS-1$
    
    public void setAccelerator(KeyStroke accelerator);
}
