package DE.gardetro.allg;

import java.net.URL;

/**
 * Findet Ressourcen im Klassenpfad.
 */
public final class ResourceLoader {
    public static final String RCS_REVISION = "$Revision$";

    private ResourceLoader() {
    }

    /**
     * Liefert die URL einer Ressource im Klassenpfad.
     *
     * @param pfad Pfad mit Schraegstrichen, z.B. <code>DE/gardetro/util/gui/images/ok16.gif</code>.
     * @return URL der Ressource oder null, wenn der Pfad leer oder unbekannt ist.
     */
    public static URL getResource(String pfad) {
        if (pfad == null || pfad.isEmpty()) {
            return null;
        }
        return ResourceLoader.class.getClassLoader().getResource(pfad);
    }
}
