package DE.gardetro.jwam.gui.interaction;

/**
 * Knöpfe zum Umsortieren (ganz nach oben, eins hoch, eins runter, ganz nach unten).
 */
public interface IfSortierPanel {
    public static final String RCS_REVISION = "$Revision$";
}
