/*
 * Callbacks for the target side of a drag (entering and dropping), each given the DragDropInfo.
 */
package DE.gardetro.jwammc.core.interfaces;

import DE.gardetro.jwam.util.DragDropInfo;

public interface DropListener {

    public static final String RCS_REVISION = "$Revision: 66299 $"; //$NON-NLS-1$

    public void dragEnter(DragDropInfo info);
    public void drop(DragDropInfo info);

}
