package DE.gardetro.jwammc.swing.ext;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;

/**
 * Ermöglicht das kopieren von Inhalten in die Zwischenablage.
 */
public class JClipBoardSupport {
  public static final String RCS_REVISION = "$Revision: 170456 $";
  /**
   * copys the object into the systems clipboard
   *
   * @param anObject
   *          a string
   */
  public void copyContentToClipBoard(String anObject) {
    StringSelection selection = new StringSelection(anObject);
    Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
    // A null owner means this object is never told when another application replaces the clipboard
    // contents.
    clipboard.setContents(selection, null);
  }
}
