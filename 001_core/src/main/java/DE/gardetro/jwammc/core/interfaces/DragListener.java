/*
 * Callbacks for the source side of a drag (start, cancel and completed drop), each given the
 * DragDropInfo.
 */
package DE.gardetro.jwammc.core.interfaces;

import DE.gardetro.jwam.util.DragDropInfo;

public interface DragListener {

    public static final String RCS_REVISION = "$Revision: 66299 $"; //$NON-NLS-1$

    public void startDrag(DragDropInfo info);
    public void cancelDrag(DragDropInfo info);
    public void dragDrop(DragDropInfo info);

}
