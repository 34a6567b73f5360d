package DE.gardetro.jwammc.core.pf;

import DE.gardetro.allg.Konfig;
import DE.gardetro.allg.KonfigFactory;
import DE.gardetro.allg.ResourceLoader;
import DE.gardetro.jwam.gui.interaction.IfSortierPanel;

import de.jwamx.technology.iafpf.command.cmdObject;

import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * Panel zum Sortieren, auf dem die passenden Buttons hinzugefuegt werden.
 */
public class PfSortierPanel extends PfPanel implements IfSortierPanel {

    /**
     * Erzeugt das Panel
     */
    public PfSortierPanel() {
        // Das Layout auf dem Panel festlegen
        super(new MCGridBagLayout(false));

        // The four button fields are initialized after super(...) returns and before this line
        // runs, so initPanel sees all four buttons already created.
        initPanel();
    }

    /**
     * @see DE.gardetro.jwammc.core.pf.PfComponent#setEnabled(boolean)
     */
    public void setEnabled(boolean enabled) {
        // The panel and each of its four buttons are switched separately, so all five always end
        // up in the same enabled state.
        super.setEnabled(enabled);
        oneDownButton.setEnabled(enabled);
        oneUpButton.setEnabled(enabled);
        topButton.setEnabled(enabled);
        bottomButton.setEnabled(enabled);
    }

    /**
     * Command, welches beim Druecken des Top-Buttons ausgefuehrt wird
     * setzen.
     *
     * @param cmd Command, welches gesetzt werden soll
     * @see DE.gardetro.jwam.gui.interaction.IfSortierPanel#attachTopCommand(cmdObject)
     */
    public void attachTopCommand(cmdObject cmd) {
        topButton.attachActivateCommand(cmd);
    }

    /**
     * Command, welches beim Druecken des Bottom-Buttons ausgefuehrt wird
     * setzen.
     *
     * @param cmd Command, welches gesetzt werden soll
     * @see DE.gardetro.jwam.gui.interaction.IfSortierPanel#attachBottomCommand(cmdObject)
     */
    public void attachBottomCommand(cmdObject cmd) {
        bottomButton.attachActivateCommand(cmd);
    }

    /**
     * Command, welches beim Druecken des Down-Buttons ausgefuehrt wird
     * setzen.
     *
     * @param cmd Command, welches gesetzt werden soll
     * @see DE.gardetro.jwam.gui.interaction.IfSortierPanel#attachOneDownCommand(cmdObject)
     */
    public void attachOneDownCommand(cmdObject cmd) {
        oneDownButton.attachActivateCommand(cmd);
    }

    /**
     * Command, welches beim Druecken des Up-Buttons ausgefuehrt wird
     * setzen.
     *
     * @param cmd Command, welches gesetzt werden soll
     * @see DE.gardetro.jwam.gui.interaction.IfSortierPanel#attachOneUpCommand(cmdObject)
     */
    public void attachOneUpCommand(cmdObject cmd) {
        oneUpButton.attachActivateCommand(cmd);
    }

    /**
     * Command, welches beim Druecken des Top-Buttons ausgefuehrt wird
     * entfernen.
     *
     * @see DE.gardetro.jwam.gui.interaction.IfSortierPanel#detachTopCommand()
     */
    public void detachTopCommand() {
        topButton.detachActivateCommand();
    }

    /**
     * Command, welches beim Druecken des Bottom-Buttons ausgefuehrt wird
     * entfernen.
     *
     * @see DE.gardetro.jwam.gui.interaction.IfSortierPanel#detachBottomCommand()
     */
    public void detachBottomCommand() {
        bottomButton.detachActivateCommand();
    }

    /**
     * Command, welches beim Druecken des Down-Buttons ausgefuehrt wird
     * entfernen.
     *
     * @see DE.gardetro.jwam.gui.interaction.IfSortierPanel#detachOneDownCommand()
     */
    public void detachOneDownCommand() {
        oneDownButton.detachActivateCommand();
    }

    /**
     * Command, welches beim Druecken des Up-Buttons ausgefuehrt wird
     * entfernen.
     *
     * @see DE.gardetro.jwam.gui.interaction.IfSortierPanel#detachOneUpCommand()
     */
    public void detachOneUpCommand() {
        oneUpButton.detachActivateCommand();
    }

    /**
     * Panel initialisieren
     */
    private void initPanel() {
        // Each button gets one fixed name before its icon is set and before it is added to the
        // layout.
        oneUpButton.setIfName("sortierenUp");
        topButton.setIfName("sortierenTop");
        oneDownButton.setIfName("sortierenDown");
        bottomButton.setIfName("sortierenBottom");

        // Aus der Konfig lesen
        final Konfig konfig = getKonfig();

        // Icons fuer die Buttons festlegen
        oneUpButton.setIcon(ResourceLoader.getResource(konfig.getParam("SortierPanelAuf.Icon")));
        // The keys ending in "2" belong to the top and bottom buttons; the plain "Auf" and "Ab"
        // keys belong to the single-step buttons.
        topButton.setIcon(ResourceLoader.getResource(konfig.getParam("SortierPanelAuf2.Icon")));
        oneDownButton.setIcon(ResourceLoader.getResource(konfig.getParam("SortierPanelAb.Icon")));
        bottomButton.setIcon(ResourceLoader.getResource(konfig.getParam("SortierPanelAb2.Icon")));

        // The buttons sit in one column at gridx 0, in rows 0 to 3: top, up, down, bottom. Weights
        // of 0 and fill NONE keep each button at its preferred size, centered in its cell. Insets
        // of 5 on every side leave a gap of 10 pixels between neighbouring buttons.
        add(topButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        add(oneUpButton, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        add(oneDownButton, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        add(bottomButton, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    }

    /**
     * Es koennen hier die Eigenschaften fuer das Panel vom Konfig angefordert werden
     * <p> <EM> Eigenschaften: </EM>
     * <TABLE BORDER='1'>
     * <TR>
     * <TH> Name </TH><TH> Beschreibung </TH>
     * </TR>
     * <TR>
     * <TD> SortierPanelAb.Icon </TD>
     * <TD> Icon fuer Down-Button </TD>
     * </TR>
     * <TR>
     * <TD> SortierPanelAb2.Icon </TD>
     * <TD> Icon fuer Bottom-Button </TD>
     * </TR>
     * <TR>
     * <TD> SortierPanelAuf.Icon </TD>
     * <TD> Icon fuer Up-Button </TD>
     * </TR>
     * <TR>
     * <TD> SortierPanelAuf2.Icon </TD>
     * <TD> Icon fuer Top-Button </TD>
     * </TR>
     *
     * </TABLE>
     * </p>
     *
     * @return Konfigobjekt
     */
    private Konfig getKonfig() {
        // The config name is a fixed string, not getClass().getName(), so a subclass still reads
        // this panel's icon entries.
        return KonfigFactory.getKonfig("DE.gardetro.jwammc.core.pf.PfSortierPanel");
    }

    /**
     * These fields are declared last but are initialized before the constructor body runs.
     */
    private final PfButton oneUpButton = new PfButton();
    private final PfButton topButton = new PfButton();
    private final PfButton oneDownButton = new PfButton();
    private final PfButton bottomButton = new PfButton();

    /** RCS Revision */
    public static final String RCS_REVISION = "$Revision: 494713 $";
}
