/*
 * Wraps a label delegate from ComponentFactory and forwards text, alignment, text position,
 * mnemonic, icon URL and labelled component to it. setText and setValue both set the delegate's
 * text, so the label serves as a plain text display.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.gui.interaction.IfIconDisplay;
import DE.gardetro.jwam.gui.interaction.IfTextDisplay;
import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.ILabel;

import java.net.URL;

import javax.swing.Icon;

public class PfLabel extends PfComponent implements IfTextDisplay, IfIconDisplay {

    public PfLabel() {
        // The chain ends in the three-argument constructor with an empty text and an empty ifName.
        this("");
    }

    public PfLabel(String text) {
        this("", text);
    }

    public PfLabel(String ifName, String text) {
        this(ComponentFactory.getInstance().createLabel(), ifName, text);
    }

    /**
     * Subclasses can supply their own ILabel here. The delegate is set before setText, because
     * setText goes through getDelegationObject.
     */
    protected PfLabel(ILabel delegationObject, String ifName, String text) {
        setDelegationObject(delegationObject);
        getDelegationObject().setText(text);
        setIfName(ifName);
    }
    
    /* (non-Javadoc)
     * @see javax.swing.JLabel#setText(java.lang.String)
     */
    public void setText(String text) {
        getDelegationObject().setText(text);
    }
    /**
     * 
     * Liefert text.
     * @return text
     */
    public String getText() {
        return getDelegationObject().getText();
    }
    /**
     * @param c
     */
    public void setLabelFor(PfComponent c) {
        // The delegate of c becomes the labelled component, so c must not be null.
        getDelegationObject().setLabelFor(c.getDelegationObject());        
    }
   /* (non-Javadoc)
     * @see javax.swing.JLabel#setHorizontalAlignment(int)
     */
    public void setHorizontalAlignment(int alignment) {
        getDelegationObject().setHorizontalAlignment(alignment);        
    }
    
    /* (non-Javadoc)
     * @see javax.swing.JLabel#setVerticalTextPosition(int)
     */
    public void setVerticalTextPosition(int textPosition) {
        getDelegationObject().setVerticalTextPosition(textPosition);        
    }
    /* (non-Javadoc)
     * @see javax.swing.JLabel#setHorizontalTextPosition(int)
     */
    public void setHorizontalTextPosition(int textPosition) {
        getDelegationObject().setHorizontalTextPosition(textPosition);   
    }

    /*
     * jwam IfTextDisplay Interface
     */

    /* (non-Javadoc)
     * @see DE.gardetro.jwam.gui.interaction.IfTextDisplay#getTextDisplayName()
     */
    public String getTextDisplayName() {
        throw new UnsupportedOperationException();
    }

    /* (non-Javadoc)
     * @see DE.gardetro.jwam.gui.interaction.IfTextDisplay#setTextDisplayName(java.lang.String)
     */
    public void setTextDisplayName(String name) {
        throw new UnsupportedOperationException();    
    }

    /* (non-Javadoc)
     * @see DE.gardetro.jwam.gui.interaction.IfTextDisplay#setValue(java.lang.String)
     */
    public void setValue(String text) {
        // Same effect as setText. This is the IfTextDisplay route to the label's text.
        getDelegationObject().setText(text);
    }

    /*
     * jwam IfIconDisplay Interface
     */

    /* (non-Javadoc)
     * @see DE.gardetro.jwam.gui.interaction.IfIconDisplay#setIcon(java.net.URL)
     */
    public void setIcon(URL iconUrl) {
        // Only the URL variant forwards to the delegate.
        getDelegationObject().setIcon(iconUrl);
    }

    /* (non-Javadoc)
     * @see DE.gardetro.jwam.gui.interaction.IfIconDisplay#setIcon(javax.swing.Icon)
     */
    public void setIcon(Icon icon) {
        throw new UnsupportedOperationException();        
    }



    /**
     * Setzt das angezeigte Mnemonic-Zeichen.
     */
    public void setDisplayedMnemonic(char aChar) {
        getDelegationObject().setDisplayedMnemonic(aChar);        
    }
    
    /* (non-Javadoc)
     * @see DE.gardetro.jwammc.core.pf.PfComponent#getDelegationObject()
     */
    protected ILabel getDelegationObject() {
        // The cast holds as long as the delegate set in the constructor is an ILabel.
        return (ILabel)super.getDelegationObject();
    }
    
    public static final String RCS_REVISION =  "$Revision: 279082 $";
}
