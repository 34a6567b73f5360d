/*
 * Combines IWindow and IRootContainer and adds an icon setter that takes an AWT Image.
 */
package DE.gardetro.jwammc.core.interfaces;

import java.awt.Image;

public interface IDialog extends IWindow, IRootContainer {
    
    public static final String RCS_REVISION = "$Revision: 240251 $"; //$NON-NLS-1$
    
    public void setIcon(Image image);

}
