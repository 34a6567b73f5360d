package DE.gardetro.jwam.util;

import DE.gardetro.jwam.gui.command.BeforeEditTableCellCommand;
import DE.gardetro.util.ausfuehrer.Ausfuehrer;

/**
 * Kommando vor dem Bearbeiten einer Tabellenzelle, dessen Arbeit {@link #ausfuehren()} über den
 * {@link Ausfuehrer} läuft; der Kontext wird währenddessen gesperrt.
 */
public abstract class CmdAusfuehrerBeforeEditTableCell extends BeforeEditTableCellCommand {
    public static final String RCS_REVISION = "$Revision$";

    private final Ausfuehrer ausfuehrer;

    public CmdAusfuehrerBeforeEditTableCell(Ausfuehrer ausfuehrer) {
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
