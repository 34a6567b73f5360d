package DE.gardetro.jwam.util;

import DE.gardetro.util.ausfuehrer.Ausfuehrer;

import de.jwamx.technology.iafpf.command.cmdObject;

/**
 * Kommando für eine Feldänderung ({@link #getChangeObj()}), dessen Arbeit {@link #ausfuehren()} über
 * den {@link Ausfuehrer} läuft; der Kontext wird währenddessen gesperrt.
 */
public abstract class CmdAusfuehrerFieldChange extends cmdObject {
    public static final String RCS_REVISION = "$Revision$";

    private final Ausfuehrer ausfuehrer;

    private FieldChange changeObj;

    public CmdAusfuehrerFieldChange(Ausfuehrer ausfuehrer) {
        this.ausfuehrer = ausfuehrer;
    }

    /**
     * Die Arbeit des Kommandos.
     */
    public abstract void ausfuehren();

    /**
     * Setzt die Änderung, auf die das Kommando reagiert; kann <code>null</code> sein.
     */
    public void setChangeObj(FieldChange changeObj) {
        this.changeObj = changeObj;
    }

    /**
     * Liefert die zuletzt gesetzte Änderung.
     */
    public FieldChange getChangeObj() {
        return changeObj;
    }

    @Override
    protected void doExecute() {
        ausfuehrer.ausfuehren(this::ausfuehren, true);
    }
}
