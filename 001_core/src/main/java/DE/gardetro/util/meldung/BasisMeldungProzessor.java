package DE.gardetro.util.meldung;

import DE.gardetro.allg.Konfig;

/**
 * Basis der Meldungsprozessoren: stellt den Inhalt der Meldung fuer die Anzeige bereit.
 */
public abstract class BasisMeldungProzessor {
    public static final String RCS_REVISION = "$Revision$";

    private final Meldung meldung;
    private Konfig konfig;

    /**
     * @param meldung anzuzeigende Meldung.
     */
    protected BasisMeldungProzessor(Meldung meldung) {
        this.meldung = meldung;
    }

    /**
     * @param konfig Konfiguration der Anzeige.
     */
    public void setKonfig(Konfig konfig) {
        this.konfig = konfig;
    }

    public Meldung getMeldung() {
        return meldung;
    }

    public String getMeldungTitel() {
        return meldung.getTitel();
    }

    public MeldungArt getMeldungArt() {
        return meldung.getArt();
    }

    /**
     * @return die Zeilen des Textes; leer, wenn kein Text gesetzt ist.
     */
    public String[] getMeldungText() {
        String text = meldung.getText();
        if (text == null || text.isEmpty()) {
            return new String[0];
        }
        return text.split("\r?\n");
    }

    public String[] getMeldungOptionen() {
        return meldung.getOptionen();
    }

    /**
     * @return Standardoption oder null.
     */
    public String getMeldungDefaultOption() {
        return meldung.getDefaultOption();
    }
}
