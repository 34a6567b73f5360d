/*
 * Declares the "ContainerViewer" tool, which works on Ordner material and cannot start without it.
 * toolDescription builds its description from the configured icon and work name, with Ordner as
 * the only aspect. doEquip creates the functional part first, then a MultiChannelContextImpl
 * around GuiContainerViewer, and then the interaction part.
 */
package DE.gardetro.jwammc.core.tools;

import DE.gardetro.allg.Konfig;
import DE.gardetro.jwam.tools.ToolObject;
import DE.gardetro.jwam.tools.desktop.Ordner;
import DE.gardetro.jwammc.core.guimanagement.MultiChannelContextImpl;

import de.jwam.handling.toolconstruction.basicconstruction.dvToolDescription;
import de.jwamx.technology.iafpf.guimanagement.IAFContext;

import java.util.Vector;

/**
 * ToolContainer Viewer
 * 
 */
public class ToolContainerViewer extends ToolObject
{
    public ToolContainerViewer()
    {
        super("ContainerViewer");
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
        String icon = getKonfig().getParam("Image.ContainerViewer");
        String toolPackage = "DE.gardetro.jwammc_core.tools";
        String workName = getKonfig().getParam("Workname.ContainerViewer");
        Vector aspects = new Vector();
        // The only aspect listed, tying the tool to Ordner material.
        aspects.addElement(Ordner.class);
        return dvToolDescription.Factory.instance().value(id(), name(), thingClass, icon, toolPackage, aspects, workName, functionalityType());
    }

    @Override
    protected void doEquip()
    {
        FpContainerViewer fp = new FpContainerViewer(this);
        setFunctionality(fp);
        setContext(new MultiChannelContextImpl(new GuiContainerViewer()));
        // context() returns the context set on the line above, so this must come after setContext.
        setInteraction(new IpContainerViewer((IAFContext) context(), fp));
    }

    @Override
    protected Class functionalityType()
    {
        return FpContainerViewer.class;
    }

    @Override
    protected void addParamSources(Konfig konfig)
    {
        // Supplies the Image and Workname keys read in toolDescription.
        konfig.addParamSource("DE.gardetro.jwammc.core.tools.ContainerRes");
    }

    // constants
    public static final String RCS_REVISION = "$Revision: 279082 $";
}
