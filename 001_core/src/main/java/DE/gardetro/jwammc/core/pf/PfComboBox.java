/*
 * Wraps a factory-created IComboBox with a FormattedComboBoxModel, which shows its items through
 * an Object2StringFormatter. By default this is a BenanntesObject2NameFormatter. When an item is
 * selected, itemStateChanged runs the attached select command unless the box is quiet, and then
 * reports the change from the last selected object to the new one. select(int) and select(Object)
 * switch the box to quiet while they change the selection, so those calls do not run the command.
 * set replaces the model and keeps the previous selection where possible. The empty-selection
 * toggles go to the model, and most other single-selection operations throw
 * UnsupportedOperationException.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.gui.interaction.IfSingleSelection;
import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.IComboBox;
import DE.gardetro.util.gui.BenanntesObject2NameFormatter;
import DE.gardetro.util.gui.Object2StringFormatter;

import de.jwam.lang.domainvalue.dvIdentificator;
import de.jwamx.technology.iafpf.command.cmdObject;
import de.jwamx.technology.iafpf.command.cmdSelect;
import de.jwamx.technology.iafpf.interaction.ifSingleSelection;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * $Revision: 397983 $
 */
public class PfComboBox
        extends PfComponent
        implements IfSingleSelection, ifSingleSelection, ItemListener {

    public PfComboBox() {
        this(new ArrayList());
    }

    public PfComboBox(List<?> items) {
        this(items, new BenanntesObject2NameFormatter());
    }

    public PfComboBox(List<?> items, Object2StringFormatter formatter) {
        // The model is kept in a field so that the empty-selection toggles can reach it; set
        // replaces it.
        this.model = new FormattedComboBoxModel(formatter, items);
        setDelegationObject(ComponentFactory.getInstance().createComboBox(model));
    }

    public void setEditable(boolean aFlag) {
        getDelegationObject().setEditable(aFlag);
    }

    public void attachSelectCommand(cmdObject cmd) {
        // Registers this object as the delegate's ItemListener, so itemStateChanged starts
        // receiving events only after a command is attached.
        this._selectCommand = cmd;
        getDelegationObject().addItemListener(this);
    }

    public void attachSelectCommand(cmdSelect cmd) {
        attachSelectCommand((cmdObject) cmd);
    }

    public void detachSelectCommand() {
        this._selectCommand = null;
        // Removes the listener, so itemStateChanged stops receiving item events.
        getDelegationObject().removeItemListener(this);
    }

    public void clearSelection() {
        // Selecting null empties the box; the call is quiet, like every select.
        select((Object) null);
    }

    public void disable(int index) { throw new UnsupportedOperationException(); }

    public int elementCount() { throw new UnsupportedOperationException(); }

    public void enable(int index) { throw new UnsupportedOperationException(); }

    public Object getSelectedObject() {
        return getDelegationObject().getSelectedItem();
    }

    public String getSelectionName() { throw new UnsupportedOperationException(); }

    public boolean isSelected() {
        // An index of -1 from the delegate means nothing is selected.
        return selectedIndex() > -1;
    }

    public void select(int index) {
        // Quiet only blocks the command in itemStateChanged. oldObject is updated here, so the
        // next item event reports its change from this value.
        setQuiet(true);
        getDelegationObject().select(index);
        oldObject = getSelectedObject();
        setQuiet(false);
    }

    public void select(Object o) {
        setQuiet(true);
        getDelegationObject().select(o);
        oldObject = o;
        setQuiet(false);
    }

    public int selectedIndex() {
        return getDelegationObject().getSelectedIndex();
    }

    public void set(List items) {
        set(items, new BenanntesObject2NameFormatter());
    }

    public void set(List items, Object2StringFormatter formatter) {
        // Reads the current selection before the model is swapped and reselects it afterwards, so
        // a refill keeps the choice quietly; an empty box stays empty.
        Object o = getSelectedObject();
        this.model = new FormattedComboBoxModel(formatter, items);
        getDelegationObject().setModel(model);
        if (o != null) {
            select(o);
        }
    }

    public void set(Map map) {
        throw new UnsupportedOperationException();
    }

    // methods required by ifSingleSelection
    public void add(String item) { throw new UnsupportedOperationException(); }

    public void add(String item, dvIdentificator id) { throw new UnsupportedOperationException(); }

    public boolean canClearSelection() { throw new UnsupportedOperationException(); }

    public void removeItemAt(int index) { throw new UnsupportedOperationException(); }

    public void removeAllItems() { throw new UnsupportedOperationException(); }

    public void select(dvIdentificator id) { throw new UnsupportedOperationException(); }

    public dvIdentificator selectedID() { throw new UnsupportedOperationException(); }

    public String selectedItem() { throw new UnsupportedOperationException(); }

    public void set(String[] items) { throw new UnsupportedOperationException(); }

    public void set(String[] items, dvIdentificator[] ids) { throw new UnsupportedOperationException(); }

    public void setSelectionName(String name) { throw new UnsupportedOperationException(); }

    public void disableEmptySelection() {
        // Acts on the current model, which a later set call replaces.
        model.disableEmptySelection();
    }
    public void enableEmptySelection() {
        model.enableEmptySelection();
    }

    public void itemStateChanged(ItemEvent event) {
        // Only SELECTED events are handled; switching from A to B also produces a DESELECTED event
        // for A, which is ignored.
        if (event.getStateChange() == ItemEvent.SELECTED) {
            if (this._selectCommand != null && ! this.isQuiet()) {
                this._selectCommand.setCommander(this);
                this._selectCommand.run();
            }
            // Reports the change from the previous to the new object even when the box is quiet,
            // and then records the new object for the next event.
            synchronizeFieldChangeCommand(oldObject, getSelectedObject(), null);
            oldObject = getSelectedObject();
        }
    }

    protected IComboBox getDelegationObject() {
        return (IComboBox)super.getDelegationObject();
    }

    //~ Instance Section

    //~ Instance Fields

    private cmdObject _selectCommand;

    /**
     * The last selected object, used as the "old" value when a change is reported.
     */
    private Object oldObject;
    private FormattedComboBoxModel model;

    //~ Static Fields

    public static final String RCS_REVISION = "$Revision: 397983 $";
}
