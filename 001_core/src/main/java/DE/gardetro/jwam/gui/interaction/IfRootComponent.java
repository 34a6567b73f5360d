package DE.gardetro.jwam.gui.interaction;

import DE.gardetro.jwam.gui.interfaces.FieldChangeListener;

/**
 * Wurzel der Oberfläche eines Werkzeugs. Sie meldet die Feldänderungen aller enthaltenen
 * Elemente an ihre Listener.
 */
public interface IfRootComponent {
    public static final String RCS_REVISION = "$Revision$";

    public void addFieldChangeListener(FieldChangeListener listener);

    /**
     * @return <code>true</code>, wenn der Listener entfernt wurde
     */
    public boolean removeFieldChangeListener(FieldChangeListener listener);
}
