/*
 * Makes a plain JButton look like a hyperlink: no border, no filled content area, zero margin, a
 * blue foreground and a hand cursor. Its setText override also underlines the text.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.IButton;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Insets;

import javax.swing.JButton;

public class JLinkWrapper extends AbstractButtonWrapper implements IButton {
    public JLinkWrapper() {
        super();
        setDelegationObject(new JButton());
        getDelegationObject().setBorderPainted(false);
        getDelegationObject().setForeground(new Color(0, 0, 238));
        getDelegationObject().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        getDelegationObject().setContentAreaFilled(false);
        getDelegationObject().setMargin(new Insets(0, 0, 0, 0));
    }

    @Override
    public void setText(final String text) {
        // Plain text such as "Help" becomes "<html><u>Help</u></html>"; null and text already
        // starting with "<html>" pass through unchanged, so markup is never nested.
        if (text != null && !text.startsWith("<html>")) {
            super.setText("<html><u>" + text + "</u></html>");
        } else {
            super.setText(text);
        }
    }

    @Override
    protected JButton getDelegationObject() {
        return (JButton) super.getDelegationObject();
    }

    public static final String RCS_REVISION = "$Revision: 273951 $";

}
