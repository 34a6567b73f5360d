package DE.gardetro.jwam.util;

import DE.gardetro.util.ausfuehrer.Ausfuehrer;

import de.jwamx.technology.iafpf.command.cmdSelect;

/**
 * Select-Kommando, dessen Arbeit {@link #ausfuehren()} über den {@link Ausfuehrer} läuft; der
 * Kontext wird währenddessen gesperrt.
 */
public abstract class CmdAusfuehrerSelect extends cmdSelect {
    public static final String RCS_REVISION = "$Revision$";

    private final Ausfuehrer ausfuehrer;

    public CmdAusfuehrerSelect(Ausfuehrer ausfuehrer) {
        this.ausfuehrer = ausfuehrer;
    }

    /**
     * Die Arbeit des Kommandos.
     */
    public abstract void ausfuehren();

    @Override
    protected void doExecute() {
        ausfuehrer.ausfuehren(this::ausfuehren, true);
    }
}
