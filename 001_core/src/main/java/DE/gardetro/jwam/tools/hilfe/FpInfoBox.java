package DE.gardetro.jwam.tools.hilfe;

import DE.gardetro.allg.Konfig;
import DE.gardetro.allg.KonfigFactory;
import DE.gardetro.jwam.tools.FpObject;
import DE.gardetro.jwam.tools.ToolObject;

import de.jwam.handling.toolconstruction.basicconstruction.Tool;
import de.jwam.handling.toolconstruction.basicconstruction.ToolFunctionality;
import de.jwam.handling.toolconstruction.request.RequestHandler;
import de.jwam.lang.contract.Contract;

/**
 * Funktionskomponente der Info-Box. Sie gibt Auskunft ueber das Werkzeug, aus dem die Info-Box als
 * Subwerkzeug geoeffnet wurde, oder, allein gestartet, ueber die Info-Box selbst.
 */
public abstract class FpInfoBox extends FpObject {

    public static final String RCS_REVISION = "$Revision$";

    private Konfig konfig;

    /**
     * @param parent das Info-Box-Werkzeug (ein ToolObject).
     */
    public FpInfoBox(RequestHandler parent) {
        super(parent);
    }

    /**
     * Kopiert die Programminformationen in die Zwischenablage.
     */
    public abstract void kopiereInZwischenAblage();

    /**
     * Liefert die Konfiguration der Info-Box (InfoBoxRes, dann config.InfoRes).
     */
    protected Konfig getKonfig() {
        if (konfig == null) {
            konfig = KonfigFactory.getKonfig(new String[] {"DE.gardetro.jwam.tools.hilfe.InfoBoxRes", "config.InfoRes"});
        }
        return konfig;
    }

    /**
     * Liefert den Namen des Eltern-Werkzeugs, allein gestartet den der Info-Box.
     */
    public String getWerkzeugName() {
        Tool eltern = infoBox().parentTool();
        if (eltern instanceof ToolObject) {
            return ((ToolObject) eltern).name();
        }
        return eltern != null ? eltern.thingDescription().name() : infoBox().name();
    }

    /**
     * Liefert die Funktionskomponente des Eltern-Werkzeugs oder null (allein gestartet oder ohne
     * Funktion).
     */
    public ToolFunctionality getFunctionality() {
        Tool eltern = infoBox().parentTool();
        return eltern instanceof ToolObject ? ((ToolObject) eltern).functionality() : null;
    }

    /**
     * Nennt die Klasse der Funktionskomponente des Eltern-Werkzeugs und die Version ihres Pakets.
     * Vorbedingung: getFunctionality() != null.
     */
    public String getBausteinInfo() {
        Contract.require(getFunctionality() != null, "getFunctionality() != null");
        Class<?> klasse = getFunctionality().getClass();
        Package paket = klasse.getPackage();
        String version = paket != null ? paket.getImplementationVersion() : null;
        return version != null ? klasse.getName() + " " + version : klasse.getName();
    }

    private ToolObject infoBox() {
        return (ToolObject) requestHandler();
    }
}
