/*
 * Declares an abstract factory method for each UI element the framework builds: buttons, panels,
 * tables with their cell renderers and editors, text fields, menus, borders, dialogs and more.
 * Each element is returned as an interface type rather than a concrete widget. The one concrete
 * method, getInstance, fetches the active factory from DegEnvironment under this class's name. A
 * subclass must therefore be registered there before any caller asks for it, as ToolInfoBoxNG.main
 * does. Callers stay bound only to the returned interfaces.
 */
package DE.gardetro.jwammc.core.interfaces;

import DE.gardetro.jwam.gui.ExtendedIAFContext;
import DE.gardetro.jwam.gui.swingpf.ListTableModel;
import DE.gardetro.jwammc.core.guimanagement.AbstractMCContext;
import DE.gardetro.jwammc.core.pf.FormattedComboBoxModel;
import DE.gardetro.jwammc.core.pf.PfComponent;
import DE.gardetro.util.DegEnvironment;

import de.jwam.lang.contract.Contract;

import java.awt.Color;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.List;

public abstract class ComponentFactory
{
    public static final String RCS_REVISION = "$Revision: 471491 $"; //$NON-NLS-1$

    /**
     * Looks the factory up on every call rather than caching it, so replacing the environment
     * entry changes what later calls return; Contract.ensure fails the contract instead of letting
     * null through.
     */
    public static ComponentFactory getInstance()
    {
        ComponentFactory componentFactory = (ComponentFactory) DegEnvironment
                .getEnv().getEnvObject(ComponentFactory.class.getName());
        Contract.ensure(componentFactory != null,
                "ComponentFactory set to DegEnvironement"); //$NON-NLS-1$
        return componentFactory;
    }

    public abstract IButton createButton();

    public abstract IClipBoardSupport createClipBoardSupport();

    public abstract ILookAndFeelSupport createLookAndFeelSupport();

    /**
     * The root pane parameter is typed Object, so its type is not checked at compile time here.
     */
    public abstract IDialog createDialog(Object pfRootPane, String dialogTitle, boolean modal);

    public abstract IButton createLink();

    public abstract IFrame createFrame();

    public abstract ICheckBox createCheckbox();

    public abstract IRadioButton createRadioButton();

    public abstract IToggleButton createToggleButton();

    public abstract IPanel createPanel();

    public abstract IPanel createPanel(LayoutManager layout);

    /**
     * Each table variant is built around a ListTableModel supplied by the caller.
     */
    public abstract ITable createTable(ListTableModel listTableModel);

    public abstract IListTable createListTable(ListTableModel listTableModel);

    public abstract IEditableTable createEditableTable(ListTableModel model);

    public abstract ITable createTableKorrektur(ListTableModel listTableModel);

    public abstract ICellRenderer createIconCellRenderer();

    public abstract ICellRenderer createCheckBoxCellRenderer();

    public abstract ITextCellRenderer createTextCellRenderer();

    /**
     * The renderer gets its per-cell component from the callback; see CellRendererCallback.
     */
    public abstract IPfComponentCellRenderer createPfComponentCellRenderer(
            CellRendererCallback callback);

    public abstract ITextCellRenderer createMultiLineCellRenderer();

    public abstract ITextCellRenderer createWordWrapCellRenderer();

    public abstract IComboBoxCellEditor createComboBoxCellEditor(FormattedComboBoxModel model,
            boolean editable);

    public abstract IMultiSelectionCellEditor createMultiSelectionCellEditor(List<?> list);

    public abstract IForm createForm();

    public abstract IDomainValueCellEditor createDomainValueCellEditor(
            IConverter converter);

    /**
     * Split editor and renderer take the same three parameters, a converter, an int[] divider and
     * a split character, so both can be built from one set of settings.
     */
    public abstract ISplitCellEditor createSplitCellEditor(
            IConverter topConverter, int[] divider, String splitChar);

