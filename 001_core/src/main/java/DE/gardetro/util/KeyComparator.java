package DE.gardetro.util;

import java.util.Comparator;

/**
 * Ordnet {@link KeyIntfc}- und {@link BenanntesObject}-Objekte nach Name und/oder Nummer. Sortierarten wie die
 * Anzeigeformate: 0 = Name, dann Nummer; 1 = Nummer, dann Name; 2 = Name; 3 = Nummer. Andere Objekte werden mit
 * ihrem <code>toString()</code> als Name verglichen; Objekte ohne Nummer oder Name stehen am Ende.
 */
public class KeyComparator implements Comparator<Object> {
    public static final String RCS_REVISION = "$Revision$";

    private final int sortierArt;

    /**
     * @param sortierArt Sortierart (0 bis 3).
     */
    public KeyComparator(int sortierArt) {
        this.sortierArt = sortierArt;
    }

    public int compare(Object o1, Object o2) {
        int nachName = vergleiche(name(o1), name(o2));
        int nachNummer = vergleiche(nummer(o1), nummer(o2));
        switch (sortierArt) {
            case 0:
                return nachName != 0 ? nachName : nachNummer;
            case 1:
                return nachNummer != 0 ? nachNummer : nachName;
            case 3:
                return nachNummer;
            default:
                return nachName;
        }
    }

    private static String name(Object o) {
        if (o instanceof BenanntesObject) {
            return ((BenanntesObject) o).getName();
        }
        return o == null ? null : o.toString();
    }

    private static Long nummer(Object o) {
        return o instanceof KeyIntfc ? ((KeyIntfc) o).getNummer() : null;
    }

    private static <T extends Comparable<T>> int vergleiche(T a, T b) {
        if (a == null) {
            return b == null ? 0 : 1;
        }
        return b == null ? -1 : a.compareTo(b);
    }
}
