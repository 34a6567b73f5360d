package DE.gardetro.util.gui;

import DE.gardetro.util.BenanntesObject;

/**
 * Zeigt ein {@link BenanntesObject} mit seinem Namen, jedes andere Objekt mit <code>toString()</code>.
 */
public class BenanntesObject2NameFormatter implements Object2StringFormatter {
    public static final String RCS_REVISION = "$Revision$";

    public String format(Object o) {
        if (o instanceof BenanntesObject) {
            return ((BenanntesObject) o).getName();
        }
        return String.valueOf(o);
    }
}
