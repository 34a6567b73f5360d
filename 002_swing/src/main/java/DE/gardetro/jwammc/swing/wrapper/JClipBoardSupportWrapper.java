/*
 * Forwards clipboard copies to JClipBoardSupport.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.IClipBoardSupport;
import DE.gardetro.jwammc.swing.ext.JClipBoardSupport;

/**
 * Class JClipBoardSupportWrapper - delegation class
 */
public class JClipBoardSupportWrapper implements IClipBoardSupport {
  public static final String RCS_REVISION = "$Revision: 200631 $";

  /**
   * Each call creates a fresh JClipBoardSupport, so no state carries over from one copy to the
   * next.
   */
  public void copyContentToClipBoard(final String content) {
    JClipBoardSupport clipBoardSupport = new JClipBoardSupport();
    clipBoardSupport.copyContentToClipBoard(content);
  }
}
