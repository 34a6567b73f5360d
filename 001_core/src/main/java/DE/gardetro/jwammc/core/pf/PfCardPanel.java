/*
 * A container that shows one child at a time through a card panel created by ComponentFactory;
 * each card is addressed by the String passed as its add constraint. The name of the card on show
 * is tracked: the first card added becomes current, and select(Object) switches cards and records
 * the new name. getSelectionName reads that name back. The other single-selection operations throw
 * UnsupportedOperationException.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.gui.interaction.IfSingleSelection;
import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.ICardPanel;

import de.jwamx.technology.iafpf.command.cmdSelect;

import java.util.List;
import java.util.Map;

/**
 * Darstellung nach dem CardLayout-Paradigma.
 * $Revision: 279082 $
 */
public class PfCardPanel extends PfContainer implements IfSingleSelection {

    public PfCardPanel() {
        // getDelegationObject casts this object to ICardPanel, so the factory's card panel must
        // implement that interface.
        setDelegationObject(ComponentFactory.getInstance().createCardPanel());
    }

    public PfComponent add(PfComponent component, Object constraints) {
        // Only while the container is empty is the first card's name recorded, so getSelectionName
        // has a value before any select call.
        if (getComponentCount() == 0) {
            // The constraint must be a String, or the cast throws.
            currentCardName = (String)constraints;
        }
        return super.add(component, constraints);
    }

    // if ifSingleSelection

    /**
     * Die Selektion erfolgt über den Titel des Bildes.
     *
     * @param selectionObject String
     */
    public void select(Object selectionObject) {
        // The card is shown before its name is stored; if the cast fails, currentCardName keeps
        // its previous value. The name is not checked against the cards that were added.
        getDelegationObject().show((String)selectionObject);
        currentCardName = (String)selectionObject;
    }

    public Object getSelectedObject() {
        throw new UnsupportedOperationException();
    }

    public int selectedIndex() {
        throw new UnsupportedOperationException();
    }

    public int elementCount() {
        throw new UnsupportedOperationException();
    }

    public void clearSelection() {
        throw new UnsupportedOperationException();
    }

    public boolean isSelected() {
        throw new UnsupportedOperationException();
    }

    protected ICardPanel getDelegationObject() {
        // Narrows the inherited delegate to ICardPanel so that callers can use show(String).
        return (ICardPanel)super.getDelegationObject();
    }

    protected String getCurrentCardName() {
        return currentCardName;
    }

    //~ Template Methods

    public void setSelectionName(String name) {
        throw new UnsupportedOperationException();
    }

    public String getSelectionName() {
        // Returns null until a card has been added or selected.
        return getCurrentCardName();
    }

    public void enable(int index) {
        throw new UnsupportedOperationException();
    }

    public void disable(int index) {
        throw new UnsupportedOperationException();
    }

    public void set(List items) {
        throw new UnsupportedOperationException();
    }

    public void set(Map map) {
        throw new UnsupportedOperationException();
    }

    public void disableEmptySelection() {
        throw new UnsupportedOperationException();
    }

    public void enableEmptySelection() {
        throw new UnsupportedOperationException();
    }

    public void select(int i) {
        throw new UnsupportedOperationException();
    }

    public void attachSelectCommand(cmdSelect cmd) {
        throw new UnsupportedOperationException();
    }

    public void detachSelectCommand() {
        throw new UnsupportedOperationException();
    }

    //~ Instance Section

    //~ Instance Fields

    private String currentCardName;

    //~ Static Section

    //~ Static Fields

    public static final String RCS_REVISION = "$Revision: 279082 $";
}
