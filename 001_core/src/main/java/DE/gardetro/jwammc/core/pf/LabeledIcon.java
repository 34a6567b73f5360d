package DE.gardetro.jwammc.core.pf;

import java.awt.Component;
import java.awt.Graphics;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Ein Icon mit einem String-Label, das auch in <code>IconCellRenderer</code>
 * und <code>Table</code> verwendet werden kann. Liefert ueber
 * <code>getAsImageIcon()</code> auch das zugrundeliegende <code>ImageIcon</code>.
 * 
 * 
 */
public class LabeledIcon implements Icon {

    public static final String RCS_REVISION = "$Revision: 494713 $";

    private final ImageIcon managedIcon;
    private final String label;

    /**
     * Creates a new LabeledIcon object.
     * 
     * @param iconUrl URL des anzuzeigenden Bildes
     * @param iconLabel Label des Icons
     */
    public LabeledIcon(URL iconUrl, String iconLabel) {
        // The image is loaded from the URL. Size and painting below simply forward to this icon.
        managedIcon = new ImageIcon(iconUrl);
        label = iconLabel;
    }

    /**
     * Liefert das label result value
     * 
     * @return Returns the label.
     */
    public String getLabel() {
        return label;
    }

    /**
     * @see javax.swing.Icon#paintIcon(java.awt.Component, java.awt.Graphics,
     *      int, int)
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // The label is never painted; only the image is drawn.
        managedIcon.paintIcon(c, g, x, y);
    }

    /**
     * @see javax.swing.Icon#getIconWidth()
     */
    public int getIconWidth() {
        return managedIcon.getIconWidth();
    }

    /**
     * @see javax.swing.Icon#getIconHeight()
     */
    public int getIconHeight() {
        return managedIcon.getIconHeight();
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // The label comes first, followed by Object's default identity text. A null label prints
        // as "null".
        return "" + label + " ;" + super.toString();
    }

    public ImageIcon getAsImageIcon() {
        // Returns the wrapped instance itself, not a copy.
        return managedIcon;
    }

}
