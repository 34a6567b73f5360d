package DE.gardetro.jwam.gui.interaction;

import de.jwamx.technology.iafpf.interaction.ifInterface;

import java.awt.Point;
import java.net.URL;

/**
 * Fläche, auf der Icons angeordnet werden (z.B. ein Desktop).
 */
public interface IfIconContainer {
    public static final String RCS_REVISION = "$Revision$";

    /**
     * Setzt das Hintergrundbild.
     */
    public void setBackgroundImage(URL imageURL);

    /**
     * Legt ein neues Icon an.
     * @param iafID Kennung des Icons
     * @param iafName Beschriftung
     * @param position Rasterposition
     * @param imageURL Bild
     * @return die Interaktionsform des Icons
     */
    public ifInterface addNewIcon(String iafID, String iafName, Point position, URL imageURL);

    /**
     * Entfernt das Icon mit der Kennung.
     */
    public void removeIcon(String iafID);

    /**
     * Ändert Beschriftung und Bild des Icons mit der Kennung.
     */
    public void updateIcon(String iafID, String newName, URL newImageURL);
}
