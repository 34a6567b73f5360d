package DE.gardetro.jwammc.core.meldung;

import DE.gardetro.allg.Konfig;
import DE.gardetro.allg.KonfigFactory;
import DE.gardetro.allg.ResourceLoader;
import DE.gardetro.jwammc.core.pf.PfButton;
import DE.gardetro.jwammc.core.pf.PfDialog;
import DE.gardetro.jwammc.core.pf.PfLabel;
import DE.gardetro.jwammc.core.pf.PfPanel;
import DE.gardetro.util.meldung.MeldungArt;

import de.jwam.lang.contract.Contract;
import de.jwamx.technology.iafpf.command.cmdObject;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.net.URL;

/** Standard-Dialog fuer Anzeige von Meldungen.
 */
public class MeldungDialog extends PfDialog {
    private MeldungProzessor prozessor;
    private Konfig konfig;
    public static final String RCS_REVISION = "$Revision: 406283 $";

    /**
     * Konstruktor.
     * @param prozessor IMeldungProzessor, von dem der Dialog aufgerufen wird.
     */
    public MeldungDialog(MeldungProzessor prozessor, Object parentComponent) {
        // Default configuration source, the same one MeldungProzessor uses.
        this(prozessor, parentComponent, "DE.gardetro.jwammc.core.meldung.Meldung");
    }

    public MeldungDialog(MeldungProzessor prozessor, Object parentComponent, String sourceName) {
        // Dereferences the processor for the title, so it must not be null.
        super(parentComponent, prozessor.getMeldungTitel(), true);
        // The processor and konfig must be set before init. init calls the overridable create
        // methods, and they read both.
        setProzessor(prozessor);
        setKonfig(KonfigFactory.getKonfig(sourceName));
        init();
    }

    /** Liefert PfPanel mit Bild (bei definierter Art der Meldung), moeglichst am Anfang der Meldung.
     *
     * @param prozessor Meldungsprozessor, dessen Inhalt angezeigt wird.
     *
     * @return PfPanel mit Bild oder null, falls kein Bild vorhanden ist.
     */
    protected PfPanel createIconPanel(MeldungProzessor prozessor) {
        // Without an icon, column 0 stays empty and the text still sits in column 1.
        URL imageName = getIconURL(prozessor.getMeldungArt());
        if (imageName == null) {
            return null;
        }
        PfLabel label = new PfLabel();
        label.setIcon(imageName);
        PfPanel panel = new PfPanel();
        panel.add(label);
        return panel;
    }

    /** Liefert das Bild zur Art der Meldung, bei Standardmeldungen null. */
    protected URL getIconURL(MeldungArt art) {
        URL imageName = null;
        if (art != null) {
            // The configuration key is "Image." followed by the string form of the kind. STANDARD
            // and null never get an icon.
            if (!art.equals(MeldungArt.STANDARD)) {
                imageName = ResourceLoader.getResource(konfig.getParam("Image." + art));
            }
        }
        return imageName;
    }

    /** Liefert Textpanel fuer Nachricht.
     *
     * @param prozessor Basismeldungsprozessor, dessen Inhalt angezeigt wird.
     *
     * @return Textpanel oder null, falls kein Text vorhanden ist.
     */
    protected PfPanel createTextPanel(MeldungProzessor prozessor) {
        String[] text = prozessor.getMeldungText();
        // A null or empty text array means no text panel.
        if (text == null || text.length == 0) {
            return null;
        }
        // Zero rows means one label per line with no row limit.
        PfPanel panel = new PfPanel(new GridLayout(0, 1));
        for (String aText : text) {
            panel.add(new PfLabel(aText));
        }
        return panel;
    }

    /**
     * Liefert optionales Zusatzpanel oder null als Default.
     *
     * @return PfPanel oder null, falls nicht benoetigt bzw. belegt.
     */
    protected PfPanel createZusatzPanel() {
        return null;
    }

    /**
	 * Liefert Buttonpanel.
	 * 
	 * @param optionen String-Array mit den Auswahloptionen als
	 *        Buttonbeschriftungen.
	 * @param defaultOption Standardoption oder <code>null</code>, falls keine definiert ist.
	 * 
	 * @return Buttonpanel oder null, falls kein Buttonpanel notwendig ist, d.h.
	 *         es sind keine Optionen gesetzt.
	 */
    protected PfPanel createButtonPanel(String[] optionen, String defaultOption) {
        PfPanel panel = null;
        // optionen must not be null. An empty array gives no button panel, so the dialog can then
        // only be closed by the window.
        if (optionen.length > 0) {
            FlowLayout layout = new FlowLayout();
            layout.setHgap(8);
            panel = new PfPanel(layout);
            for (final String option : optionen) {
                PfButton button = new PfButton(option, getKonfig());
                button.attachActivateCommand(new cmdObject() {
                    protected void doExecute() {
                        // Every button routes its answer through the processor. The base processor
                        // then closes the dialog and passes it on to the Reaktion.
                        getProzessor().actionPerformed(button.ifName(button.getClass()));
                    }
                });
                panel.add(button);
                // A null defaultOption never matches. If several options are equal, the last one
                // wins.
                if (option.equals(defaultOption)) {
                    setDefaultCommandButton(button);
                }
            }
        }
        return panel;
    }

    /**
	 * Erzeugt den Dialog samt aller seiner Komponenten.
	 */
    private void init() {
        // Schliessen des Dialogs durch den Benutzer wird als Abbruch behandelt.
        attachActivateCommand(new cmdObject() {
            protected void doExecute() {
                // Closing the window sends "Abbrechen". EingabeProzessor turns this into a null
                // result because it is not the OK option.
                getProzessor().actionPerformed("Abbrechen");
            }
        });
        // The grid places the icon at (0,0) and the text at (1,0). The extra panel spans both
        // columns in row 1 and the buttons span both in row 2.
        PfPanel mainPanel = new PfPanel(new GridBagLayout());
        PfPanel iconPanel = createIconPanel(getProzessor());
        if (iconPanel != null) {
            mainPanel.add(iconPanel, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                    new Insets(10, 10, 5, 0), 0, 0));
        }
        PfPanel textPanel = createTextPanel(getProzessor());
        if (textPanel != null) {
            mainPanel.add(textPanel, new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(
                    10, 10, 5, 10), 0, 0));
        }
        PfPanel zusatzPanel = createZusatzPanel();
        if (zusatzPanel != null) {
            mainPanel.add(zusatzPanel, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(5, 10, 5, 10), 0, 0));
        }
        PfPanel buttonPanel = createButtonPanel(getProzessor().getMeldungOptionen(), getProzessor().getMeldungDefaultOption());
        if (buttonPanel != null) {
            mainPanel.add(buttonPanel, new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 10, 5, 10), 0, 0));
        }
        add(mainPanel);
    }

    /** Liefert abgeleiteten Meldungsprozessor, von dem dieser Dialog erzeugt wurde.
     *
     * @return IMeldungProzessor.
     */
    public MeldungProzessor getProzessor() {
        return prozessor;
    }

    public void setProzessor(MeldungProzessor p) {
        prozessor = p;
    }

    public void setKonfig(Konfig konfig) {
        // Fails on null, so getIconURL and the buttons can rely on a konfig.
        Contract.requireNotNull(konfig, "konfig");
        this.konfig = konfig;
    }

    public Konfig getKonfig() {
        return konfig;
    }

}
