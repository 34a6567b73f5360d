package DE.gardetro.jwammc.core.pf;

/**
 * Interface fuer den Abgleich von Objekten.
 * 
 */
public interface Matcher {

    public static final String RCS_REVISION = "$Revision: 332688 $";

    /**
     * Prueft auf Uebereinstimmung der beiden Objekte.
     * 
     * @param value Selektiertes Element
     * @param filter Abgleichobjekt zu dem value geprueft werden soll
     * @return true, wenn Objekt value in irgendeiner Weise in filter enthalten
     *         ist
     */
    boolean matches(Object value, Object filter);

}
