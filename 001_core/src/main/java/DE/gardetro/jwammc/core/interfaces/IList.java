/*
 * Selectable list fed by a java.util.List through setListData or by a Swing ListModel through
 * setModel. Selection can be read as one value, one index or all indices, and set by value or by
 * index. addSelectedIndex extends the selection, and ListSelectionListener observes it.
 */
package DE.gardetro.jwammc.core.interfaces;

import java.util.List;

import javax.swing.ListModel;
import javax.swing.event.ListSelectionListener;

public interface IList extends IComponent {
    
    public final static String RCS_REVISION = "$Revision: 200631 $"; //$NON-NLS-1$

    public void setListData(List list);
    
    public boolean isSelectionEmpty();
    
    public int[] getSelectedIndices();
    
    public void setModel(ListModel model);
    
    public Object getSelectedValue();

    public void addListSelectionListener(ListSelectionListener listener);

    public void removeListSelectionListener(ListSelectionListener listener);

    public void setSelectedValue(Object o);

    public void setSelectedIndex(int index);

    public void addSelectedIndex(int index);

    public int getSelectedIndex();

}
