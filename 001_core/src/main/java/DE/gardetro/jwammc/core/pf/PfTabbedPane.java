package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.gui.interaction.IfTabbedPaneList;
import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.ITabbedPane;

import de.jwamx.technology.iafpf.command.cmdSelect;

import java.util.List;
import java.util.Map;

import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * PfTabbedPane ist eine Komponente zur Auswahl eines Reiters aus einer Liste von Reitern
 */
public class PfTabbedPane extends PfContainer implements ChangeListener, IfTabbedPaneList {

    /**
     * Default orientation wird gesetzt.
     */
    public PfTabbedPane() {
        // By default the tabs are placed at the top.
        this(SwingConstants.TOP);
    }

    /**
     * Die Orientation wird gesetzt.
     *
     * @param tabPlacement Top, Bottom, Left, Right
     */
    public PfTabbedPane(final int tabPlacement) {
        super();
        setDelegationObject(ComponentFactory.getInstance().createTabbedPane(tabPlacement));

        selectCommand = null;
        // The pane listens to its own delegate, so every selection change reaches stateChanged.
        getDelegationObject().addChangeListener(this);
    }

    /**
     * Setzt den Namen zum uebergebenen Index
     *
     * @param index Der Index fuer den der Name gesetzt werden soll
     * @param title Der neue Bezeichner
     */
    public void setTitleAt(final int index, final String title) {
        getDelegationObject().setTitleAt(index, title);
    }

    /**
     * Gibt den Namen zum uebergebene Index zurueck
     *
     * @param index Index
     * @return String mit gewuenschtem Namen
     */
    public String getTitleAt(final int index) {
        return getDelegationObject().getTitleAt(index);
    }

// ================================= Hinzufuegefunktionen =====================================

    /**
     * Fuegt einen Tab mit dem uebergebenen Titel hinzu.
     * Waehrenddessen wird kein SelectCommand ausgeloest.
     *
     * @param title     Titel des Tabs
     * @param component Komponente des Tabs
     * @return die hinzugefuegte Komponente
     */
    public PfComponent add(final String title, final PfComponent component) {
        // Quiet mode stops any selection change reported during the add from running the select
        // command.
        setQuiet(true);
        getDelegationObject().add(title, component.getDelegationObject());
        // The component list and the parent link are kept alongside the delegate, so the container
        // and the delegate stay in step.
        getComponentList().add(component);
        component.setParent(this);
        setQuiet(false);
        return component;
    }

// ================================= Interfacefunktionen =====================================

    /**
     * @see DE.gardetro.jwam.gui.interaction.IfListe#attachSelectCommand(cmdSelect)
     */
    public void attachSelectCommand(final cmdSelect cmd) {
        // A null command is ignored and leaves the current one attached. Use detachSelectCommand
        // to remove it.
        if (cmd != null)
            selectCommand = cmd;
    }

    /**
     * Tut nichts.
     *
     * @see DE.gardetro.jwam.gui.interaction.IfListe#clearSelection()
     */
    public void clearSelection() {
    }

    /**
     * @see DE.gardetro.jwam.gui.interaction.IfListe#detachSelectCommand()
     */
    public void detachSelectCommand() {
        selectCommand = null;
    }

    /**
     * @see DE.gardetro.jwam.gui.interaction.IfTabbedPaneList#disable(int)
     */
    public void disable(final int index) {
        // A negative index is ignored. An index past the last tab is passed on to the delegate.
        if (index >= 0)
            getDelegationObject().setEnabledAt(index, false);
    }

    /**
     * Wird nicht unterstuetzt.
     */
    public void disableEmptySelection() {
        throw new UnsupportedOperationException();

    }

    /**
     * @see DE.gardetro.jwam.gui.interaction.IfListe#elementCount()
     */
    public int elementCount() {
        return getDelegationObject().getTabCount();
    }

    /**
     * @see DE.gardetro.jwam.gui.interaction.IfTabbedPaneList#enable(int)
     */
    public void enable(final int index) {
        // As in disable, a negative index is ignored and every other index goes to the delegate.
        if (index >= 0)
            getDelegationObject().setEnabledAt(index, true);
    }

    /**
     * Wird nicht unterstuetzt.
     */
    public void enableEmptySelection() {
        throw new UnsupportedOperationException();

    }

    /**
     * @see DE.gardetro.jwam.gui.interaction.IfListe#getSelectedObject()
     */
    public Object getSelectedObject() {
        // This method and the other object- and name-based list operations throw. Only index-based
        // selection is supported.
        throw new UnsupportedOperationException();
    }

    /**
     * @see DE.gardetro.jwam.gui.interaction.IfListe#getSelectionName()
     */
    public String getSelectionName() {
        throw new UnsupportedOperationException();
    }

    /**
     * @see DE.gardetro.jwam.gui.interaction.IfListe#isSelected()
     */
    public boolean isSelected() {
        // This returns true whenever at least one tab exists, whether or not a tab is actually
        // selected.
        return getDelegationObject().getTabCount() > 0;
    }

    /**
     * Selektiert den Tab zum uebergebenen Index.
     */
    public void select(final int index) {
        // Unlike enable and disable, the index is passed on unchecked, negative values included.
        getDelegationObject().setSelectedIndex(index);
    }

    /*
     *  (non-Javadoc)
     * @see DE.gardetro.jwam.gui.interaction.IfListe#select(java.lang.Object)
     */
    public void select(final Object o) {
        throw new UnsupportedOperationException();
    }

    /**
     * Liefert den Index des selektierten Tabs.
     */
    public int selectedIndex() {
        return getDelegationObject().getSelectedIndex();
    }

    /*
     *  (non-Javadoc)
     * @see DE.gardetro.jwam.gui.interaction.IfListe#set(java.util.List)
     */
    public void set(final List items) {
        throw new UnsupportedOperationException();
    }

    /*
     *  (non-Javadoc)
     * @see DE.gardetro.jwam.gui.interaction.IfListe#set(java.util.Map)
     */
    public void set(final Map map) {
        throw new UnsupportedOperationException();
    }

    /*
     *  (non-Javadoc)
     * @see DE.gardetro.jwam.gui.interaction.IfListe#setSelectionName(java.lang.String)
     */
    public void setSelectionName(final String name) {
        throw new UnsupportedOperationException();
    }

    private cmdSelect selectCommand;

// ================================= Eigene Objektfunktionen =====================================

    /**
     * Ausloesen des SelectCommands wenn sich die Selektion geaendert hat
     *
     * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
     */
    public void stateChanged(final ChangeEvent e) {
        // The command runs only when one is attached and the pane is not quiet.
        if ((selectCommand != null) && !isQuiet()) {
            // The same command object is reused for every change, so its commander and index are
            // set again before each run.
            selectCommand.setCommander(this);
            selectCommand.setSelectIndex(selectedIndex());
            selectCommand.run();
        }
    }

    /**
     * @see DE.gardetro.jwam.gui.interaction.IfListe#indexOfTab(java.lang.String)
     */
    public int indexOfTab(final String title) {
        throw new UnsupportedOperationException();
    }

    /**
     * @see DE.gardetro.jwammc.core.pf.PfComponent#getDelegationObject()
     */
    protected ITabbedPane getDelegationObject() {
        // This cast holds as long as the delegate is the tabbed pane set in the constructor.
        return (ITabbedPane) super.getDelegationObject();
    }

    /** RCS Revision */
    public static final String RCS_REVISION = "$Revision: 217535 $";
}
