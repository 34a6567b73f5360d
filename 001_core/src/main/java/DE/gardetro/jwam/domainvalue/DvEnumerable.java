package DE.gardetro.jwam.domainvalue;

import DE.gardetro.util.KeyComparator;
import DE.gardetro.util.KeyIntfc;

import de.jwam.lang.contract.Contract;
import de.jwam.lang.domainvalue.DomainValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fachwert aus einer festen Menge von Werten mit Nummer und Name. Die Nummer identifiziert den Wert
 * (Gleichheit und Ordnung), der Name ist seine Darstellung. Ein Wert ohne Nummer ist undefiniert.
 */
public abstract class DvEnumerable implements DomainValue, KeyIntfc {
    public static final String RCS_REVISION = "$Revision$";

    private final Long nummer;

    private final String name;

    protected DvEnumerable(Long nummer, String name) {
        this.nummer = nummer;
        this.name = name;
    }

    public Long getNummer() {
        return nummer;
    }

    public String getName() {
        return name;
    }

    public boolean isDefined() {
        return nummer != null;
    }

    /**
     * Ordnet nach der Nummer; undefinierte Werte stehen vorn.
     */
    public int compareTo(DomainValue other) {
        Long andereNummer = ((DvEnumerable) other).getNummer();
        if (nummer == null || andereNummer == null) {
            return (nummer == null) ? ((andereNummer == null) ? 0 : -1) : 1;
        }
        return nummer.compareTo(andereNummer);
    }

    @Override
    public boolean equals(Object other) {
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        Long andereNummer = ((DvEnumerable) other).getNummer();
        return (nummer == null) ? andereNummer == null : nummer.equals(andereNummer);
    }

    @Override
    public int hashCode() {
        return (nummer == null) ? 0 : nummer.hashCode();
    }

    @Override
    public String toString() {
        return (name == null) ? "" : name;
    }

    /**
     * Fabrik für die Werte eines Aufzählungstyps. Unterklassen liefern die Werte und ihre Klasse.
     */
    public abstract static class Factory implements DomainValue.Factory {
        public static final String RCS_REVISION = "$Revision$";

        /**
         * Liefert alle definierten Werte in ihrer natürlichen Reihenfolge.
         */
        protected abstract List<? extends DvEnumerable> werte();

        /**
         * Liefert alle Werte (neue Liste), sortiert mit {@link KeyComparator}; Sortierart 3 behält
         * die natürliche Reihenfolge.
         */
        public List<DvEnumerable> valueSet(int sortierArt) {
            List<DvEnumerable> liste = new ArrayList<DvEnumerable>(werte());
            if (sortierArt != 3) {
                Collections.sort(liste, new KeyComparator(sortierArt));
            }
            return liste;
        }

        /**
         * Liefert den Wert mit dem Namen. Vorbedingung: isValid(text).
         */
        public DomainValue value(String text) {
            Contract.require(isValid(text), "isValid(text)");
            return wertMitNamen(text);
        }

        public boolean isValid(String text) {
            return wertMitNamen(text) != null;
        }

        public boolean canCreateFromString() {
            return true;
        }

        public boolean hasUndefinedValue() {
            return false;
        }

        public DomainValue undefinedValue() {
            Contract.require(hasUndefinedValue(), "hasUndefinedValue()");
            return null;
        }

        /**
         * Liefert den ersten Wert, null wenn es keine Werte gibt.
         */
        public DomainValue defaultValue() {
            List<? extends DvEnumerable> alle = werte();
            return alle.isEmpty() ? null : alle.get(0);
        }

        private DvEnumerable wertMitNamen(String text) {
            if (text == null) {
                return null;
            }
            for (DvEnumerable wert : werte()) {
                if (wert.toString().equals(text.trim())) {
                    return wert;
                }
            }
            return null;
        }
    }
}
