/*
 * A domain value for a whole number of 0 or more that fits in an int, with a singleton factory
 * that turns text into such values. The undefined value is one shared instance with no number.
 * Equality, hash code and ordering all depend only on the number, and the undefined value sorts
 * first. The factory checks text with isValid, which value requires as a precondition, before it
 * creates a value.
 */
package DE.gardetro.jwam.domainvalue;

import de.jwam.lang.contract.Contract;
import de.jwam.lang.domainvalue.DomainValue;

/**
 * Fachwert für eine ganze Zahl ab 0. Der undefinierte Wert hat keine Nummer.
 */
public final class DvIntegerPositiv implements DomainValue {
    public static final String RCS_REVISION = "$Revision$";

    /**
     * undefinedValue and defaultValue both return this one instance. Because equals compares only
     * numbers, any value without a number equals it.
     */
    private static final DvIntegerPositiv UNDEFINIERT = new DvIntegerPositiv(null);

    private final Integer nummer;

    private DvIntegerPositiv(Integer nummer) {
        this.nummer = nummer;
    }

    /**
     * Liefert die Zahl, null beim undefinierten Wert.
     */
    public Integer getNummer() {
        return nummer;
    }

    public boolean isDefined() {
        return nummer != null;
    }

    /**
     * Ordnet nach der Zahl; der undefinierte Wert steht vorn.
     */
    public int compareTo(DomainValue other) {
        Integer andereNummer = ((DvIntegerPositiv) other).nummer;
        if (nummer == null || andereNummer == null) {
            // For example, undefined against 5 gives -1, 5 against undefined gives 1, and two
            // undefined values give 0.
            return (nummer == null) ? ((andereNummer == null) ? 0 : -1) : 1;
        }
        return nummer.compareTo(andereNummer);
    }

    @Override
    public boolean equals(Object other) {
        // instanceof also returns false for null. The class is final, so no subclass can break
        // symmetry.
        if (!(other instanceof DvIntegerPositiv)) {
            return false;
        }
        Integer andereNummer = ((DvIntegerPositiv) other).nummer;
        return (nummer == null) ? andereNummer == null : nummer.equals(andereNummer);
    }

    @Override
    public int hashCode() {
        return (nummer == null) ? 0 : nummer.hashCode();
    }

    /**
     * Die Zahl als Text, "" beim undefinierten Wert.
     */
    @Override
    public String toString() {
        return (nummer == null) ? "" : nummer.toString();
    }

    /**
     * Fabrik für DvIntegerPositiv.
     */
    public static final class Factory implements DomainValue.Factory {
        public static final String RCS_REVISION = "$Revision$";

        private static final Factory INSTANCE = new Factory();

        private Factory() {
        }

        public static Factory instance() {
            return INSTANCE;
        }

        /**
         * Liefert den Wert zur Ziffernfolge. Vorbedingung: isValid(text).
         */
        public DomainValue value(String text) {
            Contract.require(isValid(text), "isValid(text)");
            // Trimming matches isValid, so " 42 " yields 42, where Integer.valueOf alone would
            // throw on the spaces.
            return new DvIntegerPositiv(Integer.valueOf(text.trim()));
        }

        /**
         * Gültig ist eine Ziffernfolge, deren Zahl in einen int passt.
         */
        public boolean isValid(String text) {
            // The pattern allows no sign, so "-3" and "+5" are invalid, and so are empty or blank
            // text.
            if (text == null || !text.trim().matches("[0-9]+")) {
                return false;
            }
            try {
                // The digit check alone lets "2147483648" through, so parseInt catches the
                // overflow. Leading zeros pass: "007" becomes 7.
                Integer.parseInt(text.trim());
                return true;
            } catch (NumberFormatException e) {
                return false;
            }
        }

        public boolean canCreateFromString() {
            return true;
        }

        public boolean hasUndefinedValue() {
            return true;
        }

        public DomainValue undefinedValue() {
            return UNDEFINIERT;
        }

        /**
         * Vorbelegung ist der undefinierte Wert.
         */
        public DomainValue defaultValue() {
            return UNDEFINIERT;
        }

        public Class<?> type() {
            return DvIntegerPositiv.class;
        }
    }
}
