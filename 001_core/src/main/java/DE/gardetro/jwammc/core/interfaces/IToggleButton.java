/*
 * Button with a selected state that is set, read and observed through ItemListener. IRadioButton
 * extends it.
 */
package DE.gardetro.jwammc.core.interfaces;

import java.awt.event.ItemListener;

public interface IToggleButton extends IAbstractButton {

    public final static String RCS_REVISION = "$Revision: 200631 $"; //$NON-NLS-1$

    public void setSelected(boolean b);

    public boolean isSelected();

    public void addItemListener(ItemListener listener);

    public void removeItemListener(ItemListener listener);
}
