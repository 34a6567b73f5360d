package DE.gardetro.jwam.gui.interaction;

import de.jwam.lang.domainvalue.DomainValue;
import de.jwamx.technology.iafpf.command.cmdObject;

import java.awt.Dimension;

/**
 * Eingabefeld für eine Zusatzinformation. Die Werte sind Fachwerte der gesetzten Factory.
 */
public interface IfFillInZusatzinfo {
    public static final String RCS_REVISION = "$Revision$";

    /**
     * Setzt die Factory der Fachwerte.
     */
    public void setFactory(DomainValue.Factory factory);

    /**
     * Setzt den Kontext, in dem das Feld seine Auswahl bestimmt.
     */
    public void setContainer(Object container);

    /**
     * Lädt die Auswahl des Feldes neu.
     */
    public void refresh();

    /**
     * Leert das Feld.
     */
    public void clear();

    /**
     * Liefert den eingegebenen Fachwert.
     */
    public DomainValue domainValue();

    /**
     * Zeigt den Fachwert an.
     */
    public void setDomainValue(DomainValue value);

    /**
     * Meldet das Kommando an, das bei jeder Wertänderung ausgeführt wird.
     */
    public void attachValueChangeCommand(cmdObject cmd);

    /**
     * Meldet das Kommando an, das nach Abschluss einer Wertänderung ausgeführt wird.
     */
    public void attachValueChangeCompletedCommand(cmdObject cmd);

    public void setEnabled(boolean enabled);

    public boolean hasFocus();

    public void setMinimumSize(Dimension size);

    public void setPreferredSize(Dimension size);
}
