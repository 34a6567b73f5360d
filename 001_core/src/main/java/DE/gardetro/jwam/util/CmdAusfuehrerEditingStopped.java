package DE.gardetro.jwam.util;

import DE.gardetro.jwam.gui.command.EditingStoppedCommand;
import DE.gardetro.util.ausfuehrer.Ausfuehrer;

/**
 * Kommando nach dem Bearbeiten einer Tabellenzelle, dessen Arbeit {@link #ausfuehren()} über den
 * {@link Ausfuehrer} läuft; der Kontext wird währenddessen gesperrt.
 */
public abstract class CmdAusfuehrerEditingStopped extends EditingStoppedCommand {
    public static final String RCS_REVISION = "$Revision$";

    private final Ausfuehrer ausfuehrer;

    public CmdAusfuehrerEditingStopped(Ausfuehrer ausfuehrer) {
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
