package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.gui.interaction.IfSplitPane;
import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.ISplitPane;

/**
 * Context: SplitPane <br>
 * Eine GUI Komponente, die einen (horizontalen oder vertikalen) Spalter in
 * der Mitte besitzt. Dort kann die Breite der zwei Teile eingestellt werden.
 */
public class PfSplitPane extends PfContainer implements IfSplitPane {

    /**
     * Default orientation wird gesetzt.
     */
    public PfSplitPane() {
        // The value 1 goes unchanged to the factory as the default orientation.
        this(1);
    }

    /**
     * Die Orientation wird gesetzt.
     *
     * @param orientation Horizontal oder Vertikal
     */
    public PfSplitPane(int orientation) {
        setDelegationObject(ComponentFactory.getInstance().createSplitPane(orientation));
    }

    /**
     * Set the location of the divider divider location as a percentage of the
     * control's size (determined by the result of getWidth or getHeight), where 0.0
     * points to the top or left.
     *
     * @param proportionalLocation double the new proportional location
     *
     * @see javax.swing.JSplitPane#setDividerLocation(double)
     */
    public void setDividerLocation(double proportionalLocation) {
        // The value is a fraction of the pane's width or height. For example, 0.25 puts the
        // divider a quarter of the way from the left or top.
        getDelegationObject().setDividerLocation(proportionalLocation);
    }

    /**
     * Linke Seite des Splitpane.
     *
     * @param comp Komponente
     */
    public void setLeftComponent(PfComponent comp) {
        // Placement is chosen only by the string constraint. The container and its delegate turn
        // "left", "right", "top" and "bottom" into a side of the split.
        add(comp, "left");
    }

    /**
     * Rechte Seite des Splitpane.
     *
     * @param comp Komponente
     */
    public void setRightComponent(PfComponent comp) {
        add(comp, "right");
    }

    /**
     * Obere Seite des Splitpane.
     *
     * @param comp Komponente
     */
    public void setTopComponent(PfComponent comp) {
        add(comp, "top");
    }

    /**
     * Untere Seite des Splitpane.
     *
     * @param comp Komponente
     */
    public void setBottomComponent(PfComponent comp) {
        add(comp, "bottom");
    }

    /**
     * @see DE.gardetro.jwammc.core.pf.PfComponent#getDelegationObject()
     */
    protected ISplitPane getDelegationObject() {
        // This cast holds as long as the delegate is the split pane set in the constructor.
        return (ISplitPane) super.getDelegationObject();
    }

    /** RCS Revision */
    public static final String RCS_REVISION = "$Revision: 279082 $";

}
