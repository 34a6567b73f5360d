package DE.gardetro.jwam.util;

import DE.gardetro.util.ausfuehrer.Ausfuehrer;

/**
 * Drag-and-Drop-Kommando, dessen Arbeit {@link #ausfuehren()} synchron über den {@link Ausfuehrer}
 * läuft; der Kontext wird währenddessen gesperrt.
 */
public abstract class CmdAusfuehrerDragDrop extends CmdDragDrop {
    public static final String RCS_REVISION = "$Revision$";

    private final Ausfuehrer ausfuehrer;

    public CmdAusfuehrerDragDrop(Ausfuehrer ausfuehrer) {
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
