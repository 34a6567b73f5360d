package DE.gardetro.jwam.gui.interfaces;

import DE.gardetro.jwam.util.FieldChange;

/**
 * Wird über Wertänderungen von Feldern benachrichtigt.
 */
public interface FieldChangeListener {
    public static final String RCS_REVISION = "$Revision$";

    /**
     * Ein Feld hat seinen Wert geändert.
     * @param change die Änderung; kann <code>null</code> sein.
     */
    public void fieldChanged(FieldChange change);
}
