/*
 * Editor action that inserts an HTML line break at the caret of an HTML editor pane and moves the
 * caret one position past it.
 */
package DE.gardetro.jwammc.swing.ext;

import java.awt.event.ActionEvent;

import javax.swing.JEditorPane;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

class  InsertBRAction  extends    StyledEditorKit.StyledTextAction {

  private static final long serialVersionUID = 1L;
  public InsertBRAction(String name) {
    super(name);
  }

  public void actionPerformed(ActionEvent ae) {
    // Any failure, including a pane whose kit or document is not HTML, is caught and its stack
    // trace printed.
    try {
      final JEditorPane editor = getEditor(ae);
      int offset = editor.getCaretPosition();
      HTMLEditorKit htmlKit = (HTMLEditorKit)editor.getEditorKit();
      HTMLDocument htmlDoc = (HTMLDocument)editor.getDocument();
      htmlKit.insertHTML(htmlDoc, offset, "<BR>", 0, 0, HTML.Tag.BR);
      editor.setCaretPosition(offset+1);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
}
