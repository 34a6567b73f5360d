/*
 * Cell editor backed by a FormattedComboBoxModel, as built by createComboBoxCellEditor; its model
 * can be read or replaced and an item selected.
 */
package DE.gardetro.jwammc.core.interfaces;

import DE.gardetro.jwammc.core.pf.FormattedComboBoxModel;

public interface IComboBoxCellEditor extends ICellEditor {
    public static final String RCS_REVISION = "$Revision: 202482 $"; //$NON-NLS-1$
    
    public void setModel(FormattedComboBoxModel model);
    public Object getSelectedObject();
    public FormattedComboBoxModel getModel();
    public void select(Object data);
}
