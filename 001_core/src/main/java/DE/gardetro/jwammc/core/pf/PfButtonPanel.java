/*
 * A panel that shows a grid of buttons, one for each string key, each built with the panel's
 * Konfig. set(List) clears the panel and rebuilds the buttons, so a Konfig must be stored first,
 * either through the deprecated constructor or through setKonfig. Counting, enabling and disabling
 * work by index over the panel's child components. The selection queries return fixed values, and
 * the empty-selection toggles throw UnsupportedOperationException.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.allg.Konfig;
import DE.gardetro.jwam.gui.interaction.IfKonfigurable;
import DE.gardetro.jwam.gui.interaction.IfSingleSelection;

import de.jwam.lang.contract.Contract;
import de.jwamx.technology.iafpf.command.cmdSelect;

import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * $Revision: 449203 $
 */
public class PfButtonPanel
        extends PfPanel
        implements IfSingleSelection, IfKonfigurable {

    /**
     * Stores konfig at once, so set(List) can be called straight away; the no-argument constructor
     * leaves konfig null until setKonfig is called.
     */
    @Deprecated
    public PfButtonPanel(LayoutManager layout, Konfig konfig) {
        super(layout);
        setKonfig(konfig);
    }

    public PfButtonPanel() {
        // Zero rows lets the grid grow as needed over two columns with 5-pixel gaps; for example,
        // five buttons fill three rows, and the last row has one cell.
        super(new GridLayout(0, 2, 5, 5));
    }

    /**
     * Walks every child by index through enable or disable, so each button's enabled state follows
     * the flag.
     */
    public void setEnabled(boolean b) {
        if (b) {
            for (int i = 0; i < elementCount(); i++) {
                enable(i);
            }
        }
        else {
            for (int i = 0; i < elementCount(); i++) {
                disable(i);
            }
        }
    }

    // operations for ifSingleSelection

    public void clearSelection() {
        // Removes the buttons themselves, because the panel keeps no separate selection state.
        removeAll();
    }

    public void set(List list) {
        Contract.require(list != null, "list != null");
        // Each new button receives this konfig in addButton.
        Contract.require(konfig != null, "set() nur m\u00f6glich, wenn konfig != null");
        // Clearing first makes repeated calls replace the buttons instead of adding to them.
        removeAll();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            // Each list element is cast to String, so an element of any other type causes a
            // ClassCastException.
            this.addButton((String)it.next());
        }
    }

    public void set(Map map) {
    }

    public int elementCount() {
        // Valid indices for enable and disable run from 0 to this count minus one.
        return getComponents().size();
    }

    public void disable(int index) {
        getComponents().get(index).setEnabled(false);
    }

    public void enable(int index) {
        getComponents().get(index).setEnabled(true);
    }

    public void setSelectionName(String name) {
        selectionName = name;
    }

    public String getSelectionName() {
        return selectionName;
    }

    public synchronized Object getSelectedObject() {
        return null;
    }

    public void select(int index) {
    }

    public void select(Object o) {
    }

    public boolean isSelected() {
        return false;
    }

    public int selectedIndex() {
        return -1;
    }

    public void attachSelectCommand(cmdSelect cmd) {
    }

    public void detachSelectCommand() {
    }

    public void disableEmptySelection() {
        throw new UnsupportedOperationException();
    }

    public void enableEmptySelection() {
        throw new UnsupportedOperationException();
    }

    //~ Raw Methods

    private void addButton(String key) {
        PfButton button = new PfButton(key, konfig);
        this.add(button);
    }

    public void setKonfig(Konfig konfig) {
        this.konfig = konfig;
    }

    //~ Static Section

    public static final String RCS_REVISION = "$Revision: 449203 $";

    //~ Instance Section

    //~ Instance Fields

    private Konfig konfig;
    private String selectionName;

}
