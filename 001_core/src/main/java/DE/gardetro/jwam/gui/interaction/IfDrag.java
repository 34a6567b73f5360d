package DE.gardetro.jwam.gui.interaction;

import DE.gardetro.jwam.util.CmdDragDrop;

/**
 * Interaktionsform, von der Objekte weggezogen werden können.
 */
public interface IfDrag {
    public static final String RCS_REVISION = "$Revision$";

    /**
     * Meldet das Kommando an, das beim Beginn des Ziehens ausgeführt wird.
     */
    public void attachStartDragCommand(CmdDragDrop cmd);

    public void detachStartDragCommand();

    /**
     * Meldet das Kommando an, das ausgeführt wird, wenn das Gezogene woanders abgelegt wurde.
     */
    public void attachDropFromCommand(CmdDragDrop cmd);

    public void detachDropFromCommand();

    /**
     * Meldet das Kommando für ein abgebrochenes Ziehen ab.
     */
    public void detachCancelDragCommand();
}
