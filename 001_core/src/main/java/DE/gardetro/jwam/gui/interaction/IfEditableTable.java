package DE.gardetro.jwam.gui.interaction;

import DE.gardetro.jwam.gui.command.BeforeEditTableCellCommand;
import DE.gardetro.jwam.gui.command.EditingStoppedCommand;

import de.jwamx.technology.iafpf.command.cmdObject;

/**
 * Listentabelle, deren Zellen bearbeitet werden können.
 *
 * @param <E> Typ der Zeilenobjekte
 */
public interface IfEditableTable<E> extends IfListTable<E> {
    public static final String RCS_REVISION = "$Revision$";

    /**
     * Meldet das Kommando an, das vor dem Bearbeiten einer Zelle ausgeführt wird.
     */
    public void attachBeforeEditTableCellCommand(BeforeEditTableCellCommand cmd);

    /**
     * Meldet das Kommando an, das nach dem Bearbeiten einer Zelle ausgeführt wird.
     */
    public void attachEditingStoppedCommand(EditingStoppedCommand cmd);

    /**
     * Meldet das Kommando an, das ausgeführt wird, sobald der Inhalt einer Zelle geändert wurde.
     */
    public void attachDirtyCommand(cmdObject cmd);

    /**
     * Beginnt die Bearbeitung einer Zelle.
     * @param row Listenindex der Zeile
     * @param col Spalte
     * @return <code>true</code>, wenn die Zelle bearbeitet wird
     */
    public boolean beginEdit(int row, int col);

    /**
     * Übernimmt die laufende Bearbeitung.
     * @return <code>false</code>, wenn die Bearbeitung nicht beendet werden konnte
     */
    public boolean commitEdit();

    /**
     * Bricht die laufende Bearbeitung ab.
     */
    public void cancelEdit();
}
