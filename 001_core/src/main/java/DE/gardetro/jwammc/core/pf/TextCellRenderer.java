package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.ITextCellRenderer;
import DE.gardetro.util.gui.Object2StringFormatter;

import java.awt.Color;

/**
 * Der <code>TextCellRenderer</code> dient zum Anzeigen von Text-Werten.
 */
public class TextCellRenderer extends CellRenderer {

    /**
     * Konstruktor.
     */
    public TextCellRenderer() {
        // All the setters below forward to this delegate from the ComponentFactory, not to this
        // object.
        setDelegationObjekt(ComponentFactory.getInstance().createTextCellRenderer());
    }


    /**
     * Setzt die horizontale Ausrichtung für ein JLabel.
     * @param alignment Eine der folgenden Konstanten mit horizontal ausgerichteten Inhalt im JLabel:
     * SwingConstants.LEFT, SwingConstants.CENTER, SwingConstants.RIGHT, SwingConstants.LEADING
     * (default) or SwingConstants.TRAILING.
     */
    public void setHorizontalAlignment(int alignment) {
        getDelegationObjekt().setHorizontalAlignment(alignment);
    }


    /**
     * Setzt die vertikale Ausrichtung für ein JLabel.
     * @param alignment Eine der folgenden Konstanten mit vertikal ausgerichteten Inhalt im JLabel: 
     *  SwingConstants.TOP, SwingConstants.CENTER (default) or SwingConstants.BOTTOM.
     */
    public void setVerticalAlignment(int alignment) {
        getDelegationObjekt().setVerticalAlignment(alignment);
    }
    

    /**
     * Setzt die Standard-Vordergrundfarbe.
     * @param c Standard-Vordergrundfarbe.
     */
    public void setForeground(Color c) {
        // This sets the delegate's default foreground, so the colour applies to every cell the
        // delegate renders.
        getDelegationObjekt().setDefaultForeground(c);
    }


    /**
     * Setzt die Standard-Hintergrundfarbe.
     * @param c Standard-Hintergrundfarbe.
     */
    public void setBackground(Color c) {
        getDelegationObjekt().setDefaultBackground(c);
    }


    /**
     * Setzt den Formatierer.
     * @param formatter Formatierer.
     */
    public void setFormatter(Object2StringFormatter formatter) {
        getDelegationObjekt().setFormatter(formatter);
    }


    /**
     * Liefert das Delegationsobjekt.
     * @return Delegationsobjekt.
     */
    @Override
    protected ITextCellRenderer getDelegationObjekt() {
        // The cast requires every delegate set by this class or a subclass to implement
        // ITextCellRenderer. Otherwise the setters throw ClassCastException.
        return (ITextCellRenderer) super.getDelegationObjekt();
    }
    


    /**
     * Revision-Konstante.
     */
    public static final String RCS_REVISION = "$Revision: 364764 $";
}
