/*
 * Table cell editor whose widget is created once by the ComponentFactory from an item list and
 * held as an IMultiSelectionCellEditor. Only set(List), setSingleLinedMode and setFormatter reach
 * that widget. Every other IfSingleSelection method throws UnsupportedOperationException, so
 * callers can use it to fill items and adjust display, but not to read or change a selection
 * through this class.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.gui.interaction.IfSingleSelection;
import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.IMultiSelectionCellEditor;
import DE.gardetro.util.gui.Object2StringFormatter;

import de.jwamx.technology.iafpf.command.cmdSelect;

import java.util.List;
import java.util.Map;

/**
 * Zelleneditor mit Mehrfachauswahl innerhalb einer Tabelle.
 * 
 * 
 * 
 */
@Deprecated
public class MultiSelectionCellEditor extends CellEditor
implements IfSingleSelection {

    public static final String RCS_REVISION = "$Revision: 331304 $";
	
	/**
	 * The widget gets its first items here, and set(List) can replace them later.
	 */
	public MultiSelectionCellEditor(List itemList) {
        super();
        setDelegationObject(ComponentFactory.getInstance().
        		createMultiSelectionCellEditor(itemList));
    }

	/**
	 * Narrows the type so the delegating methods can call the multi-selection operations; the cast
	 * fails if a delegate of another type has been stored.
	 */
	@Override
	protected IMultiSelectionCellEditor getDelegationObject() {
	    return (IMultiSelectionCellEditor)super.getDelegationObject();
	}
	
	/**
	 * Selection commands are not supported, and so neither attaching nor detaching one works.
	 */
	public void attachSelectCommand(cmdSelect cmd) {
		throw new UnsupportedOperationException();
	}

	public void clearSelection() {
		throw new UnsupportedOperationException();
	}

	public void detachSelectCommand() {
		throw new UnsupportedOperationException();
	}

	public void disable(int i) {
		throw new UnsupportedOperationException();
	}

	public int elementCount() {
		throw new UnsupportedOperationException();
	}

	public void enable(int i) {
		throw new UnsupportedOperationException();
	}

	public Object getSelectedObject() {
		throw new UnsupportedOperationException();
	}

	public String getSelectionName() {
		throw new UnsupportedOperationException();
	}

	public boolean isSelected() {
		throw new UnsupportedOperationException();
	}

	public void select(int i) {
		throw new UnsupportedOperationException();
	}

	public void select(Object o) {
		throw new UnsupportedOperationException();
	}

	public int selectedIndex() {
		throw new UnsupportedOperationException();
	}

	/**
	 * The raw List is passed on unchecked, so the element types are not checked here.
	 */
	@SuppressWarnings("unchecked")
	public void set(List items) {
		getDelegationObject().set(items);
	}

	/**
	 * Only lists can be used as items; a map is rejected.
	 */
	public void set(Map items) {
		throw new UnsupportedOperationException();
	}

	public void setSelectionName(String name) {
		throw new UnsupportedOperationException();
	}

	public void setVisible(boolean visible) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Passed straight to the widget and not stored here.
	 */
	public void setSingleLinedMode(final boolean singleLinedMode) {
        getDelegationObject().setSingleLinedMode(singleLinedMode);
	}

	/**
	 * The formatter decides how the widget shows each item.
	 */
	public void setFormatter(Object2StringFormatter formatter) {
        getDelegationObject().setFormatter(formatter);
	}

    /**
     * Switching the empty entry on or off is not supported by this editor.
     */
    public void disableEmptySelection() {
        throw new UnsupportedOperationException();
    }

    public void enableEmptySelection() {
        throw new UnsupportedOperationException();
    }

}
