/*
 * Operations shared by IButton and ICloseIcon, on top of IComponent: text, mnemonic, icon by URL,
 * horizontal text position and action listeners.
 */
package DE.gardetro.jwammc.core.interfaces;

import java.awt.event.ActionListener;
import java.net.URL;

public interface IAbstractButton extends IComponent {
    public static final String RCS_REVISION = "$Revision: 200631 $"; //$NON-NLS-1$

    public void setMnemonic(char mnemonic);    
    public void addActionListener(ActionListener l);
    public void setText(String text);
    public String getText();
    public void setIcon(URL url);
    public void setHorizontalTextPosition(int position);
}
