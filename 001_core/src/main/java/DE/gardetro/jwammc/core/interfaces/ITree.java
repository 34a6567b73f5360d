/*
 * Tree view over a Swing TreeModel whose nodes are reached through TreePath objects and row
 * indices. Selection can be set by path or by row. It can be read as the lead path, as the last
 * selected path component or as the selected rows, and TreeSelectionListener observes it.
 * MouseListener and an ICellRenderer cover input and drawing. Showing the root and showing root
 * handles are switched separately.
 */
package DE.gardetro.jwammc.core.interfaces;

import java.awt.event.MouseListener;

import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public interface ITree extends IComponent {
    
    public final static String RCS_REVISION = "$Revision: 200631 $"; //$NON-NLS-1$

    public void setModel(TreeModel newModel);
    
    public void expandPath(TreePath path);
    
    public TreePath getLeadSelectionPath();
    
    public Object getLastSelectedPathComponent();
    
    public int getRowCount();
    
    public TreePath getPathForRow(int row);
    
    public int[] getSelectionRows();
    
    public void setSelectionPath(TreePath path);
    
    public void setSelectionRow(int row);
    
    public void addTreeSelectionListener(TreeSelectionListener tsl);

    public void addMouseListener(MouseListener listener);

    public void setCellRenderer(ICellRenderer renderer);
    
    public boolean isPathSelected(TreePath path);

    public boolean isExpanded(TreePath path);

    public void setRootVisible(boolean b);

    public void setShowsRootHandles(boolean b);

}
