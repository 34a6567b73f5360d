package DE.gardetro.jwam.gui.interfaces;

/**
 * Ein Objekt mit einer Position in einer sortierbaren Auswahl.
 */
public interface HatPosition {
    public static final String RCS_REVISION = "$Revision$";

    /**
     * Liefert die Position; kann <code>null</code> sein.
     */
    public Long getPosition();

    /**
     * Setzt die Position.
     */
    public void setPosition(Long position);
}
