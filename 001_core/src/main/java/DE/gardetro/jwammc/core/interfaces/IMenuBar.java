/*
 * Component holding IMenu entries, appended or inserted at an index. Neither add returns a value.
 */
package DE.gardetro.jwammc.core.interfaces;

public interface IMenuBar extends IComponent {
    
    public static final String RCS_REVISION = "$Revision: 69164 $"; //$NON-NLS-1$

    public void add(IMenu menu);
    
    public void add(IMenu menu, int index);
}
