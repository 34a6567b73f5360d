package DE.gardetro.jwam.util;

import java.awt.Image;
import java.awt.Point;
import java.awt.datatransfer.Transferable;

/**
 * Daten eines Drag-and-Drop-Schritts zwischen der Oberflächentechnik und den Kommandos: das
 * gezogene Transferable (null: kein Drag), die erlaubten Aktionen der Quelle, die Drop-Aktion (0 =
 * keine, d.h. ablehnen), das Drag-Bild und der Drop-Punkt in der Zielkomponente. Aktionen wie in
 * {@link java.awt.dnd.DnDConstants}.
 */
public class DragDropInfo {
    public static final String RCS_REVISION = "$Revision$";

    private Transferable transferable;

    private int sourceActions;

    private int dropAction;

    private Image dragIcon;

    private Point dropPoint;

    public Transferable getTransferable() {
        return transferable;
    }

    public void setTransferable(Transferable transferable) {
        this.transferable = transferable;
    }

    public int getSourceActions() {
        return sourceActions;
    }

    public void setSourceActions(int sourceActions) {
        this.sourceActions = sourceActions;
    }

    public int getDropAction() {
        return dropAction;
    }

    public void setDropAction(int dropAction) {
        this.dropAction = dropAction;
    }

    public Image getDragIcon() {
        return dragIcon;
    }

    public void setDragIcon(Image dragIcon) {
        this.dragIcon = dragIcon;
    }

    public Point getDropPoint() {
        return dropPoint;
    }

    public void setDropPoint(Point dropPoint) {
        this.dropPoint = dropPoint;
    }
}
