package DE.gardetro.util.meldung;

import DE.gardetro.util.DegEnvironment;

import de.jwam.lang.contract.Contract;

/**
 * Kanalunabhaengiger Zugang zur Anzeige von Meldungen ueber den in DegEnvironment registrierten
 * {@link MeldungProzessorSupport}.
 */
public final class MeldungProzessorNG {
    public static final String RCS_REVISION = "$Revision$";

    private MeldungProzessorNG() {
    }

    /**
     * Zeigt eine Meldung an.
     *
     * @param meldung anzuzeigende Meldung.
     * @param reaktion erhaelt die Antwort des Benutzers; darf null sein.
     */
    public static void verarbeiteMeldung(Meldung meldung, Reaktion<String> reaktion) {
        getSupport().createProzessor(meldung).verarbeiteMeldung(reaktion, null);
    }

    /**
     * Stellt eine Frage mit den Optionen {@link Meldung#JA_NEIN}.
     *
     * @param text Text der Frage.
     * @param reaktion erhaelt die gewaehlte Option.
     */
    public static void frageJaNein(String text, Reaktion<String> reaktion) {
        Meldung meldung = new Meldung(text, MeldungArt.FRAGE, "", Meldung.JA_NEIN);
        verarbeiteMeldung(meldung, reaktion);
    }

    private static MeldungProzessorSupport getSupport() {
        MeldungProzessorSupport support = (MeldungProzessorSupport) DegEnvironment.getEnv()
                .getEnvObject(MeldungProzessorSupport.class.getName());
        Contract.ensure(support != null, "MeldungProzessorSupport set to DegEnvironment");
        return support;
    }
}
