package DE.gardetro.jwammc.core.pf;

import DE.gardetro.allg.Konfig;
import DE.gardetro.allg.ResourceLoader;

import de.jwam.lang.contract.Contract;

import java.net.URL;

/**
 * Die Klasse PfToolbarButton bietet einen Button, welcher auch in einem Menü
 * verwendet werden kann.
 */
public class PfToolbarButton extends PfButton {

    public static final String RCS_REVISION = "$Revision: 200822 $";

    /**
     * Konstruktor für einen neuen Button ohne Überwachung.
     *
     * @param variante String
     * @param konfig Konfig
     */
    public PfToolbarButton(String variante, Konfig konfig) {
        super(variante, konfig);
        // The IfName is "tb" followed by the variant, so variant "Save" gives "tbSave".
        // PfToolBar.getButton looks buttons up by this name.
        setIfName("tb" +  variante);
    }

    /**
     * Aktualisiert die Darstellung (Tooltip / Icon) des Buttons aus der
     * Konfiguration. 
     *
     * @param itemName String
     */
    @Override
    public void setValue(String itemName) {
        // Both updates below read parameters from konfig, so a button built without one cannot
        // take a value.
        Contract.require(getKonfig() != null, "setValue() nur möglich, wenn konfig != null");

        updateTooltipFromKonfig(itemName);

        updateIconFromKonfig(itemName);
    }

    protected void updateIconFromKonfig(String itemName) {
        // Reads the key itemName + ".Icon", so "Open" reads "Open.Icon", and resolves its value as
        // a resource URL.
        URL imageName = ResourceLoader.getResource(getKonfig().getParam(itemName + ".Icon"));
        setIcon(imageName);
    }
}
