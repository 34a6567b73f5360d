package DE.gardetro.jwammc.swing.ext;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;

/**
 * Haelt den Enabled-Zustand eines Toolbar-Buttons mit dem seiner Action gleich. Der Name der
 * Action wird nicht uebernommen, der Button zeigt nur sein Icon.
 **/
class ActionChangedListener
    implements PropertyChangeListener
{
    public static final String RCS_REVISION = "$Revision$";

    private final JButton button;

    ActionChangedListener(JButton button) {
        this.button = button;
    }

    public void propertyChange(PropertyChangeEvent e) {
        // Other properties such as NAME (Undo/Redo rename themselves) are ignored.
        if ("enabled".equals(e.getPropertyName())) {
            button.setEnabled(((Boolean) e.getNewValue()).booleanValue());
        }
    }
}
