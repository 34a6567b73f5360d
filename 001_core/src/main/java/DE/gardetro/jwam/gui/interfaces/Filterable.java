package DE.gardetro.jwam.gui.interfaces;

/**
 * Kann eine Filterkomponente für seine Tabellenspalte erzeugen.
 */
public interface Filterable {
    public static final String RCS_REVISION = "$Revision$";

    /**
     * Erzeugt eine neue Filterkomponente.
     */
    public FilterComponent generateFilterComponent();
}
