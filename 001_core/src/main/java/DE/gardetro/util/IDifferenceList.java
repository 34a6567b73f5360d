package DE.gardetro.util;

import java.util.List;

/**
 * Liste, die sich einen Ausgangsstand merkt und geaenderte Elemente vermerkt.
 *
 * @param <E> Elementtyp.
 */
public interface IDifferenceList<E> extends List<E> {
    public static final String RCS_REVISION = "$Revision$";

    /**
     * Merkt den aktuellen Inhalt als unveraenderten Ausgangsstand; vermerkte Aenderungen werden verworfen.
     */
    void setUnchanged();

    /**
     * Vermerkt ein Element als geaendert.
     *
     * @param element geaendertes Element.
     */
    void setUpdated(E element);
}
