package DE.gardetro.jwam.gui.interfaces;

import java.awt.Dimension;

/**
 * Eingabekomponente für den Filter einer Tabellenspalte.
 */
public interface FilterComponent {
    public static final String RCS_REVISION = "$Revision$";

    /**
     * Liefert, ob der Zellwert den Filter passiert.
     */
    public boolean accept(Object value);

    /**
     * Leert die Filtereingabe.
     */
    public void clearText();

    /**
     * Liefert die Größe der Komponente.
     */
    public Dimension getSize();

    /**
     * Setzt die Größe der Komponente.
     */
    public void setSize(Dimension dimension);
}
