/*
 * Adapts a Swing JLabel to the ILabel interface. Each setter forwards directly to the label
 * created in the constructor, and getDelegationObject narrows the inherited delegate to JLabel so
 * those calls need no further casts.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.IComponent;
import DE.gardetro.jwammc.core.interfaces.ILabel;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class JLabelWrapper extends JComponentWrapper implements ILabel {

    public JLabelWrapper() {
        super();
        setDelegationObject(new JLabel());
    }

    public void setText(final String text) {
        getDelegationObject().setText(text);
    }

    public String getText() {
        return getDelegationObject().getText();
    }

    public void setLabelFor(final IComponent c) {
        // The target must be a JComponentWrapper; any other IComponent type throws
        // ClassCastException, and null fails with NullPointerException when its delegate is
        // requested.
        getDelegationObject().setLabelFor(((JComponentWrapper) c).getDelegationObject());
    }

    public void setHorizontalAlignment(final int alignment) {
        getDelegationObject().setHorizontalAlignment(alignment);
    }

    public void setHorizontalTextPosition(final int textPosition) {
        getDelegationObject().setHorizontalTextPosition(textPosition);
    }

    public void setVerticalTextPosition(final int textPosition) {
        getDelegationObject().setVerticalTextPosition(textPosition);
    }

    public void setIcon(final URL iconUrl) {
        // A null URL removes the icon; otherwise ImageIcon loads the image from the URL.
        getDelegationObject().setIcon(iconUrl != null ? new ImageIcon(iconUrl) : null);
    }

    public void setDisplayedMnemonic(final char aChar) {
        getDelegationObject().setDisplayedMnemonic(aChar);
    }

    @Override
    protected JLabel getDelegationObject() {
        return (JLabel) super.getDelegationObject();
    }

    public static final String RCS_REVISION = "$Revision: 200822 $";

}
