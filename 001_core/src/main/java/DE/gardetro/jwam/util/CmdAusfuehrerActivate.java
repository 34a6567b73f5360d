package DE.gardetro.jwam.util;

import DE.gardetro.util.ausfuehrer.Ausfuehrer;

import de.jwamx.technology.iafpf.command.cmdActivate;

/**
 * Activate-Kommando, dessen Arbeit {@link #ausfuehren()} über den {@link Ausfuehrer} läuft.
 */
public abstract class CmdAusfuehrerActivate extends cmdActivate {
    public static final String RCS_REVISION = "$Revision$";

    private final Ausfuehrer ausfuehrer;

    private final boolean sperren;

    /**
     * Der Kontext wird während der Arbeit gesperrt.
     */
    public CmdAusfuehrerActivate(Ausfuehrer ausfuehrer) {
        this(ausfuehrer, true);
    }

    /**
     * @param sperren true, wenn der Kontext während der Arbeit gesperrt wird
     */
    public CmdAusfuehrerActivate(Ausfuehrer ausfuehrer, boolean sperren) {
        this.ausfuehrer = ausfuehrer;
        this.sperren = sperren;
    }

    /**
     * Die Arbeit des Kommandos.
     */
    public abstract void ausfuehren();

    @Override
    protected void doExecute() {
        ausfuehrer.ausfuehren(this::ausfuehren, sperren);
    }
}
