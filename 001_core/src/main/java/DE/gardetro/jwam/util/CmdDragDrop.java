package DE.gardetro.jwam.util;

import de.jwamx.technology.iafpf.command.cmdObject;

import java.awt.Image;
import java.awt.Point;
import java.awt.datatransfer.Transferable;

/**
 * Kommando für einen Drag-and-Drop-Schritt. Es wird synchron mit der {@link DragDropInfo} des
 * Schritts ausgeführt; seine Zugriffe lesen und schreiben genau diese Info, so dass der Aufrufer
 * die Ergebnisse (Transferable, Aktionen, Drag-Bild) danach auslesen kann.
 */
public abstract class CmdDragDrop extends cmdObject {
    public static final String RCS_REVISION = "$Revision$";

    private DragDropInfo info;

    /**
     * Merkt sich Kommandogeber und Info und führt das Kommando aus.
     */
    public void execute(Object commander, DragDropInfo info) {
        this.info = info;
        setCommander(commander);
        run();
    }

    public Transferable getTransferable() {
        return info.getTransferable();
    }

    public void setTransferable(Transferable transferable) {
        info.setTransferable(transferable);
    }

    public int getSourceActions() {
        return info.getSourceActions();
    }

    public void setSourceActions(int sourceActions) {
        info.setSourceActions(sourceActions);
    }

    public int getDropAction() {
        return info.getDropAction();
    }

    public void setDropAction(int dropAction) {
        info.setDropAction(dropAction);
    }

    public void setDragIcon(Image dragIcon) {
        info.setDragIcon(dragIcon);
    }

    public Point getDropPoint() {
        return info.getDropPoint();
    }

    /**
     * Erlaubt die Quelle eine der angegebenen Aktionen?
     */
    public boolean supports(int action) {
        return (info.getSourceActions() & action) != 0;
    }
}
