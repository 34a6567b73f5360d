package DE.gardetro.jwam.tools;

import DE.gardetro.jwam.gui.interaction.IfSingleSelection;
import DE.gardetro.jwam.gui.interaction.NullIfActivator;
import DE.gardetro.jwam.util.CmdAusfuehrerActivate;
import DE.gardetro.jwammc.core.hilfe.ToolInfoBoxNG;
import DE.gardetro.util.ausfuehrer.Ausfuehrer;

import de.jwam.handling.toolconstruction.basicconstruction.Tool;
import de.jwam.handling.toolconstruction.basicconstruction.ToolFunctionality;
import de.jwam.lang.contract.Contract;
import de.jwamx.technology.iafpf.command.cmdSelect;
import de.jwamx.technology.iafpf.guimanagement.IAFContext;
import de.jwamx.technology.iafpf.interaction.ifActivator;
import de.jwamx.technology.iafpf.interaction.ifSingleSelection;
import de.jwamx.technology.iafpf.interaction.ifTextDisplay;

import java.util.List;

/**
 * Basisklasse der Interaktionskomponenten. Sie verbindet die Interaktionsformen eines Kontexts mit
 * der Funktionskomponente. Hat die Oberflaeche einen Menuepunkt "menuInfo", oeffnet er die Info-Box
 * als Subwerkzeug des Werkzeugs.
 */
public abstract class IpObject {

    public static final String RCS_REVISION = "$Revision$";

    private final IAFContext context;
    private final ToolFunctionality functionality;
    private final Ausfuehrer ausfuehrer;
    private ifActivator infoActivator;

    public IpObject(IAFContext context, ToolFunctionality functionality) {
        Contract.requireNotNull(context, "context");
        Contract.requireNotNull(functionality, "functionality");
        this.context = context;
        this.functionality = functionality;
        ausfuehrer = new Ausfuehrer(context);
        verbindeInfo();
    }

    /**
     * Liefert den Activator zum Namen. Fehlt die Form und ist sie nicht verlangt, kommt ein
     * Activator, der nichts tut.
     */
    public ifActivator findIfActivator(String name, boolean required) {
        if (required || context.hasInteractionForm(ifActivator.class, name)) {
            return (ifActivator) context.interactionForm(ifActivator.class, name);
        }
        return new NullIfActivator();
    }

    /**
     * Liefert die Einfachauswahl zum Namen. Fehlt die Form und ist sie nicht verlangt, kommt eine
     * leere Auswahl, die auch IfSingleSelection ist.
     */
    public ifSingleSelection findIfSingleSelection(String name, boolean required) {
        if (required || context.hasInteractionForm(ifSingleSelection.class, name)) {
            return (ifSingleSelection) context.interactionForm(ifSingleSelection.class, name);
        }
        return new NullIfSingleSelection();
    }

    /**
     * Liefert den Ausfuehrer, der die Kommandos dieser Interaktion bei gesperrtem Kontext ausfuehrt.
     */
    public Ausfuehrer getAusfuehrer() {
        return ausfuehrer;
    }

    /**
     * Liefert die Anzeige des Fenstertitels (die Form "frame").
     */
    public ifTextDisplay getTitleDisplay() {
        return (ifTextDisplay) context.interactionForm(ifTextDisplay.class, "frame");
    }

    public ToolFunctionality functionalPart() {
        return functionality;
    }

    /**
     * Wird beim Schliessen des Werkzeugs aufgerufen; loest das Kommando vom Menuepunkt "menuInfo".
     */
    public void close() {
        if (infoActivator != null) {
            infoActivator.detachActivateCommand();
        }
    }

    private void verbindeInfo() {
        if (!context.hasInteractionForm(ifActivator.class, "menuInfo")) {
            return;
        }
        infoActivator = (ifActivator) context.interactionForm(ifActivator.class, "menuInfo");
        infoActivator.attachActivateCommand(new CmdAusfuehrerActivate(ausfuehrer) {
            public void ausfuehren() {
                zeigeInfoBox();
            }
        });
    }

    /**
     * Oeffnet die Info-Box als Subwerkzeug des Werkzeugs dieser Interaktion.
     */
    private void zeigeInfoBox() {
        ToolInfoBoxNG infoBox = new ToolInfoBoxNG();
        infoBox.equip((Tool) ((FpObject) functionality).requestHandler());
        infoBox.start();
    }

    /**
     * Einfachauswahl ohne Oberflaeche: hat keine Elemente, waehlt nichts aus und fuehrt kein Kommando
     * aus.
     */
    private static final class NullIfSingleSelection implements ifSingleSelection, IfSingleSelection {

        public String ifName(Class ifType) {
            return "";
        }

        public void setEnabled(boolean enabled) {
        }

        public void attachSelectCommand(cmdSelect cmd) {
        }

        public void set(List items) {
        }

        public void select(int index) {
        }

        public int selectedIndex() {
            return -1;
        }

        public Object getSelectedObject() {
            return null;
        }
    }
}
