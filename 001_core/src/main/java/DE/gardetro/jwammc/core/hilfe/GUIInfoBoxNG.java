/*
 * Builds the root pane that shows program information: a title, a logo, an address block, tool and
 * component info labels, and copy and OK buttons. All texts and the logo path come from a Konfig
 * built from two resource sources. The constructor lays everything out in a GridBagLayout through
 * jbInit. The two info labels get no text here and carry only if-names. No toolbar is offered for
 * this pane.
 */
package DE.gardetro.jwammc.core.hilfe;

import DE.gardetro.allg.Konfig;
import DE.gardetro.allg.KonfigFactory;
import DE.gardetro.allg.ResourceLoader;
import DE.gardetro.jwammc.core.pf.PfButton;
import DE.gardetro.jwammc.core.pf.PfLabel;
import DE.gardetro.jwammc.core.pf.PfPanel;
import DE.gardetro.jwammc.core.pf.PfRootPane;
import DE.gardetro.jwammc.core.pf.PfToolBar;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;

@SuppressWarnings({"serial","cast"})
public class GUIInfoBoxNG extends PfRootPane
{
    // Resource sources handed to KonfigFactory; every getParam key used below is looked up through
    // the Konfig built from both.
    private String[] paramSources = {
            "DE.gardetro.jwam.tools.hilfe.InfoBoxRes",
            "config.InfoRes"};
    // Field initializers run before the constructor body, so konfig is ready when jbInit reads it.
    private Konfig konfig=KonfigFactory.getKonfig(paramSources);

    public static final String RCS_REVISION = "$Revision: 279082 $";        // do not touch

    // Any exception thrown while building the layout is printed and not rethrown, so the pane can
    // come back with only some of its children added.
    public GUIInfoBoxNG()
    {
        super(new GridBagLayout());
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // The info box offers no toolbar, so null is returned.
    @Override
    public PfToolBar getToolBar()
    {
        return null;
    }

    private PfLabel labelTitel;
    private PfLabel imageLogo;
    private PfLabel labelAnschrift;
    private PfPanel panelBausteinInfo;
    private PfLabel lblWerkzeug;
    private PfLabel labelWerkzeug;
    private PfLabel lblBaustein;
    private PfLabel labelBaustein;
    private PfPanel panelButton;
    private PfButton buttonKopieren;
    private PfButton buttonOK;

    // Outer grid: row 0 holds the title across both columns; row 1 has the logo in column 0 and
    // the address in column 1; row 2 has the tool and component panel in column 0 and the button
    // panel in column 1, anchored south-east.
    private void jbInit() throws Exception
    {
        setAdditionalCSSClass("SPanel_centered");
        
        labelTitel = new PfLabel(konfig.getParam("InfoBox.Titel"));
        labelTitel.setForeground(SystemColor.infoText);
        labelTitel.setFont(new Font("Arial", Font.BOLD, 16));
        labelTitel.setIfName("titel");
        // gridwidth 2 centers the title over the logo and address columns, with 12 px of inset
        // above and below.
        add(labelTitel,  new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(12, 0, 12, 0), 0, 0));
        imageLogo = new PfLabel();
        // The icon location is a configured resource path resolved through ResourceLoader.
        imageLogo.setIcon(ResourceLoader.getResource(konfig.getParam("InfoBox.Image")));
        add(imageLogo, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 12, 12, 0), 0, 0));
        labelAnschrift = new PfLabel();
        labelAnschrift.setIfName("anschrift");
        // Shows the same InfoBox.Anschrift value that FpInfoBoxNG strips of tags for the
        // clipboard, here unchanged.
        labelAnschrift.setValue(konfig.getParam("InfoBox.Anschrift"));
        add(labelAnschrift, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 12, 28), 0, 0));
        // The nested panel has its own grid: captions in column 0 are anchored EAST and values in
        // column 1 WEST, so each caption sits flush against its value.
        panelBausteinInfo = new PfPanel(new GridBagLayout());
        lblWerkzeug = new PfLabel(konfig.getParam("Label.Werkzeug"));
        panelBausteinInfo.add(lblWerkzeug, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(6, 12, 6, 6), 0, 0));
        // labelWerkzeug and labelBaustein start empty here; they carry only the if-names
        // werkzeugInfo and bausteinInfo.
        labelWerkzeug = new PfLabel();
        labelWerkzeug.setIfName("werkzeugInfo");
        panelBausteinInfo.add(labelWerkzeug, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 0, 6, 12), 0, 0));
        lblBaustein = new PfLabel(konfig.getParam("Label.Baustein"));
        lblBaustein.setForeground(SystemColor.infoText);
        panelBausteinInfo.add(lblBaustein, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 12, 6, 6), 0, 0));
        labelBaustein = new PfLabel();
        labelBaustein.setIfName("bausteinInfo");
        panelBausteinInfo.add(labelBaustein,  new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        add(panelBausteinInfo,  new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 12, 0), 0, 0));
        panelButton = new PfPanel();
        // Each button is given the konfig along with its label string, and an if-name that matches
        // it.
        buttonKopieren = new PfButton("Kopieren", konfig);
        buttonKopieren.setIfName("kopieren");
        panelButton.add(buttonKopieren);
        buttonOK = new PfButton("OK", konfig);
        buttonOK.setIfName("OK");
        panelButton.add(buttonOK);
        add(panelButton, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 6, 6), 0, 0));
    }

}