    public abstract ISplitCellRenderer createSplitCellRenderer(
            IConverter topConverter, int[] divider, String splitChar);

    /**
     * Generic in the value and presentation types of the converter; the callback supplies the
     * editing component and returns the edited value.
     */
    public abstract <VALUE, PRESENTATION> IPfComponentCellEditor createPfComponentCellEditor(
            CellEditorCallback callback, IConverter<VALUE, PRESENTATION> converter);

    /**
     * There are two overloads each for plain and tab contexts: the short forms take only the
     * component, the long forms add an if-name and an ExtendedIAFContext.
     */
    public abstract AbstractMCContext getContext(PfComponent component);

    public abstract AbstractMCContext getContext(PfComponent component, String ifName, ExtendedIAFContext context);

    public abstract AbstractMCContext getTabContext(PfComponent component);

    public abstract AbstractMCContext getTabContext(PfComponent component, String ifName, ExtendedIAFContext context);

    public abstract ITextArea createTextArea();

    public abstract ITextArea createTextArea(String text, int rows, int columns);

    public abstract ITextField createTextField();

    public abstract IPasswordField createPasswordField();

    public abstract ILabel createLabel();

    public abstract ILabel createStatusLabel();

    public abstract ILabel createTitleLabel();

    public abstract IComboBox createComboBox(FormattedComboBoxModel model);

    /**
     * view accepts any IComponent; the flag is the only scrolling option exposed here.
     */
    public abstract IScrollPane createScrollPane(IComponent view, boolean horizontalScrollBar);

    public abstract IMenu createMenu();

    public abstract IMenuItem createMenuItem();

    public abstract ISeparator createMenuSeparator();

    public abstract IMenuBar createMenuBar();

    public abstract IToolBar createToolBar();

    public abstract ISeparator createToolBarSeparator();

    public abstract IDesktopPanel createDesktopPanel();

    public abstract IDesktopPanel createDesktopPanel(LayoutManager layout);

    public abstract IDesktopIcon createDesktopIcon();

    public abstract ICloseIcon createCloseIcon();

    public abstract IPopupMenu createPopupMenu();

    /**
     * Unlike the create methods this is a getter; the returned IClientInfo exposes only the screen
     * size.
     */
    public abstract IClientInfo getClientInfo();

    public abstract ITree createTree();

    public abstract ICellRenderer createTreeCellRenderer();

    public abstract ISplitPane createSplitPane(int orientation);

    public abstract ISplitPane createExtendedSplitPane(int orientation);

    public abstract ITabbedPane createTabbedPane(int direction);

    public abstract ICardPanel createCardPanel();

    /**
     * All border creators return IAbstractBorder, which declares no methods, so callers can only
     * pass borders on, not query them.
     */
    public abstract IAbstractBorder createBevelBorder(int bevelType);

    public abstract IAbstractBorder createEmptyBorder(Insets inset);

    public abstract IAbstractBorder createEtchedBorder(int etchType, Color lightCol, Color darkCol);

    public abstract IAbstractBorder createLineBorder(Color col, int thickness);

    public abstract IAbstractBorder createTitledBorder(String title);

    public abstract IList createList();

    public abstract IOptionPane createOptionPane();

    public abstract ICellRenderer createButtonCellRenderer();

    public abstract IDomainValueField createDomainValueTextField(IConverter converter);

    public abstract IDomainValueField createDomainValueTextField();

    public abstract IButtonGroup createButtonGroup();

    public abstract IProgressBar createProgressBar(int max);

    public abstract ITextField createDelayedTextField();

    public abstract IFileChooser createFileChooser(String description);

    public abstract ITextEditor createTextEditor();

    /**
     * The argument is untyped, so which objects can be wrapped as an IComponent depends on the
     * implementation.
     */
    public abstract IComponent createWrapper(Object object);

    public abstract ISlider createSlider(int orientation, int min, int max);

    public abstract IBrowserSupport createBrowserSupport();

}
