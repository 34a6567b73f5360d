package DE.gardetro.jwammc.core.pf;

import DE.gardetro.allg.Konfig;
import DE.gardetro.allg.ResourceLoader;
import DE.gardetro.jwammc.core.interfaces.IVerticalNavigationModel;

import de.jwamx.technology.iafpf.command.cmdActivate;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Diese Komponente stellt für Tabellen (PfTableView) standardisierte Vertikale
 * Navigations Buttons zur Verfügung. Sie muss dazu mit ihrem Model und ihren
 * Texten bekannt gemacht werden.<br/>
 */
public class PfVerticalNavigationButtonPanel<T>
    extends PfPanel {

    private Konfig konfig;
    /**
     * May be null; moveElement then does nothing.
     */
    private final IVerticalNavigationModel<T> navigationModel;

    private List<PfButton> navigationButtons;

    public static final String RCS_REVISION = "$Revision: 220562 $";

    /**
     * Konstruktor für ein NavigationButtonPanel ohne Überwachung
     *
     * @param konfig Konfiguration für Texte und Icons
     * @param navigationModel Das Model, auf das navigiert werden soll
     */
    public PfVerticalNavigationButtonPanel(Konfig konfig, IVerticalNavigationModel<T> navigationModel) {
        super(new GridBagLayout());
        this.konfig = konfig;
        this.navigationModel = navigationModel;
        // Must run after konfig is assigned, because createNavigateButton reads icons and tooltips
        // from it.
        init();
    }

    /**
     * Setzt die Aktivierbarkeit der vertikalen Navigationskomponente, und
     * damit der enthaltenen Buttons.
     *
     * @param enabled <i>true</i> Buttons sind aktiviert, ansonsten deaktiviert
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Each button follows the panel's enabled state.
        for (PfButton button : navigationButtons) {
            button.setEnabled(enabled);
        }
    }

    /**
     * Verschiebt das ausgewählte Element im Model in Richtung des angegebenen
     * VerticalNavigation.
     * 
     * @param navigation Enum, der die Verschiebungsrichtung darstellt.
     */
    private void moveElement(IVerticalNavigationModel.VerticalNavigation navigation) {
        if (getVerticalNavigationModel() != null) {
            getVerticalNavigationModel().moveSelectedObject(navigation);
        }
    }

    /**
     * Erzeugt einen Navigations-Button, der in diesem Panel zur Verfügung
     * gestellt werden soll.
     * 
     * @param navigation Enum, der die Richtung angibt, auf die der Button
     *                   reagieren soll.
     */
    private PfButton createNavigateButton(IVerticalNavigationModel.VerticalNavigation navigation) {
        PfButton button = new PfButton();
        // The enum constant name serves as IfName and as key prefix: a constant X reads "X.Icon"
        // and "X.ToolTip".
        String navigatonName = navigation.name();
        button.setIfName(navigatonName);
        URL iconUrl = ResourceLoader.getResource(getKonfig().getParam(navigatonName + ".Icon"));
        button.setIcon(iconUrl);
        button.setToolTipText(getKonfig().getParam(navigatonName + ".ToolTip"));
        // A fixed 30x20 preferred size, whatever the icon's size.
        button.setPreferredSize(new Dimension(30, 20));
        return button;
    }

    /**
     * Erzeugt und konfiguriert die Buttons fuer die Navigation und fuegt sie in
     * die Buttonliste ein.
     */
    private void init() {
        navigationButtons = new ArrayList<PfButton>();
        int y = 0;
        // One button per VerticalNavigation constant, in declaration order, each in its own row of
        // column 1.
        for (final IVerticalNavigationModel.VerticalNavigation nav : IVerticalNavigationModel.VerticalNavigation.values()) {
            PfButton navigateButton = createNavigateButton(nav);
            navigateButton.attachActivateCommand(new cmdActivate() {
                // nav is final per iteration, so each button moves the element in its own
                // direction.
                public void doExecute() {
                    moveElement(nav);
                }
            });
            // Anchored east with no fill and zero weights, so buttons keep their size. Each has a
            // 5-pixel inset on every side.
            this.add(navigateButton, new GridBagConstraints(1, y++, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5),
                    0, 0));
            navigationButtons.add(navigateButton);
        }
    }

    private Konfig getKonfig() {
        return konfig;
    }

    public IVerticalNavigationModel<T> getVerticalNavigationModel() {
        return navigationModel;
    }

}
