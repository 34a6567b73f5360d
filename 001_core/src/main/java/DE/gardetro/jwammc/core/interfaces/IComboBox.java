/*
 * Combo box component with a replaceable FormattedComboBoxModel, an editable flag, item listeners,
 * and selection read as an item or an index.
 */
package DE.gardetro.jwammc.core.interfaces;

import DE.gardetro.jwammc.core.pf.FormattedComboBoxModel;

import java.awt.event.ItemListener;

public interface IComboBox extends IComponent {
    public static final String RCS_REVISION = "$Revision: 200631 $"; //$NON-NLS-1$
    public void setEditable(boolean editable);
    public Object getSelectedItem();
    public int getSelectedIndex();
    public void addItemListener(ItemListener l);
    /**
     * The two select overloads mirror the two getters: one takes an item, the other an index like
     * getSelectedIndex.
     */
    public void select(Object obj);
    public void select(int i);
    public void removeItemListener(ItemListener l);
    public void setModel(FormattedComboBoxModel model);
}
