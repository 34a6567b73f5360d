/*
 * Shows the contents of a toolbox with the generic container viewer functionality and interaction,
 * using a toolbox-specific GUI. When it starts without material, it views the Werkzeugschrank
 * singleton. Its description lists Werkzeugkasten as its aspect and reads the name and icon from
 * the WerkzeugkastenRes parameters.
 */
package DE.gardetro.jwammc.core.tools;

import DE.gardetro.allg.Konfig;
import DE.gardetro.jwam.tools.ToolObject;
import DE.gardetro.jwam.tools.desktop.Werkzeugkasten;
import DE.gardetro.jwam.tools.desktop.Werkzeugschrank;
import DE.gardetro.jwammc.core.guimanagement.MultiChannelContextImpl;

import de.jwam.handling.toolconstruction.basicconstruction.dvToolDescription;
import de.jwamx.technology.iafpf.guimanagement.IAFContext;

import java.util.Vector;

/**
 * Werkzeugkastenviewertool
 */
public class ToolWerkzeugkastenViewer extends ToolObject {

    ///////////////////////////////////////////////////////////////
    // Klassenvariablen
    ///////////////////////////////////////////////////////////////

    public static final String RCS_REVISION = "$Revision: 200822 $";

    //-------------------------------------------------------------
    // Konstruktoren
    //-------------------------------------------------------------

    public ToolWerkzeugkastenViewer() {
		super("WerkzeugkastenViewer");
    }

    //-------------------------------------------------------------
    // Methoden
    //-------------------------------------------------------------

    public boolean canStartWithoutMaterial() {
        return true;
    }

    public dvToolDescription toolDescription() {
        Class thingClass = getClass();
        String icon      = getKonfig().getParam("Image.WerkzeugkastenViewer");
        String toolPackage = "DE.gardetro.jwam.tools.desktop";
        // The package is fixed to the desktop package rather than taken from this class.
        String workName = getKonfig().getParam("Workname.WerkzeugkastenViewer");
        Vector<Class> aspects = new Vector<Class>();
        // Werkzeugkasten is the only aspect listed in the description.
        aspects.addElement(Werkzeugkasten.class);
        return dvToolDescription.Factory.instance().value(id(), workName, thingClass,
                                                         icon, toolPackage, aspects, workName, functionalityType());
    }

    protected void doEquip() {
		FpContainerViewer fp = new FpContainerViewer(this);
		setFunctionality(fp);
        setContext(new MultiChannelContextImpl(new GuiWerkzeugkastenViewer()));
		// The cast depends on context() returning the MultiChannelContextImpl set on the line
		// above, so setContext must run first.
		setInteraction(new IpContainerViewer((IAFContext) context(), fp));
    }

    protected Class functionalityType() {
		return FpContainerViewer.class;
    }

	protected void addParamSources(Konfig konfig) {
		// Only this source is added; super.addParamSources is not called.
		konfig.addParamSource("DE.gardetro.jwammc.core.tools.WerkzeugkastenRes");
	}

	protected void doStart() {
		// Material handed in before the start is kept. Only when there is none is the
		// Werkzeugschrank singleton set, with null as the second argument.
		if (!hasMaterial()) {
			setMaterial(Werkzeugschrank.instance(), null);
		}
	}

}
