/*
 * Copies text to the clipboard through a clip-board support object obtained anew from
 * ComponentFactory on each call.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.ComponentFactory;

public class ClipBoardSupport {

  public void copyContentToClipBoard(String content) {
    ComponentFactory.getInstance().createClipBoardSupport().copyContentToClipBoard(content);
  }

}
