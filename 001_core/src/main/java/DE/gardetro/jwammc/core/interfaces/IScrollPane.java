/*
 * Scrollable container. Its visible horizontal and vertical amounts, scrollbar focusability and
 * web scroll mode are set through int and boolean setters.
 */
package DE.gardetro.jwammc.core.interfaces;

public interface IScrollPane extends IContainer {
    
    public static final String RCS_REVISION = "$Revision: 200631 $"; //$NON-NLS-1$

    public void setHorizontalVisibleAmount(int width);

    public void setVerticalVisibleAmount(int height);

    public void setHorizontalSrcrollbarFocusable(boolean focus);

    public void setVerticalSrcrollbarFocusable(boolean focus);

    public void setWebScrollMode(int scrollMode);

}
