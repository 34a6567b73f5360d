/*
 * Adds child management to IComponent: four add overloads combine optional layout constraints and
 * an insertion index, and each returns an IComponent. It also offers remove and focus-cycle-root
 * control.
 */
package DE.gardetro.jwammc.core.interfaces;

public interface IContainer extends IComponent {
    
    public static final String RCS_REVISION = "$Revision: 200631 $"; //$NON-NLS-1$
    
    public IComponent add(IComponent comp);
    
    public IComponent add(IComponent comp, Object constraints);
    
    public IComponent add(IComponent comp, int index);
    
    public IComponent add(IComponent comp, Object constraints, int index);
    
    public void remove(IComponent comp);
    
    public void setFocusCycleRoot(boolean b);

}
