/*
 * Menu item that can hold child components, appended or inserted at an index.
 */
package DE.gardetro.jwammc.core.interfaces;

public interface IMenu extends IMenuItem {
    
    public static final String RCS_REVISION = "$Revision: 200631 $"; //$NON-NLS-1$

    public IComponent add(IComponent menuitem);
    
    public IComponent add(IComponent menuitem, int index);
}
