/*
 * Defines the info-box tool. It describes itself to the tool framework. When equipped, it wires an
 * FpInfoBoxNG functionality, a multi-channel context around a new GUIInfoBoxNG pane, and an
 * IpInfoBox interaction that joins the two. Both doEquip variants build the same three parts in
 * the same order. A main method registers environment objects and then equips and starts the tool
 * on its own.
 */
package DE.gardetro.jwammc.core.hilfe;

import DE.gardetro.allg.KonfigFactory;
import DE.gardetro.jwam.tools.ToolObject;
import DE.gardetro.jwam.tools.hilfe.FpInfoBox;
import DE.gardetro.jwam.tools.hilfe.IpInfoBox;
import DE.gardetro.jwammc.core.guimanagement.MultiChannelContext;
import DE.gardetro.jwammc.core.guimanagement.MultiChannelContextImpl;
import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.util.DegEnvironment;
import DE.gardetro.util.DegProperties;
import DE.gardetro.util.logger.Log4JLogger;
import DE.gardetro.util.pdf.DruckSupport;
import DE.gardetro.util.pdf.SwingDruckSupport;

import de.jwam.handling.accesscontrol.dvUserIdentificator;
import de.jwam.handling.toolconstruction.basicconstruction.Tool;
import de.jwam.handling.toolconstruction.basicconstruction.dvToolDescription;

import java.util.Vector;

@SuppressWarnings({"serial","cast"})
public class ToolInfoBoxNG extends ToolObject {
    
    public static final String RCS_REVISION = "$Revision: 279082 $";
    
    // Environment objects are registered before the tool is created, so later lookups such as
    // ComponentFactory.getInstance find them; that method fails its contract when no factory is
    // registered.
    public static void main( String[] args) throws Exception{
        Log4JLogger.configureForTestsystem();
    	DegProperties.getInstance().setServer();

        String factory = KonfigFactory.getKonfig("DE.gardetro.jwammc.core.Test").getParam("factory");
        // The factory class name is read from the test configuration under the key factory and
        // instantiated by reflection, so that class needs an accessible no-argument constructor.
        DegEnvironment.getEnv().addEnvObject(ComponentFactory.class.getName(), Class.forName(factory).newInstance());
        DegEnvironment.getEnv().addEnvObject(dvUserIdentificator.class.getName(),dvUserIdentificator.Factory.unknownUserId());
        DegEnvironment.getEnv().addEnvObject(DruckSupport.class.getName(), new SwingDruckSupport());
        
        ToolInfoBoxNG tool = new ToolInfoBoxNG();
        tool.equip();
        tool.start();
    }

    public ToolInfoBoxNG() {
        this("InfoBox");
    }

    public ToolInfoBoxNG(String name) {
        super(name);
    }

    public boolean canStartWithoutMaterial() {return true;}

    public dvToolDescription toolDescription() {
            String name="InfoBox";
            Class thingClass=getClass();
            String icon="InfoBox.gif";
            String toolPackage="DE.gardetro.jwam.tools.hilfe";
            String workName="Programminfo anzeigen";
            Vector aspects=new Vector();
            // The description ties the tool's id to the name, icon file, package and work name set
            // above, an empty aspect list, and the type from functionalityType.
            return dvToolDescription.Factory.instance().value(id(),name,thingClass,icon,toolPackage,aspects,workName,functionalityType());
    }

    // IpInfoBox receives both the functionality and the context, so both must exist before it is
    // built.
    protected void doEquip() {
        FpInfoBox fp=new FpInfoBoxNG(this);
        setFunctionality(fp);

        MultiChannelContext context=new MultiChannelContextImpl(new GUIInfoBoxNG());
        setContext(context);

        setInteraction(new IpInfoBox(context,fp) );
    }

    protected void doEquip(Tool parentTool) {
        FpInfoBox fp=new FpInfoBoxNG(this);
        setFunctionality(fp);

        MultiChannelContext context=new MultiChannelContextImpl(new GUIInfoBoxNG());
        setContext(context);

        setInteraction(new IpInfoBox(context,fp) );
    }

    // Reports the base FpInfoBox type, even though doEquip installs the FpInfoBoxNG subclass.
    protected Class functionalityType(){return FpInfoBox.class;}
}
