/*
 * Text cell renderer for wrapped text, reusing the inherited alignment, colour and formatter
 * setters.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.ComponentFactory;

/**
 * Der <code>WordWrapCellRenderer</code> dient zum Anzeigen von Wrap-Texten.
 */
public class WordWrapCellRenderer extends TextCellRenderer {

    /**
     * Konstruktor.
     */
    public WordWrapCellRenderer() {
        // Replaces the delegate set by the superclass constructor; the inherited setters cast it
        // to ITextCellRenderer.
        setDelegationObjekt(ComponentFactory.getInstance().createWordWrapCellRenderer());
    }


    /**
     * Revision-Konstante.
     */
    public static final String RCS_REVISION = "$Revision: 296308 $";
}
