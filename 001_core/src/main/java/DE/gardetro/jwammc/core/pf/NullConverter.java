/*
 * Identity converter: parse and format return their argument unchanged, null included, and isValid
 * accepts every value, so no input is ever rejected.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.IConverter;

/**
 * Liefert immer unveraendert den uebergebenen Wert.
 */
public class NullConverter implements IConverter<Object, Object> {

    public static final String RCS_REVISION = "$Revision: 276459 $";

    public Object parse(Object value) {
        return value;
    }

    public Object format(Object o) {
        return o;
    }

    public boolean isValid(Object value) {
        return true;
    }

}
