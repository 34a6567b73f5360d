/*
 * Popup menu that is filled with IMenuItem entries and separators.
 */
package DE.gardetro.jwammc.core.interfaces;

public interface IPopupMenu extends IComponent {
    
    public static final String RCS_REVISION = "$Revision: 200631 $"; //$NON-NLS-1$

    public void add(IMenuItem item);
    
    public void addSeparator();

}
