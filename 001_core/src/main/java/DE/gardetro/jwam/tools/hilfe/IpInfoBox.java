/*
 * Shows information about a tool in the info box and wires its buttons to the FpInfoBox functions.
 * The constructor fills the title and text displays from fp once. It then attaches commands that
 * copy the information to the clipboard or close the box. close() removes these commands again.
 */
package DE.gardetro.jwam.tools.hilfe;

import DE.gardetro.jwam.gui.interaction.IfTextDisplay;
import DE.gardetro.jwam.tools.IpObject;
import DE.gardetro.jwam.util.CmdAusfuehrerActivate;

import de.jwam.lang.contract.Contract;
import de.jwamx.technology.iafpf.guimanagement.IAFContext;
import de.jwamx.technology.iafpf.interaction.ifActivator;

/**
 * Interaktion der Info-Box: zeigt Werkzeug- und Bausteininformation an, kopiert sie auf "kopieren"
 * in die Zwischenablage und schliesst die Info-Box auf "OK" oder ueber das Fenster.
 */
public class IpInfoBox extends IpObject {

    public static final String RCS_REVISION = "$Revision$";

    private final FpInfoBox fp;
    private final ifActivator kopieren;
    private final ifActivator ok;
    private final ifActivator fenster;

    public IpInfoBox(IAFContext context, FpInfoBox fp) {
        super(context, fp);
        Contract.requireNotNull(fp, "fp");
        this.fp = fp;

        // The module line calls getBausteinInfo only when getFunctionality() is not null, because
        // that is its precondition. Otherwise it shows the configured Label.InfoNichtVorhanden
        // text.
        getTitleDisplay().setValue(fp.getKonfig().getParam("InfoBox.Titel"));
        ((IfTextDisplay) context.interactionForm(IfTextDisplay.class, "werkzeugInfo")).setValue(fp.getWerkzeugName());
        ((IfTextDisplay) context.interactionForm(IfTextDisplay.class, "bausteinInfo")).setValue(
                fp.getFunctionality() != null ? fp.getBausteinInfo() : fp.getKonfig().getParam("Label.InfoNichtVorhanden"));

        kopieren = findIfActivator("kopieren", true);
        // The one-argument CmdAusfuehrerActivate constructor locks the context while the copy runs
        // through the Ausfuehrer.
        kopieren.attachActivateCommand(new CmdAusfuehrerActivate(getAusfuehrer()) {
            public void ausfuehren() {
                IpInfoBox.this.fp.kopiereInZwischenAblage();
            }
        });
        // The OK button and the window share this one command, so both close through
        // fp.tryToClose().
        CmdAusfuehrerActivate schliessen = new CmdAusfuehrerActivate(getAusfuehrer()) {
            public void ausfuehren() {
                IpInfoBox.this.fp.tryToClose();
            }
        };
        ok = findIfActivator("OK", true);
        ok.attachActivateCommand(schliessen);
        fenster = findIfActivator("frame", false);
        fenster.attachActivateCommand(schliessen);
    }

    /**
     * Loest die Kommandos von den Knoepfen und vom Fenster.
     */
    @Override
    public void close() {
        super.close();
        // Detaches all three commands attached in the constructor.
        kopieren.detachActivateCommand();
        ok.detachActivateCommand();
        fenster.detachActivateCommand();
    }
}
