package DE.gardetro.jwam.gui.interaction;

import DE.gardetro.jwam.util.CmdDragDrop;

/**
 * Interaktionsform, auf der gezogene Objekte abgelegt werden können.
 */
public interface IfDrop {
    public static final String RCS_REVISION = "$Revision$";

    /**
     * Meldet das Kommando an, das ausgeführt wird, wenn etwas abgelegt wird.
     */
    public void attachDropOntoCommand(CmdDragDrop cmd);

    public void detachDropOntoCommand();

    /**
     * Meldet das Kommando an, das ausgeführt wird, wenn etwas über die Interaktionsform gezogen wird.
     */
    public void attachDragOverEnterCommand(CmdDragDrop cmd);

    public void detachDragOverEnterCommand();
}
