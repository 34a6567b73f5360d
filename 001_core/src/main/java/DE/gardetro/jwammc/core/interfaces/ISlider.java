/*
 * Slider whose int value is read with getValue and observed through ChangeListener. Major and
 * minor tick spacing, snapping, tick painting and a label table configure its scale; the table
 * maps Integer keys to IComponent labels.
 */
package DE.gardetro.jwammc.core.interfaces;

import java.util.Dictionary;

import javax.swing.event.ChangeListener;

public interface ISlider extends IComponent {
    
    public static final String RCS_REVISION = "$Revision: 333853 $"; //$NON-NLS-1$

    public int getValue();

    public void addChangeListener(ChangeListener changelistener);

    public void setLabelTable(Dictionary<Integer, IComponent> table);

    public void setMajorTickSpacing(int n);

    public void setMinorTickSpacing(int n);

    public void setSnapToTicks(boolean b);

    public void setPaintTicks(boolean b);

}
