/*
 * Abstract base that forwards the common ITextComponent operations to a JTextComponent delegate
 * set by each subclass, and supplies the colour used for disabled text. Subclasses must store
 * their delegate in the constructor before any of these methods is called, since each method reads
 * it through getDelegationObject.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.ITextComponent;

import java.awt.Color;

import javax.swing.event.DocumentListener;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

/**
 * Base class for Swing <code>JTextComponent</code> Wrappers.
 * 
 */
public abstract class JTextComponentWrapper extends JComponentWrapper implements ITextComponent {

    public static final String RCS_REVISION = "$Revision: 200822 $";

    public void setCaretPosition(int position) {
        getDelegationObject().setCaretPosition(position);
    }

    public String getText() {
        return getDelegationObject().getText();
    }

    public void selectAllText() {
        getDelegationObject().selectAll();
    }

    public void setText(String t) {
        getDelegationObject().setText(t);
    }

    public void setEditable(boolean b) {
        getDelegationObject().setEditable(b);
    }

    public boolean isEditable() {
        return getDelegationObject().isEditable();
    }

    public void setDocument(Document document) {
        getDelegationObject().setDocument(document);
    }

    public void addDocumentListener(DocumentListener listener) {
        // Listeners attach to the document current at call time. After setDocument they stay on
        // the old document and hear nothing from the new one.
        getDelegationObject().getDocument().addDocumentListener(listener);
    }

    public void removeDocumentListener(DocumentListener listener) {
        getDelegationObject().getDocument().removeDocumentListener(listener);
    }

    @Override
    protected JTextComponent getDelegationObject() {
        return (JTextComponent) super.getDelegationObject();
    }

    protected Color getDisabledTextColor() {
        // Returns a new Color per call with all three components at 102. Subclasses read it while
        // building their delegate and may override it.
        return new Color(102, 102, 102);
    }
}
