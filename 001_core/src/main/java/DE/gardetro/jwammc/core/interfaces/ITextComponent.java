/*
 * Base for text widgets. Text is read and written as a String, editing can be switched off, and
 * the Swing Document can be replaced and observed through DocumentListener. selectAllText and
 * setCaretPosition move the selection and the caret.
 */
package DE.gardetro.jwammc.core.interfaces;

import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

public interface ITextComponent extends IComponent {

    public final static String RCS_REVISION = "$Revision: 200631 $"; //$NON-NLS-1$

    public String getText();
    
    public void selectAllText();

    public void setText(String text);

    public void setEditable(boolean b);

    public boolean isEditable();

    public void setDocument(Document doc);

    public void addDocumentListener(DocumentListener dl);

    public void removeDocumentListener(DocumentListener dl);

    public void setCaretPosition(int value);
}
