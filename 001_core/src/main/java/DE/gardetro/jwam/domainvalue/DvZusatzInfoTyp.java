package DE.gardetro.jwam.domainvalue;

import de.jwam.lang.domainvalue.DomainValue;

/**
 * Typ einer Zusatzinformation: Nummer (Reihenfolge der Anzeige), Bezeichnung (Beschriftung), Modus
 * (0 = nur lesen, 2 = Pflichtfeld mit Vorbelegung, sonst bearbeitbar), Fabrik für die Werte und
 * Klasse des Eingabefelds.
 */
public class DvZusatzInfoTyp extends DvEnumerable {
    public static final String RCS_REVISION = "$Revision$";

    private final int modus;

    private final DomainValue.Factory domainValueFactory;

    private final Class<?> pfZusatzInfoClass;

    /**
     * @param nummer Nummer des Typs
     * @param bezeichnung Beschriftung des Felds
     * @param modus 0 = nur lesen, 2 = Pflichtfeld mit Vorbelegung, sonst bearbeitbar
     * @param domainValueFactory Fabrik für die Werte
     * @param pfZusatzInfoClass Klasse des Eingabefelds
     */
    public DvZusatzInfoTyp(Long nummer, String bezeichnung, int modus, DomainValue.Factory domainValueFactory,
            Class<?> pfZusatzInfoClass) {
        super(nummer, bezeichnung);
        this.modus = modus;
        this.domainValueFactory = domainValueFactory;
        this.pfZusatzInfoClass = pfZusatzInfoClass;
    }

    public String getBezeichnung() {
        return getName();
    }

    public int getModus() {
        return modus;
    }

    public DomainValue.Factory getDomainValueFactory() {
        return domainValueFactory;
    }

    public Class<?> getPfZusatzInfoClass() {
        return pfZusatzInfoClass;
    }
}
