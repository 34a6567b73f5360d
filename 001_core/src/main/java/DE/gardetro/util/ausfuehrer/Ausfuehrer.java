package DE.gardetro.util.ausfuehrer;

import DE.gardetro.util.degexception.ExceptionManager;

import de.jwam.technology.guimanagement.GUIContext;

/**
 * Fuehrt Arbeiten eines Werkzeugs aus: auf Wunsch mit gesperrtem Kontext, unerwartete Fehler gehen an den
 * {@link ExceptionManager}.
 */
public class Ausfuehrer {
    public static final String RCS_REVISION = "$Revision$";

    private final GUIContext kontext;

    /**
     * @param kontext Kontext, der waehrend der Arbeit gesperrt wird; darf null sein.
     */
    public Ausfuehrer(GUIContext kontext) {
        this.kontext = kontext;
    }

    /**
     * Fuehrt die Arbeit im aufrufenden Thread aus. Eine RuntimeException wird dem ExceptionManager gemeldet und nicht
     * weitergeworfen.
     *
     * @param arbeit auszufuehrende Arbeit.
     * @param sperren true, wenn der Kontext waehrend der Arbeit gesperrt sein soll.
     */
    public void ausfuehren(Runnable arbeit, boolean sperren) {
        boolean gesperrt = sperren && kontext != null;
        if (gesperrt) {
            kontext.lock();
        }
        try {
            arbeit.run();
        } catch (RuntimeException e) {
            ExceptionManager.getManager().addAndShow(e);
        } finally {
            if (gesperrt) {
                kontext.unlock();
            }
        }
    }
}
