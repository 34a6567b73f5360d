/*
 * A static helper class that cannot be instantiated. It reports the space taken at the edges of
 * the default screen, such as by a taskbar.
 */
package DE.gardetro.util.gui;

import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Toolkit;

/**
 * Hilfsfunktionen zum Bildschirm.
 */
public final class ScreenHelper {
    public static final String RCS_REVISION = "$Revision$";

    private ScreenHelper() {
    }

    /**
     * @return die Raender (z.B. Taskleiste) des Standardbildschirms.
     */
    public static Insets getDefaultScreenInsets() {
        // This call throws HeadlessException when no display is available.
        GraphicsConfiguration gc = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
                .getDefaultConfiguration();
        return Toolkit.getDefaultToolkit().getScreenInsets(gc);
    }
}
