/*
 * Adds a copy action to the base info-box functionality: it builds a plain-text summary from
 * configuration values and tool data and places it on the system clipboard.
 */
package DE.gardetro.jwammc.core.hilfe;

import DE.gardetro.jwam.tools.hilfe.FpInfoBox;
import DE.gardetro.jwammc.core.pf.ClipBoardSupport;

import de.jwam.handling.toolconstruction.request.RequestHandler;

public class FpInfoBoxNG extends FpInfoBox
{
    public static final String RCS_REVISION = "$Revision: 279082 $"; //$NON-NLS-1$

    public FpInfoBoxNG(RequestHandler parent)
    {
        super(parent);
    }


    /**
     * Kopiert Programminformationen in die Zwischenablage
     */
    public void kopiereInZwischenAblage() {
        StringBuffer buffer = new StringBuffer();
        String htmlAnschrift = getKonfig().getParam("InfoBox.Anschrift");
        // Replaces each tag made of letters, optionally led by one non-word character, with a
        // newline, so "<b>Name</b><br>Ort" becomes "\nName\n\nOrt".
        htmlAnschrift = htmlAnschrift.replaceAll("[<]{1}[^\\w]?[a-zA-Z]+[>]{1}", "\n");
        buffer.append(htmlAnschrift); 
        buffer.append(getKonfig().getParam("Label.Werkzeugname")).append(getWerkzeugName());
        buffer.append(getKonfig().getParam("Label.BausteinNameVersion")).append(
                    (getFunctionality() != null) ? getBausteinInfo() : getKonfig().getParam("Label.InfoNichtVorhanden"));
        new ClipBoardSupport().copyContentToClipBoard(buffer.toString());

    }    
}
