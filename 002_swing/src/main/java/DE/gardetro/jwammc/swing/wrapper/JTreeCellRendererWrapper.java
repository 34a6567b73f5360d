/*
 * Holds a TreeCellRenderer for ICellRenderer callers. Each instance creates its own
 * ExplorerTreeCellRenderer at construction and has no setter, so subclasses can read the field
 * through the getter but cannot replace it.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.ICellRenderer;
import DE.gardetro.jwammc.swing.ext.ExplorerTreeCellRenderer;

import javax.swing.tree.TreeCellRenderer;

/**
 * <code>JTreeCellRendererWrapper</code> wraps a Swing <code>TreeCellRenderer</code>.
 * 
 */
public class JTreeCellRendererWrapper implements ICellRenderer {

    public static final String RCS_REVISION = "$Revision: 200631 $";

    private TreeCellRenderer delegationRenderer = new ExplorerTreeCellRenderer();

    protected TreeCellRenderer getDelegationRenderer() {
        return delegationRenderer;
    }

}
