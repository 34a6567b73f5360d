package DE.gardetro.jwammc.core.meldung;

import DE.gardetro.jwammc.core.pf.PfPanel;

/**
 *         Diese Komponente definiert ein abgegrenztes Teilstueck der grafischen Bedienoberflaeche fuer die moeglichen Konfigurationen im
 *         WerkzeugKonfiguration.
 * @param T Konfigurationstyp.
 */
public interface KonfigurationComponent<T extends WerkzeugKonfiguration> {
    /**
     * getTitle and getContent are read once per component when the KonfigurationDialog builds its
     * tabs. prepare fills the controls from T, and enhance writes the control values back into T.
     */
    String RCS_REVISION = "$Revision: 220562 $";

    /**
     * Liefert Titel der Komponente fuer die Anzeige in der Registerkarte des {@link KonfigurationDialog}.
     * 
     * @return Titel der Komponente.
     */
    public abstract String getTitle();

    /**
     * Liefert den PfPanel der Komponente, der fuer die Anzeige in der Registerkarte des {@link KonfigurationDialog} vorgesehen ist.
     * 
     * @return Inhalt der Komponente als PfPanel.
     */
    public abstract PfPanel getContent();

    /**
     * Fuellt beim Oeffnen des Dialogs die Steuerelemente mit den Vorgabewerten aus der <code>WerzeugKonfiguration</code>.
     * 
     * @param konfiguration Aktuelles Konfigurationsobjekt.
     */
    public abstract void prepare(T konfiguration);

    /**
     * Erweitert die Werte des <code>WerzeugKonfiguration</code> um die aktuellen Einstellungen dieser Komponente.
     * 
     * @param konfiguration Aktuelles Konfigurationsobjekt.
     */
    public abstract void enhance(T konfiguration);

}
