/*
 * Declares the "PapierkorbViewer" tool, which works on Papierkorb material and cannot start
 * without it. Its description uses the "Image.PapierkorbLeer" icon and lists Papierkorb as its
 * only aspect. doEquip pairs FpPapierkorbViewer and GuiPapierkorbViewer with the interaction class
 * from ToolContainerViewer, and reads parameters from the same ContainerRes source.
 */
package DE.gardetro.jwammc.core.tools;

import DE.gardetro.allg.Konfig;
import DE.gardetro.jwam.tools.ToolObject;
import DE.gardetro.jwam.tools.desktop.Papierkorb;
import DE.gardetro.jwammc.core.guimanagement.MultiChannelContextImpl;

import de.jwam.handling.toolconstruction.basicconstruction.dvToolDescription;
import de.jwamx.technology.iafpf.guimanagement.IAFContext;

import java.util.Vector;

/**
 * Papierkorb Viewer
 * 
 */
public class ToolPapierkorbViewer extends ToolObject
{
    public ToolPapierkorbViewer()
    {
        super("PapierkorbViewer");
    }

    @Override
    public boolean canStartWithoutMaterial()
    {
        return false;
    }

    /**
     * Create the tool description for the tool
     */
    @Override
    public dvToolDescription toolDescription()
    {
        Class thingClass = this.getClass();
        String icon = getKonfig().getParam("Image.PapierkorbLeer");
        String toolPackage = "DE.gardetro.jwammc.core.tools";
        String workName = getKonfig().getParam("Workname.PapierkorbViewer");

        Vector<Class> aspects = new Vector<Class>();
        // The only aspect listed, tying the tool to Papierkorb material.
        aspects.addElement(Papierkorb.class);
        return dvToolDescription.Factory.instance().value(id(), name(), thingClass, icon, toolPackage, aspects, workName, functionalityType());
    }

    @Override
    protected void doEquip()
    {
        FpPapierkorbViewer fp = new FpPapierkorbViewer(this);
        setFunctionality(fp);
        setContext(new MultiChannelContextImpl(new GuiPapierkorbViewer()));
        // IpContainerViewer takes FpPapierkorbViewer here and the context set just above, so
        // setContext must come first.
        setInteraction(new IpContainerViewer((IAFContext) context(), fp));
    }

    @Override
    protected Class functionalityType()
    {
        return FpPapierkorbViewer.class;
    }

    @Override
    protected void addParamSources(Konfig konfig)
    {
        // Same parameter source as ToolContainerViewer; the Image and Workname keys above are read
        // from it.
        konfig.addParamSource("DE.gardetro.jwammc.core.tools.ContainerRes");
    }

    // constants
    public static final String RCS_REVISION = "$Revision: 200822 $";
}
