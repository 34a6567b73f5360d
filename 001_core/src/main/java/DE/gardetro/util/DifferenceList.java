package DE.gardetro.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Liste, die sich ihren Ausgangsstand und die als geaendert vermerkten Elemente merkt.
 *
 * @param <E> Elementtyp.
 */
@SuppressWarnings("serial")
public class DifferenceList<E> extends ArrayList<E> implements IDifferenceList<E> {
    public static final String RCS_REVISION = "$Revision$";

    /** Inhalt beim letzten {@link #setUnchanged()}. */
    private List<E> ausgangsstand = new ArrayList<E>();
    /** Seit dem Ausgangsstand als geaendert vermerkte Elemente. */
    private List<E> geaenderte = new ArrayList<E>();

    public void setUnchanged() {
        ausgangsstand = new ArrayList<E>(this);
        geaenderte = new ArrayList<E>();
    }

    public void setUpdated(E element) {
        if (!geaenderte.contains(element)) {
            geaenderte.add(element);
        }
    }

    /**
     * @return Kopie mit gleichem Inhalt, Ausgangsstand und vermerkten Aenderungen.
     */
    @SuppressWarnings("unchecked")
    public Object clone() {
        DifferenceList<E> kopie = (DifferenceList<E>) super.clone();
        kopie.ausgangsstand = new ArrayList<E>(ausgangsstand);
        kopie.geaenderte = new ArrayList<E>(geaenderte);
        return kopie;
    }
}
