package DE.gardetro.jwam.environment.business;

import DE.gardetro.util.DegEnvironment;

import de.jwam.handling.environment.Workspace;
import de.jwam.lang.contract.Contract;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.ejb.RemoveException;

/**
 * Speichert und laedt die Benutzereinstellungen eines Arbeitsplatzes: das DegEnvironment-Objekt
 * "preferences" (eine Map von Namen auf serialisierbare Werte) in einer Datei. Ihren Pfad setzt die
 * Systemproperty {@link #DATEI_PROPERTY}; ohne sie liegt sie als {@link #DATEI_NAME} im
 * Heimatverzeichnis des Benutzers.
 */
public class WorkspaceProvider {

    public static final String RCS_REVISION = "$Revision$";

    /**
     * Systemproperty mit dem Pfad der Einstellungsdatei.
     */
    public static final String DATEI_PROPERTY = "DE.gardetro.jwam.environment.preferences";

    /**
     * Name der Einstellungsdatei im Heimatverzeichnis, wenn die Systemproperty fehlt.
     */
    public static final String DATEI_NAME = ".benutzereinstellungen";

    /**
     * Schluessel der Einstellungen im DegEnvironment.
     */
    public static final String PREFERENCES = "preferences";

    /**
     * Schreibt die Einstellungen (fehlen sie, eine leere Map) in die Einstellungsdatei.
     *
     * @param workspace der Arbeitsplatz, dessen Einstellungen gespeichert werden.
     * @throws IOException wenn die Datei nicht geschrieben werden kann oder ein Wert nicht
     *             serialisierbar ist.
     * @throws RemoveException wird nicht geworfen (es gibt keinen Server).
     */
    public void storeImpl(Workspace workspace) throws IOException, RemoveException {
        Contract.requireNotNull(workspace, "workspace");
        Map<?, ?> preferences = (Map<?, ?>) DegEnvironment.getEnv().getEnvObject(PREFERENCES);
        HashMap<Object, Object> kopie = new HashMap<Object, Object>();
        if (preferences != null) {
            kopie.putAll(preferences);
        }
        ByteArrayOutputStream puffer = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(puffer);
        try {
            out.writeObject(kopie);
        } finally {
            out.close();
        }
        FileOutputStream ziel = new FileOutputStream(datei());
        try {
            puffer.writeTo(ziel);
        } finally {
            ziel.close();
        }
    }

    /**
     * Liest die Einstellungen aus der Einstellungsdatei und legt sie als HashMap unter "preferences"
     * ins DegEnvironment. Gibt es die Datei nicht, bleibt das DegEnvironment unveraendert.
     *
     * @param workspace der Arbeitsplatz, dessen Einstellungen geladen werden.
     * @throws IOException wenn die Datei nicht gelesen werden kann.
     */
    public void loadImpl(Workspace workspace) throws IOException {
        Contract.requireNotNull(workspace, "workspace");
        File datei = datei();
        if (!datei.exists()) {
            return;
        }
        FileInputStream quelle = new FileInputStream(datei);
        try {
            ObjectInputStream in = new ObjectInputStream(quelle);
            DegEnvironment.getEnv().addEnvObject(PREFERENCES, (HashMap<?, ?>) in.readObject());
        } catch (ClassNotFoundException e) {
            throw new IOException("Einstellungen in " + datei + " nicht lesbar", e);
        } finally {
            quelle.close();
        }
    }

    private File datei() {
        String pfad = System.getProperty(DATEI_PROPERTY);
        return pfad != null ? new File(pfad) : new File(System.getProperty("user.home"), DATEI_NAME);
    }
}
