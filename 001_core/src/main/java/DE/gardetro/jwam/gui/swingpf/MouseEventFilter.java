package DE.gardetro.jwam.gui.swingpf;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

/**
 * Maus-Listener für die Glass Pane eines gesperrten Fensters: Solange die Glass Pane sichtbar ist,
 * erhält sie alle Mausereignisse und verschluckt sie. Nur Ereignisse über der ausgenommenen
 * Komponente (oder einer ihrer Unterkomponenten) der Content Pane werden an die Komponente unter
 * dem Mauszeiger weitergegeben.
 */
public class MouseEventFilter extends MouseInputAdapter {
    public static final String RCS_REVISION = "$Revision$";

    private final Component glassPane;

    private final Container contentPane;

    /** Ausgenommene Komponente; null nimmt nichts aus. */
    private Component leak;

    /** Empfänger des letzten weitergegebenen Drückens; erhält auch Ziehen und Loslassen. */
    private Component druckZiel;

    /**
     * @param glassPane Glass Pane, an der dieser Filter angemeldet wird
     * @param contentPane Content Pane desselben Fensters
     */
    public MouseEventFilter(Component glassPane, Container contentPane) {
        this.glassPane = glassPane;
        this.contentPane = contentPane;
    }

    /**
     * Setzt die Komponente, die trotz Sperre Mausereignisse erhält; null nimmt nichts aus.
     */
    public void setLeak(Component leak) {
        this.leak = leak;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        druckZiel = ziel(e);
        weitergeben(e, druckZiel);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        weitergeben(e, druckZiel);
        druckZiel = null;
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        weitergeben(e, druckZiel);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        weitergeben(e, ziel(e));
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        weitergeben(e, ziel(e));
    }

    /**
     * Liefert die tiefste Komponente unter dem Mauszeiger, wenn sie zur ausgenommenen Komponente
     * gehört, sonst null.
     */
    private Component ziel(MouseEvent e) {
        if (leak == null) {
            return null;
        }
        Point punkt = SwingUtilities.convertPoint(glassPane, e.getPoint(), contentPane);
        Component komponente = SwingUtilities.getDeepestComponentAt(contentPane, punkt.x, punkt.y);
        return (komponente != null && SwingUtilities.isDescendingFrom(komponente, leak)) ? komponente : null;
    }

    private void weitergeben(MouseEvent e, Component ziel) {
        if (ziel != null) {
            ziel.dispatchEvent(SwingUtilities.convertMouseEvent(glassPane, e, ziel));
        }
    }
}
