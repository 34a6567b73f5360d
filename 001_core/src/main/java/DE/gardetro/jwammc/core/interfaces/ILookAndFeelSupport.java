/*
 * Exposes Swing look-and-feel descriptors and a call that applies look and feels to all tools.
 */
package DE.gardetro.jwammc.core.interfaces;

import javax.swing.UIManager;

public interface ILookAndFeelSupport {

    public UIManager.LookAndFeelInfo[] getLookAndFeelInfos();

    public void setLookAndFeelsOnAllTools();
    
}
