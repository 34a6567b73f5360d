/*
 * Adapts a JTextEditor to the ITextEditor interface. The editor is created once in the
 * constructor, held in a final field and also stored as the delegate. Text methods going through
 * the field and document listener methods going through getDelegationObject therefore reach the
 * same object. Replacing the document is refused.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.ITextEditor;
import DE.gardetro.jwammc.swing.ext.JTextEditor;

import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

/**
 * <code>JTextEditorWrapper</code> wraps a <code>JTextEditor</code> Component.
 *
 */
public class JTextEditorWrapper extends JComponentWrapper implements ITextEditor {

  public static final String RCS_REVISION = "$Revision: 499576 $";

  /**
   * Same object as the delegate, kept typed so that text calls need no cast.
   */
  private final JTextEditor textEditor;

  /**
   * Creates a new <code>JTextEditorWrapper</code> instance.
   */
  public JTextEditorWrapper() {
    super();
    textEditor = new JTextEditor();
    setDelegationObject(textEditor);
  }

  public void setText(String text) {
    textEditor.setText(text);
  }

  public String getText() {
    return textEditor.getText();
  }

  public void selectAllText() {
    textEditor.selectAllText();

  }

  public void setEditable(boolean b) {
    textEditor.setEditable(b);
  }

  public boolean isEditable() {
    return textEditor.isEditable();
  }

  public void setCaretPosition(int position) {
    textEditor.setCaretPosition(position);
  }

  @Override
  protected JTextEditor getDelegationObject() {
    return (JTextEditor) super.getDelegationObject();
  }

  /**
   * Throws on every call, so listeners added with addDocumentListener cannot be left behind on a
   * replaced document.
   */
  public void setDocument(Document document) {
    // not supported
    throw new UnsupportedOperationException();
  }

  public void addDocumentListener(DocumentListener listener) {
    // Attached to whatever document getDocument returns at call time.
    getDelegationObject().getDocument().addDocumentListener(listener);
  }

  public void removeDocumentListener(DocumentListener listener) {
    getDelegationObject().getDocument().removeDocumentListener(listener);
  }

}
