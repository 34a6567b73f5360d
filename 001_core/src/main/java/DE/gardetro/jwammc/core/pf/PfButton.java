/*
 * Concrete button whose delegate is an IButton. The public constructors have the ComponentFactory
 * create a new one, and the protected ones take a given IButton so subclasses can supply their
 * own. The constructors follow the three PfAbstractButton paths: plain, with a text that also
 * becomes the name, or with a variant name whose text, mnemonic and tooltip are read from a
 * Konfig.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.allg.Konfig;
import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.IButton;

public class PfButton extends PfAbstractButton {

    /**
     * These are plain German captions for common buttons, for use with the text constructor; they
     * are not Konfig keys.
     */
    public static final String OK = "OK";
    public static final String CANCEL = "Abbrechen";
    public static final String NEXT = "Weiter";
    public static final String BACK = "Zurueck";
    public static final String SELECT = "Auswaehlen";
    public static final String EDIT = "Bearbeiten";
    public static final String CALCULATE = "Berechnen";
    public static final String PRINT = "Drucken";
    public static final String INSERT = "Einfuegen";
    public static final String FINISH = "Fertigstellen";
    public static final String HELP = "Hilfe";
    public static final String DELETE = "Loeschen";

    public static final String YES = "Ja";
    public static final String NO = "Nein";

    public static final String NEW = "Neu";

    public static final String OPEN = "Oeffnen";
    public static final String CLOSE = "Schliessen";
    public static final String SAVE = "Speichern";
    public static final String START = "Starten";
    public static final String REPEAT = "Wiederholen";
    public static final String UNDO = "Zuruecksetzen";
    public static final String CLIPBOARD = "Zwischenablage";

    public static final String RCS_REVISION = "$Revision: 200631 $";

    public PfButton() {
        super(ComponentFactory.getInstance().createButton());
    }

    /**
     * Creates a new Pfbutton object.
     * 
     * @param text
     */
    public PfButton(final String text)    {
        // The text becomes both the caption and the interaction name.
        super(ComponentFactory.getInstance().createButton(), text);
    }

    /**
     * Creates a new Pfbutton object.
     * 
     * @param variante
     * @param konfig
     */
    public PfButton(final String variante, final Konfig konfig) {
        // variante is a key prefix, not a caption; the text shown is the value under variante plus
        // ".Text" in konfig.
        super(ComponentFactory.getInstance().createButton(), variante, konfig);
    }

    /**
     * @param component
     */   
    protected PfButton(IButton component) {
        // Lets subclasses wrap an IButton of their own instead of one from the ComponentFactory.
        super(component);
    }

    /**
     * @param component
     * @param text
     */
    protected PfButton(IButton component, String text) {
        super(component, text);
    }

    /**
     * @param component
     * @param variante
     * @param konfig
     */
    protected PfButton(final IButton component, final String variante,
            final Konfig konfig) {
        super(component, variante, konfig);
    }
}
