package DE.gardetro.jwammc.core.meldung;

import DE.gardetro.jwammc.core.pf.PfPanel;
import DE.gardetro.jwammc.core.pf.PfTabbedPane;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

/**
 * Standard-Dialog fuer die Konfiguration des {@link WerkzeugKonfiguration}
 * 
 * @param T Konfigurationstyp.
 */
public class KonfigurationDialog<T extends WerkzeugKonfiguration> extends MeldungDialog {
    public static final String RCS_REVISION = "$Revision: 220562 $";

    /**
     * Konstruktor.
     * @param prozessor {@link AbstractKonfigurationProzessor}, von dem der Dialog aufgerufen wird. 
     */
    public KonfigurationDialog(AbstractKonfigurationProzessor<T> prozessor) {
        // No parent component is passed. The title comes from the processor, so the processor must
        // not be null here.
        super(prozessor, null);
    }

    /**
     * Liefert Textpanel fuer Konfigurationsseiten.
     * 
     * @param prozessor Basismeldungsprozessor, dessen Inhalt angezeigt wird.
     * 
     * @return Panel mit den Registerkarten der Konfigurationskomponenten.
     * 
     * @see MeldungDialog#createTextPanel(MeldungProzessor)
     */
    protected PfPanel createTextPanel(MeldungProzessor prozessor) {
        // Called from the MeldungDialog constructor through init, so it runs before construction
        // of this class finishes and may only use getProzessor().
        PfPanel panel = new PfPanel(new GridBagLayout());
        panel.add(
                createTabbedPane(),
                new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 4, 0, 4), 0, 0));
        return panel;
    }

    /**
     * Liefert ein <code>PfTabbedPane</code> mit allen Komponenten.
     * 
     * @return Registerkarten mit je einer Komponente.
     */
    private PfTabbedPane createTabbedPane() {
        PfTabbedPane tabbedPane = new PfTabbedPane();
        // One tab per component, in the order of the processor's list.
        for (KonfigurationComponent<T> comp : getKonfigurationComponents()) {
            tabbedPane.add(comp.getTitle(), comp.getContent());
        }
        return tabbedPane;
    }

    @SuppressWarnings("unchecked")
    private List<KonfigurationComponent<T>> getKonfigurationComponents() {
        if (getProzessor() != null) {
            return getProzessor().getKonfigurationComponents();
        } else {
            // Without a processor the dialog shows a tabbed pane with no tabs.
            return new ArrayList<KonfigurationComponent<T>>(0);
        }
    }

    /**
     * Liefert abgeleiteten Meldungsprozessor, von dem dieser Dialog erzeugt wurde, oder null, wenn keiner gesetzt ist.
     * 
     * @return Meldungsprozessor oder null.
     */
    public AbstractKonfigurationProzessor<T> getProzessor() {
        // The type parameter is not checked at runtime. Only the cast to
        // AbstractKonfigurationProzessor is checked.
        return (AbstractKonfigurationProzessor<T>) super.getProzessor();
    }

}
