/*
 * Copies a string to the clipboard; ComponentFactory.createClipBoardSupport returns one.
 */
package DE.gardetro.jwammc.core.interfaces;

public interface IClipBoardSupport {
    public static final String RCS_REVISION = "$Revision: 200631 $"; //$NON-NLS-1$

    public  void copyContentToClipBoard(String content);
    
}
