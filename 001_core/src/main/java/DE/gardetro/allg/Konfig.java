package DE.gardetro.allg;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Schluessel/Wert-Konfiguration aus einer Folge von Quellen. Eine Quelle ist eine UTF-8-Properties-Datei im
 * Klassenpfad; ihr Name darf mit Punkten oder Schraegstrichen geschrieben sein. Bei mehreren Quellen gewinnt die
 * zuerst hinzugefuegte.
 */
public class Konfig {
    public static final String RCS_REVISION = "$Revision$";

    private static final Pattern PLATZHALTER = Pattern.compile("\\{(\\d{1,9})\\}");

    /** Namen der Quellen in Schraegstrich-Schreibweise, in der Reihenfolge des Hinzufuegens. */
    private final List<String> quellen = new ArrayList<String>();
    /** Inhalte der Quellen, parallel zu {@link #quellen}. */
    private final List<Properties> inhalte = new ArrayList<Properties>();

    /**
     * Fuegt eine Quelle hinzu. Eine bereits enthaltene Quelle wird ignoriert, eine im Klassenpfad fehlende liefert
     * keine Werte.
     *
     * @param name Name der Quelle, z.B. <code>DE.gardetro.util.gui.Button</code> oder <code>config/AnwendungRes</code>.
     */
    public synchronized void addParamSource(String name) {
        String pfad = name.replace('.', '/');
        if (quellen.contains(pfad)) {
            return;
        }
        quellen.add(pfad);
        inhalte.add(lade(pfad + ".properties"));
    }

    /**
     * Fuegt eine Quelle des Konfigurationsservers hinzu. Da es keinen Server gibt, wird dieselbe Quelle aus dem
     * Klassenpfad gelesen.
     *
     * @param name Name der Quelle.
     */
    public void addRemoteParamSource(String name) {
        addParamSource(name);
    }

    /**
     * @param key Schluessel.
     * @return true, wenn eine Quelle den Schluessel enthaelt.
     */
    public synchronized boolean hasParam(String key) {
        return finde(key) != null;
    }

    /**
     * Liefert den Wert zu einem Schluessel.
     *
     * @param key Schluessel.
     * @return Wert aus der ersten Quelle, die den Schluessel enthaelt.
     * @throws MissingResourceException wenn keine Quelle den Schluessel enthaelt.
     */
    public synchronized String getParam(String key) {
        String wert = finde(key);
        if (wert == null) {
            throw new MissingResourceException("Parameter " + key + " nicht gefunden in " + quellen,
                    getClass().getName(), key);
        }
        return wert;
    }

    /**
     * Liefert den Wert zu einem Schluessel, in dem die Platzhalter <code>{0}</code>, <code>{1}</code>, ... durch die
     * Argumente ersetzt sind.
     *
     * @param key Schluessel.
     * @param args Argumente fuer die Platzhalter.
     * @return Wert mit eingesetzten Argumenten.
     * @throws MissingResourceException wenn keine Quelle den Schluessel enthaelt.
     */
    public String getParam(String key, String[] args) {
        Matcher platzhalter = PLATZHALTER.matcher(getParam(key));
        StringBuffer wert = new StringBuffer();
        while (platzhalter.find()) {
            int index = Integer.parseInt(platzhalter.group(1));
            String ersatz = index < args.length ? args[index] : platzhalter.group();
            platzhalter.appendReplacement(wert, Matcher.quoteReplacement(String.valueOf(ersatz)));
        }
        platzhalter.appendTail(wert);
        return wert.toString();
    }

    private String finde(String key) {
        for (Properties inhalt : inhalte) {
            String wert = inhalt.getProperty(key);
            if (wert != null) {
                return wert;
            }
        }
        return null;
    }

    private static Properties lade(String pfad) {
        Properties inhalt = new Properties();
        URL url = ResourceLoader.getResource(pfad);
        if (url != null) {
            try (InputStream in = url.openStream(); Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                inhalt.load(reader);
            } catch (IOException e) {
                throw new UncheckedIOException("Konfiguration " + pfad + " nicht lesbar", e);
            }
        }
        return inhalt;
    }
}
