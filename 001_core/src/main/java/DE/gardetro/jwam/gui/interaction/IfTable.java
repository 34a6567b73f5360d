package DE.gardetro.jwam.gui.interaction;

import de.jwamx.technology.iafpf.command.cmdObject;

import java.util.List;

/**
 * Interaktionsform für eine Tabelle, deren Zellen bearbeitet werden können.
 */
public interface IfTable {
    public static final String RCS_REVISION = "$Revision$";

    /**
     * Setzt die angezeigte Liste.
     */
    public void setListe(List liste);

    /**
     * Meldet das Kommando an, das vor dem Bearbeiten einer Zelle ausgeführt wird; es muss ein
     * BeforeEditTableCellCommand sein.
     */
    public void attachBeforeEditTableCellCommand(cmdObject cmd);

    /**
     * Meldet das Kommando an, das nach einer Änderung einer Zelle ausgeführt wird; es muss ein
     * EditingStoppedCommand sein.
     */
    public void attachEditingStoppedCommand(cmdObject cmd);

    /**
     * Übernimmt die laufende Bearbeitung.
     * @return <code>false</code>, wenn die Bearbeitung nicht beendet werden konnte
     */
    public boolean commitEdit();

    /**
     * Bricht die laufende Bearbeitung ab.
     */
    public void cancelEdit();

    /**
     * Liefert die Zeile der bearbeiteten Zelle, -1 wenn keine bearbeitet wird.
     */
    public int getCurrentRow();

    public void setEnabled(boolean enabled);
}
