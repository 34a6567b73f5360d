/*
 * Builds and runs a tool for editing user preferences. doEquip creates the functionality first,
 * then a multi-channel context around a GUI, and then an interaction object that joins the two.
 * main registers the environment objects the tool uses and then equips and starts it on its own.
 * Parameters come from the UserPrefs source as well as the inherited sources.
 */
package DE.gardetro.jwammc.core.tools;

import DE.gardetro.allg.Konfig;
import DE.gardetro.allg.KonfigFactory;
import DE.gardetro.jwam.tools.ToolObject;
import DE.gardetro.jwammc.core.guimanagement.MultiChannelContext;
import DE.gardetro.jwammc.core.guimanagement.MultiChannelContextImpl;
import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.meldung.MultiChannelMeldungProzessorSupport;
import DE.gardetro.util.DegEnvironment;
import DE.gardetro.util.DegProperties;
import DE.gardetro.util.degexception.DegRTException;
import DE.gardetro.util.degexception.ExceptionManager;
import DE.gardetro.util.logger.Log4JLogger;
import DE.gardetro.util.meldung.MeldungProzessorSupport;
import DE.gardetro.util.pdf.DruckSupport;
import DE.gardetro.util.pdf.SwingDruckSupport;

import de.jwam.handling.accesscontrol.dvUserIdentificator;
import de.jwam.handling.toolconstruction.basicconstruction.dvToolDescription;

import java.util.Vector;

/**
 * Tool zum Setzen der Benutzereinstellungen.
 */
public class ToolUserPreferencesEditor extends ToolObject {

    ///////////////////////////////////////////////////////////////
    // Klassenvariablen
    ///////////////////////////////////////////////////////////////
    public static final String RCS_REVISION = "$Revision: 437630 $";

    //-------------------------------------------------------------
    // Scaffolding
    //-------------------------------------------------------------

    public static void main(final String[] args) throws Exception {
        // Every environment object is registered before equip() and start() run. The component
        // factory class is named by the factory parameter of the test configuration and is created
        // reflectively through its no-argument constructor.
        Log4JLogger.configureForTestsystem();
        DegProperties.getInstance().setServer();
        String factory = KonfigFactory.getKonfig("DE.gardetro.jwammc.core.Test").getParam("factory");
        DegEnvironment.getEnv().addEnvObject(ComponentFactory.class.getName(), Class.forName(factory).newInstance());
        DegEnvironment.getEnv().addEnvObject(dvUserIdentificator.class.getName(),
                dvUserIdentificator.Factory.unknownUserId());
        DegEnvironment.getEnv().addEnvObject(DruckSupport.class.getName(), new SwingDruckSupport());
        // Die Rueckfrage beim Schliessen mit ungespeicherter Auswahl braucht die Meldungsanzeige.
        DegEnvironment.getEnv().addEnvObject(MeldungProzessorSupport.class.getName(),
                new MultiChannelMeldungProzessorSupport());
        final ToolUserPreferencesEditor prefsEditor = new ToolUserPreferencesEditor();
        prefsEditor.equip();
        prefsEditor.start();
    }

    //-------------------------------------------------------------
    // Methoden
    //-------------------------------------------------------------

    public boolean canStartWithoutMaterial() {
        // Returning true lets the tool open without being handed any material.
        return true;
    }

    protected void doEquip() {
        FpUserPreferencesEditorNG fp = new FpUserPreferencesEditorNG(this);
        // The look-and-feel tab is shown only when the functionality reports at least one
        // look-and-feel entry, so the functionality must exist before the GUI is built.
        boolean isLookandFeelTabActive = fp.getLookAndFeelInfos().length > 0;
        setFunctionality(fp);
        MultiChannelContext ctx = new MultiChannelContextImpl(new GUIUserPreferencesEditorNG(isLookandFeelTabActive));
        setContext(ctx);
        // The interaction gets the same context and functionality instances that were set above.
        setInteraction(new IpUserPreferencesEditorNG(ctx, fp));
    }

    protected Class functionalityType() {
        // The functionality class is loaded by name. If it is missing, the error is reported
        // through the exception manager and null is returned instead of an exception being thrown.
        try {
            return Class.forName("DE.gardetro.jwammc.core.tools.FpUserPreferencesEditorNG");
        } catch (ClassNotFoundException ex) {
            String msg = "FP-Klasse DE.gardetro.jwammc.core.tools.FpUserPreferencesEditorNG nicht gefunden";
            ExceptionManager.getManager().addAndShow(new DegRTException(msg, ex));
            return null;
        }
    }

    public dvToolDescription toolDescription() {
        // The configured name is passed both as the tool name and as the last text argument. The
        // package is taken from this class, and the aspect list is empty.
        return dvToolDescription.Factory.instance().value(id(),
                getKonfig().getParam("ToolUserPreferencesEditor.Name"), getClass(),
                getKonfig().getParam("ToolUserPreferencesEditor.Icon"), getClass().getPackage().getName(),
                new Vector<Class>(), getKonfig().getParam("ToolUserPreferencesEditor.Name"), functionalityType());
    }

    protected void addParamSources(Konfig konfig) {
        // The UserPrefs source is added before super registers the inherited sources.
        konfig.addParamSource("DE.gardetro.jwammc.core.tools.UserPrefs");
        super.addParamSources(konfig);
    }

}
