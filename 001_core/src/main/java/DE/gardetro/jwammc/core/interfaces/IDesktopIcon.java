/*
 * Button subtype that fixes default width and height constants, which are inlined into callers at
 * compile time.
 */
package DE.gardetro.jwammc.core.interfaces;

public interface IDesktopIcon extends IAbstractButton {
    
    public static final int DEFAULT_WIDTH = 128;
    public static final int DEFAULT_HEIGHT = 92;
    
    public static final String RCS_REVISION = "$Revision: 200631 $"; //$NON-NLS-1$

}
