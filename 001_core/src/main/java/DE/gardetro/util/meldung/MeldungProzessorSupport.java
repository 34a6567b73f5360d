package DE.gardetro.util.meldung;

/**
 * Kanalspezifische Fabrik fuer Meldungsprozessoren; wird in DegEnvironment unter dem Namen dieser Schnittstelle
 * registriert.
 */
public interface MeldungProzessorSupport {
    public static final String RCS_REVISION = "$Revision$";

    /**
     * @param meldung anzuzeigende Meldung.
     * @return ein passender Prozessor.
     */
    IMeldungProzessor createProzessor(Meldung meldung);
}
