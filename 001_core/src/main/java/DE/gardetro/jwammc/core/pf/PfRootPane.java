/*
 * Builds a root panel that holds a menu bar, a tool bar and a status bar, and merges menus,
 * buttons and status components from sub-parts into them, tagging each merged element with a
 * context id. A merged element with the same name as an existing one is inserted next to it and
 * keeps it as its hidden original, so that setMergedVisible can show one context's elements and
 * give each original the opposite visibility. The menu bar and tool bar are created lazily through
 * overridable create and fill hooks, and the setters let only one of the normal and the for-merge
 * variant exist. After every status bar merge or visibility change, the status bar is rebuilt,
 * with the refresh button at the left and text displays taking the free space. Field changes reach
 * an attached command unless the pane is quiet.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.gui.interaction.IfRootComponent;
import DE.gardetro.jwam.gui.interfaces.FieldChangeListener;
import DE.gardetro.jwam.util.CmdAusfuehrerFieldChange;
import DE.gardetro.jwam.util.FieldChange;

import de.jwam.lang.contract.Contract;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.util.List;

/**
 * This is just a pf-layer PfPanel that implements RootPane
 * interface.
 *
 */
public class PfRootPane extends PfPanel implements RootPane, IfRootComponent, FieldChangeListener {

    /**
     * Constructor for PfRootPane.
     * @param layout
     */
    public PfRootPane(LayoutManager layout) {
        super(layout);
        setIfName("rootcomponent");
    }

    /**
     * Lazy only in name here: the default createMenuBar is empty, so this stays null unless a
     * subclass override calls setMenuBar.
     */
    public PfMenuBar getMenuBar() {
        if (menuBar == null) createMenuBar();
        return menuBar;
    }

    /**
     * Same lazy pattern; it stays null unless createMenuBarForMerge is overridden to call
     * setMenuBarForMerge, which fails if a normal menu bar already exists.
     */
    public PfMenuBar getMenuBarForMerge() {
        if (menuBarForMerge == null) createMenuBarForMerge();
        return menuBarForMerge;
    }

    /**
     * @see RootPane#merge(PfMenuBar, String)
     */
    public void merge(PfMenuBar subMenuBar, String contextId) {
        if (subMenuBar == null) return;
        // Merging needs a target menu bar, so a subclass must supply one through createMenuBar.
        Contract.requireNotNull(getMenuBar(), "menuBar");

        // Each sub menu is matched by name on its own, so one sub menu bar can both extend
        // existing menus and add new ones.
        for (PfMenu menu : subMenuBar.getComponents()) merge(menu, contextId);
    }

    /**
     * @see RootPane#mergeStatusBar(PfPanel, String)
     */
    public void mergeStatusBar(PfPanel myStatusBar, String contextId){
    	// Nothing to merge, so the status bar is also not laid out again.
    	if( (myStatusBar==null)
    			|| (myStatusBar.getComponents() == null)
                || (myStatusBar.getComponents().isEmpty()) ){
    		return;
    	}
    	
        // getStatusBar is not lazy; the status bar exists only after createStatusBar or
        // setStatusBar.
        Contract.requireNotNull(getStatusBar(), "statusBar");

        for (PfComponent comp : myStatusBar.getComponents()) {
            mergeStatusBarComponent(comp, contextId);
        }
        // Components are added without GridBag constraints during the merge, so positions are
        // computed once all of them are in place.
        layoutStatusBar();
    }

