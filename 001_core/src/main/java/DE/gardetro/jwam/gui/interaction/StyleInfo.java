package DE.gardetro.jwam.gui.interaction;

import java.awt.Color;

/**
 * Darstellung einer Tabellenzelle. Der Wert -1 bzw. <code>null</code> heißt jeweils, dass die
 * Vorgabe der Tabelle gilt.
 */
public class StyleInfo {
    public static final String RCS_REVISION = "$Revision$";

    /** Darstellung, die überall die Vorgabe der Tabelle lässt. */
    public static final StyleInfo DEFAULT = new StyleInfo(-1, -1, -1, null, null);

    private final int horizontalAlignment;

    private final int verticalAlignment;

    private final int fontStyle;

    private final Color background;

    private final Color foreground;

    /**
     * @param horizontalAlignment Konstante aus SwingConstants oder -1
     * @param verticalAlignment Konstante aus SwingConstants oder -1
     * @param fontStyle Schriftstil aus java.awt.Font oder -1
     * @param background Hintergrundfarbe oder <code>null</code>
     * @param foreground Schriftfarbe oder <code>null</code>
     */
    public StyleInfo(int horizontalAlignment, int verticalAlignment, int fontStyle, Color background,
            Color foreground) {
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;
        this.fontStyle = fontStyle;
        this.background = background;
        this.foreground = foreground;
    }

    public int getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public int getVerticalAlignment() {
        return verticalAlignment;
    }

    public int getFontStyle() {
        return fontStyle;
    }

    public Color getBackground() {
        return background;
    }

    public Color getForeground() {
        return foreground;
    }
}
