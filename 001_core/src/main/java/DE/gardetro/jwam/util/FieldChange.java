package DE.gardetro.jwam.util;

/**
 * Beschreibt die Wertänderung eines Feldes: Feldname, alter und neuer Wert, Kennung der Zeile (bei
 * Tabellen) und Art der Änderung ("0" Wert geändert, "1" Zeile hinzugefügt, "2" Zeile entfernt).
 */
public class FieldChange {
    public static final String RCS_REVISION = "$Revision$";

    private String feldName;

    private Object alterWert;

    private Object neuerWert;

    private String zeilenIdent;

    private String typ;

    public String getFeldName() {
        return feldName;
    }

    public void setFeldName(String feldName) {
        this.feldName = feldName;
    }

    public Object getAlterWert() {
        return alterWert;
    }

    public void setAlterWert(Object alterWert) {
        this.alterWert = alterWert;
    }

    public Object getNeuerWert() {
        return neuerWert;
    }

    public void setNeuerWert(Object neuerWert) {
        this.neuerWert = neuerWert;
    }

    public String getZeilenIdent() {
        return zeilenIdent;
    }

    public void setZeilenIdent(String zeilenIdent) {
        this.zeilenIdent = zeilenIdent;
    }

    public String getTyp() {
        return typ;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }
}
