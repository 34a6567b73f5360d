package DE.gardetro.util.gui;

/**
 * Wandelt Objekte in ihre Anzeigetexte.
 */
public interface Object2StringFormatter {
    public static final String RCS_REVISION = "$Revision$";

    /**
     * @param o anzuzeigendes Objekt.
     * @return Anzeigetext des Objekts.
     */
    String format(Object o);
}
