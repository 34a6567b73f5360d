package DE.gardetro.util.gui;

import DE.gardetro.allg.ResourceLoader;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * Laedt Bilder relativ zu einer Klasse oder ueber ihren Pfad im Klassenpfad.
 */
public final class ImageFactory {
    public static final String RCS_REVISION = "$Revision$";

    /** Groesse des Ersatzbildes von <code>imageNotNull</code>. */
    private static final int ERSATZ_GROESSE = 16;

    private static final ImageFactory INSTANCE = new ImageFactory();

    private ImageFactory() {
    }

    public static ImageFactory instance() {
        return INSTANCE;
    }

    /**
     * @param basis Klasse, zu deren Paket der Name relativ ist.
     * @param name Name der Bilddatei.
     * @return URL des Bildes oder null, wenn der Name leer oder unbekannt ist.
     */
    public URL getURL(Class<?> basis, String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        return basis.getResource(name);
    }

    /**
     * @param url Ort des Bildes, darf null sein.
     * @return das Bild oder null, wenn die URL null ist oder kein lesbares Bild bezeichnet.
     */
    public Image loadFromURL(URL url) {
        if (url == null) {
            return null;
        }
        try {
            return ImageIO.read(url);
        } catch (IOException e) {
            throw new UncheckedIOException("Bild " + url + " nicht lesbar", e);
        }
    }

    /**
     * @return das Bild relativ zur Klasse oder null.
     */
    public Image image(Class<?> basis, String name) {
        return loadFromURL(getURL(basis, name));
    }

    /**
     * @return das Bild relativ zur Klasse, auf die Groesse gebracht, oder null.
     */
    public Image image(Class<?> basis, String name, int breite, int hoehe) {
        Image bild = image(basis, name);
        if (bild == null) {
            return null;
        }
        BufferedImage skaliert = new BufferedImage(breite, hoehe, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = skaliert.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(bild, 0, 0, breite, hoehe, null);
        g.dispose();
        return skaliert;
    }

    /**
     * @return das Bild relativ zur Klasse oder ein leeres Ersatzbild.
     */
    public Image imageNotNull(Class<?> basis, String name) {
        return ersatzFallsNull(image(basis, name));
    }

    /**
     * @param name Pfad des Bildes im Klassenpfad.
     * @return das Bild oder ein leeres Ersatzbild.
     */
    public Image imageNotNull(String name) {
        return ersatzFallsNull(loadFromURL(ResourceLoader.getResource(name)));
    }

    /**
     * @return ein leeres (durchsichtiges) Bild der Groesse.
     */
    public Image defaultImage(int breite, int hoehe) {
        return new BufferedImage(breite, hoehe, BufferedImage.TYPE_INT_ARGB);
    }

    private Image ersatzFallsNull(Image bild) {
        return bild != null ? bild : defaultImage(ERSATZ_GROESSE, ERSATZ_GROESSE);
    }
}
