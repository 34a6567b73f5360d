package DE.gardetro.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Prozessweites Verzeichnis von Objekten unter einem Schluessel.
 */
public final class DegEnvironment {
    public static final String RCS_REVISION = "$Revision$";

    private static final DegEnvironment ENV = new DegEnvironment();

    private final Map<String, Object> objekte = new HashMap<String, Object>();

    private DegEnvironment() {
    }

    /**
     * @return das Verzeichnis des Prozesses.
     */
    public static DegEnvironment getEnv() {
        return ENV;
    }

    /**
     * @param key Schluessel.
     * @return das Objekt unter dem Schluessel oder null.
     */
    public synchronized Object getEnvObject(String key) {
        return objekte.get(key);
    }

    /**
     * Legt ein Objekt ab; ein vorhandenes Objekt unter demselben Schluessel wird ersetzt.
     *
     * @param key Schluessel.
     * @param o Objekt.
     */
    public synchronized void addEnvObject(String key, Object o) {
        objekte.put(key, o);
    }

    /**
     * Legt ein Objekt unter dem Namen seiner Klasse ab.
     *
     * @param o Objekt.
     */
    public void addEnvObject(Object o) {
        addEnvObject(o.getClass().getName(), o);
    }

    /**
     * Entfernt alle Eintraege, unter denen genau dieses Objekt abgelegt ist.
     *
     * @param o Objekt.
     */
    public synchronized void removeEnvObject(Object o) {
        Iterator<Object> werte = objekte.values().iterator();
        while (werte.hasNext()) {
            if (werte.next() == o) {
                werte.remove();
            }
        }
    }
}
