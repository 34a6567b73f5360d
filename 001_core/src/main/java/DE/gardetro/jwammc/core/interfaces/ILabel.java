/*
 * Text label with an optional URL icon, alignment and text positions given as int codes, and a
 * mnemonic character. setLabelFor links it to the component it labels.
 */
package DE.gardetro.jwammc.core.interfaces;

import java.net.URL;

public interface ILabel extends IComponent {
    
    public final static String RCS_REVISION = "$Revision: 279082 $"; //$NON-NLS-1$

    public void setText(String text);
    
    public String getText();

    public void setLabelFor(IComponent component);

    public void setHorizontalAlignment(int alignment);

    public void setVerticalTextPosition(int verticalTextPosition);

    public void setHorizontalTextPosition(int textPosition);

    public void setIcon(URL url);

    public void setDisplayedMnemonic(char mnemonic);

}