    /**
     * Die Objekte in der Statusleiste so arrangieren, dass die Textboxen den
     * meisten Platz bekommen und der Refresh-Knopf immer direkt am linken
     * Rand der Statuszeile steht.
     */
    private void layoutStatusBar(){
    	// The children are copied to an array first because removeAll empties the live list that
    	// is then filled again in the same order.
    	PfComponent[] components = statusBar.getComponents().toArray(new PfComponent[0]);
    	statusBar.removeAll();
    	statusBar.addCSSClass("SPanel_fullwidth");
    	// The grid column is the position in the list, except for the refresh button, which is
    	// forced to column 0; for [tbRefresh, statusTextDisplay1, btnX] the columns are 0, 1, 2,
    	// and only the text display has weight 1.0 and fill BOTH, so it takes the extra width.
    	for (int i = 0; i < components.length; i++) {
    		//Verborgene Elemente einfach anfuegen ohne irgendwelche Constraint-Informationen.
			if(!components[i].isVisible()){
				statusBar.add(components[i]);
			}
			//Refresh-Knopf steht immer direkt am linken Rand der Statuszeile
			else if(components[i].getIfName().equalsIgnoreCase("tbRefresh")){
		        statusBar.add(components[i],
                        new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
		                        GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
			}
			//Textboxen bekommen den meisten Platz
			else if(components[i].getIfName().toLowerCase().startsWith("statustextdisplay")){
		        statusBar.add(components[i],
                        new GridBagConstraints(i, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
		                        GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
			}
			//Standardverhalten
			else{
		        statusBar.add(components[i],
                        new GridBagConstraints(i, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
		                        GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
				
			}
		}
	}

    /**
     * The default createToolBar builds an empty tool bar, lets fillToolBar fill it and registers
     * it; once getToolBarForMerge has created the other variant, this fails in setToolBar.
     */
    public PfToolBar getToolBar() {
        if (toolBar == null) createToolBar();
        return toolBar;
    }

    /**
     * Builds the for-merge variant the same way as createToolBarForMerge; setToolBarForMerge
     * requires that getToolBar has not created a normal tool bar yet.
     */
    public PfToolBar getToolBarForMerge() {
        if (toolBarForMerge == null) {
            PfToolBar tb = new PfToolBar();
            fillToolBarForMerge(tb);
            setToolBarForMerge(tb);
        }
        return toolBarForMerge;
    }

    /**
     * @see RootPane#merge(PfToolBar, String)
     */
    public void merge(PfToolBar subToolBar, String contextId) {
        if (subToolBar == null) return;
        // getToolBar creates the tool bar on first use, and setToolBar rejects null, so this holds
        // unless the for-merge variant was created first.
        Contract.requireNotNull(getToolBar(), "toolBar");

        merge(getToolBar(), subToolBar, contextId);
    }

    /**
     * @see RootPane#setMergedVisible(String, boolean)
     */
    public void setMergedVisible(String contextId, boolean visible) {
        // Menus, tool bar and status bar are switched together, so one call shows or hides
        // everything merged under the context.
        for (PfMenu menu : getMenuBar().getComponents())
            setMergedVisible(menu, contextId, visible);

        setMergedVisible(getToolBar(), contextId, visible);
        setMergedVisible(getStatusBar(), contextId, visible);
    }

    /**
     * Hook for subclasses; the root pane has no menu bar unless this calls setMenuBar.
     */
    protected void createMenuBar() {
    }

    /**
     * Hook for subclasses; it should call setMenuBarForMerge when this pane provides menus for
     * merging.
     */
    protected void createMenuBarForMerge() {
    }

    /**
     * Merges the items of {@code subMenu} into the menu of the same name if that menu
     * exists and has no context. Otherwise {@code subMenu} is inserted before the last
     * menu of the menu bar and gets the given context.
     *
     * @param subMenu the menu to be merged or added
     * @param contextId the context assigned to the merged items or the added menu
     */
    protected final void merge(PfMenu subMenu, String contextId) {
        PfMenu menu = getMenuBar().getMenu(subMenu.getIfName());
        // A menu with a context id was itself merged, so another context's menu of the same name
        // is added as a separate menu instead of being mixed in.
        if (menu == null  ||  menu.getContextId() != null) {
            // The index is size minus one, so with menus [Datei, Bearbeiten, Hilfe] the new menu
            // goes to index 2, before the last menu.
            getMenuBar().add(subMenu, getMenuBar().getComponents().size() - 1);
            subMenu.setContextId(contextId);
        }
        else
            merge(menu, subMenu, contextId);
    }

    protected void createToolBar() {
        PfToolBar tb = new PfToolBar();
        fillToolBar(tb);
        setToolBar(tb);
    }

    /**
     * A GridBagLayout is needed because layoutStatusBar places the children with
     * GridBagConstraints; the hook fills the panel before it is registered and laid out.
     */
    protected final void createStatusBar() {
        PfPanel sb = new PfPanel(new GridBagLayout());
        fillStatusBar(sb);
        setStatusBar(sb);
        layoutStatusBar();
    }

    protected void fillStatusBar(PfPanel myStatusBar) {
    }

    protected void fillToolBar(PfToolBar myToolBar) {
    }

    protected void createToolBarForMerge() {
        PfToolBar tb = new PfToolBar();
        fillToolBarForMerge(tb);
        setToolBarForMerge(tb);
    }

    protected void fillToolBarForMerge(PfToolBar myToolBar) {
    }

    /**
     * Keeps the component list in step when a bar is replaced: the old bar leaves and the new one
     * joins, and a null on either side is skipped.
     */
    private void replaceInComponentList(PfComponent removedComponent, PfComponent addedComponent) {
        if (removedComponent != null) getComponentList().remove(removedComponent);
        if (addedComponent != null) getComponentList().add(addedComponent);
    }

    private void mergeStatusBarComponent(PfComponent comp, String contextId) {
        // The context is set before insertion so that setMergedVisible can find the component
        // whichever branch adds it.
        comp.setContextId(contextId);

        PfComponent originalComponent = statusBar.getContainedComponent(comp.getIfName());

        if (originalComponent == null) {
        	//Refresh-Knopf wird immer vorne angefuegt
        	if(comp.getIfName().equalsIgnoreCase("tbRefresh")){
        		statusBar.add(comp, 0);
        	}
        	//Textboxen werden vor das erste sonstige Element gesetzt
            else if(comp.getIfName().toLowerCase().startsWith("statustextdisplay")){
            	// For [tbRefresh, statusTextDisplayA, btnX] the index is 2, so a new text display
            	// lands after the existing one and before btnX.
            	statusBar.add(comp, findIndexOfFirstNonTextDisplayInStatus());
            }
        	//Normalverhalten
        	else{
        		statusBar.add(comp);
        	}
        }
        else {
            // Inserted at the original's index, pushing the original one place right, and linked
            // to it so that showing one hides the other.
            statusBar.add(comp,
                    statusBar.indexOf(originalComponent));
            comp.setHiddenOriginal(originalComponent);
        }
    }
    
    /**
     * Hilfsmethode: Liefert Index, an dem das erste Element steht, welches 
     * weder TextDisplay noch Refresh-Knopf in der Statuszeile ist
     * @return Index des ersten solchen Elements, sonst die Anzahl der Elemente
     */
    private int findIndexOfFirstNonTextDisplayInStatus(){
    	PfComponent[] components = statusBar.getComponents().toArray(new PfComponent[0]);
    	for (int i = 0; i < components.length; i++) {
			if(components[i].getIfName().toLowerCase().startsWith("statustextdisplay")
			  || components[i].getIfName().equalsIgnoreCase("tbRefresh"))continue;
			return i;
		}
    	return components.length;
    }

    private void merge(PfMenu menu, PfMenu subMenu, String contextId) {
        for (PfMenuItem newItem : subMenu.getMenuItems()) {
            newItem.setContextId(contextId);
            PfMenuItem originalItem = menu.getMenuItem(newItem.getIfName());

            if (originalItem == null) {
                List<PfComponent> components = menu.getComponents();
                int n = components.size();
                // New items go before a last item named menuSchliessen, and also before a
                // separator right above it; for [Neu, Oeffnen, separator, menuSchliessen] n is 4
                // and the item goes to index 2.
                if (n > 0 && components.get(n - 1).getIfName().equals("menuSchliessen")) {
                    if (n > 1 && (components.get(n - 2) instanceof PfMenuSeparator))
                        menu.add(newItem, n - 2);
                    else
                        menu.add(newItem, n - 1);
                } else
                    menu.add(newItem);
            } else {
                // A replacement item sits directly after the item it hides.
                menu.add(newItem, menu.indexOf(originalItem) + 1);
                newItem.setHiddenOriginal(originalItem);
            }
        }
    }

    private void setMergedVisible(PfMenu menu, String contextId, boolean visible) {
        // In a menu that existed before merging, only the items of the context are switched; a
        // menu added by a merge is shown or hidden as a whole when its context matches.
        if (menu.getContextId() == null) {
            for (PfMenuItem item : menu.getMenuItems()) {
                if (item.getContextId() != null  &&  item.getContextId().equals(contextId)) {
                    item.setVisible(visible);

                    if (item.getHiddenOriginal() != null)
                        item.getHiddenOriginal().setVisible(!visible);
                }
            }
        } else if (menu.getContextId().equals(contextId))
            menu.setVisible(visible);
    }

    private void merge(PfToolBar myToolBar, PfToolBar subToolBar, String contextId) {
        // Buttons are matched by name, as menu items are.
        for (PfToolbarButton newButton : subToolBar.getButtons()) {
            newButton.setContextId(contextId);
            PfToolbarButton originalButton = myToolBar.getButton(newButton.getIfName());

            if (originalButton == null) {
                // Unmatched buttons go before the button named tbToolHilfe, and before a separator
                // right in front of it; for [b1, b2, separator, tbToolHilfe] pos goes from 3 to 2.
                PfToolbarButton hilfeButton = myToolBar.getButton("tbToolHilfe");
                if (hilfeButton == null)
                    myToolBar.add(newButton);
                else {
                    int pos = myToolBar.indexOf(hilfeButton);
                    if (pos > 0 && (myToolBar.getComponents().get(pos - 1) instanceof PfToolBarSeparator))
                        --pos;

                    myToolBar.add(newButton, pos);
                }
            } else {
                // A replacement button sits directly after the button it hides.
                myToolBar.add(newButton, myToolBar.indexOf(originalButton) + 1);
                newButton.setHiddenOriginal(originalButton);
            }
        }
    }

    private void setMergedVisible(PfToolBar tb, String contextId, boolean visible) {
        for (PfToolbarButton button : tb.getButtons()) {
            if (button.getContextId() != null  &&  button.getContextId().equals(contextId)) {
                button.setVisible(visible);

                if (button.getHiddenOriginal() != null)
                    button.getHiddenOriginal().setVisible(!visible);
            }
        }
    }

    /**
     * The parameter hides the field, but layoutStatusBar works on the field, which is the panel
     * getStatusBar passes in.
     */
    private void setMergedVisible(PfPanel statusBar, String contextId, boolean visible) {
        for (PfComponent comp : statusBar.getComponents()) {
            if (comp.getContextId() != null  &&  comp.getContextId().equals(contextId)) {
                comp.setVisible(visible);

                if (comp.getHiddenOriginal() != null)
                    comp.getHiddenOriginal().setVisible(!visible);
            }
        }
        // Relayout is needed because hidden components lose their constraints and the visible ones
        // have to be placed again.
        layoutStatusBar();
    }

    protected void setDefaultCommandButton(PfButton defaultCommandButton) {
        this.defaultCommandButton = defaultCommandButton;
    }

    protected void setMenuBar(PfMenuBar mb) {
        Contract.requireNotNull(mb, "menuBar");
        Contract.require(menuBarForMerge == null, "menuBarForMerge is null");
        // Calling the setter again replaces the previous menu bar in the component list rather
        // than adding a second one.
        replaceInComponentList(menuBar, mb);
        menuBar = mb;
    }

    protected void setMenuBarForMerge(PfMenuBar mb) {
        Contract.requireNotNull(mb, "menuBarForMerge");
        Contract.require(menuBar == null, "menuBar is null");
        replaceInComponentList(menuBarForMerge, mb);
        menuBarForMerge = mb;
    }

    protected void setModal(boolean modal) {
        this.modal = modal;
    }

    protected void setPosition(Point position) {
        this.position = position;
    }

    /**
     * Unlike the other bar setters there is no null contract, so null drops the old status bar
     * from the component list.
     */
    protected final void setStatusBar(PfPanel statusBar) {
        replaceInComponentList(this.statusBar, statusBar);
        this.statusBar = statusBar;
    }

    protected void setToolBar(PfToolBar tb) {
        Contract.requireNotNull(tb, "toolBar");
        Contract.require(toolBarForMerge == null, "toolBarForMerge is null");
        replaceInComponentList(toolBar, tb);
        toolBar = tb;
    }

    protected void setToolBarForMerge(PfToolBar tb) {
        Contract.requireNotNull(tb, "toolBarForMerge");
        Contract.require(toolBar == null, "toolBar is null");
        replaceInComponentList(toolBarForMerge, tb);
        toolBarForMerge = tb;
    }

    /**
     * @see DE.gardetro.jwam.gui.interaction.IfRootComponent#getDefaultCommandButton()
     */
    public PfButton getDefaultCommandButton() {
        return defaultCommandButton;
    }

    /**
     * @see DE.gardetro.jwam.gui.interaction.IfRootComponent#getPosition()
     */
    public Point getPosition() {
        return position;
    }

    public PfPanel getStatusBar() {
        return statusBar;
    }

    /**
     * @see DE.gardetro.jwam.gui.interaction.IfRootComponent#isModal()
     */
    public boolean isModal() {
        return modal;
    }

    /**
     * @see DE.gardetro.jwam.gui.interaction.IfRootComponent#addFieldChangeListener(DE.gardetro.jwam.gui.interfaces.FieldChangeListener)
     */
    @Override
    public void addFieldChangeListener(FieldChangeListener listener) {
    }

    /**
     * @see DE.gardetro.jwam.gui.interaction.IfRootComponent#removeFieldChangeListener(DE.gardetro.jwam.gui.interfaces.FieldChangeListener)
     */
    @Override
    public boolean removeFieldChangeListener(FieldChangeListener listener) {
        // Outside listeners are neither stored nor removed; the pane's own registration goes
        // through the superclass in attachFieldChangeCommand.
        return false;
    }

    public void attachFieldChangeCommand(CmdAusfuehrerFieldChange fieldChangedCmd) {
        cmdFieldChanged = fieldChangedCmd;
        // super is called because the override of addFieldChangeListener here ignores its
        // argument.
        super.addFieldChangeListener(this);
    }

    public void detachFieldChangeCommand() {
        super.removeFieldChangeListener(this);
        cmdFieldChanged = null;
    }

    /**
     * @see DE.gardetro.jwam.gui.interfaces.FieldChangeListener#fieldChanged(DE.gardetro.jwam.util.FieldChange)
     */
    @Override
    public void fieldChanged(FieldChange data) {
        // No command attached or quiet mode means the change is dropped.
        if (cmdFieldChanged == null  ||  isQuiet()) return;

        // One command object is reused for every change, so commander and change are set again
        // just before each run.
        cmdFieldChanged.setCommander(this);
        cmdFieldChanged.setChangeObj(data);
        cmdFieldChanged.run();
    }

    public String getAdditionalCSSClass() {
        return additionalCSSClass;
    }

    public void setAdditionalCSSClass(String cssClassName) {
        additionalCSSClass = cssClassName;
    }

    private PfMenuBar menuBar;
    private PfMenuBar menuBarForMerge;
    private PfToolBar toolBar;
    private PfToolBar toolBarForMerge;
    /**
     * layoutStatusBar adds its children with GridBagConstraints, which matches the GridBagLayout
     * panel that createStatusBar builds.
     */
    private PfPanel statusBar;
    private boolean modal = false;
    private Point position;
    private PfButton defaultCommandButton;
    private String additionalCSSClass;
    /**
     * Non-null only between attachFieldChangeCommand and detachFieldChangeCommand.
     */
    private CmdAusfuehrerFieldChange cmdFieldChanged;

    public static final String RCS_REVISION = "$Revision: 237029 $";
}
