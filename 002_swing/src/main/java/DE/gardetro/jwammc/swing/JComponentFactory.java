/*
 * Builds the Swing side of the toolkit-neutral component factory: each create method returns a new
 * wrapper object that implements one of the core interfaces, so callers work only with those
 * interfaces and never with Swing classes directly. Constructor arguments such as table models,
 * converters, layouts, orientations and border settings are handed to the wrapper unchanged.
 * Context methods pick between empty, window and tab-window contexts around a root element, and
 * createWrapper adapts arbitrary objects, falling back to an empty panel. Three methods throw
 * UnsupportedOperationException instead of building anything. The factory holds no state, so its
 * methods can be called in any order.
 */
package DE.gardetro.jwammc.swing;

import DE.gardetro.jwam.gui.ExtendedIAFContext;
import DE.gardetro.jwam.gui.swingpf.ListTableModel;
import DE.gardetro.jwammc.core.guimanagement.AbstractMCContext;
import DE.gardetro.jwammc.core.guimanagement.NullMCContext;
import DE.gardetro.jwammc.core.guimanagement.TabWindowMCContext;
import DE.gardetro.jwammc.core.guimanagement.WindowMCContext;
import DE.gardetro.jwammc.core.interfaces.CellEditorCallback;
import DE.gardetro.jwammc.core.interfaces.CellRendererCallback;
import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.IAbstractBorder;
import DE.gardetro.jwammc.core.interfaces.IBrowserSupport;
import DE.gardetro.jwammc.core.interfaces.IButton;
import DE.gardetro.jwammc.core.interfaces.IButtonGroup;
import DE.gardetro.jwammc.core.interfaces.ICardPanel;
import DE.gardetro.jwammc.core.interfaces.ICellRenderer;
import DE.gardetro.jwammc.core.interfaces.ICheckBox;
import DE.gardetro.jwammc.core.interfaces.IClientInfo;
import DE.gardetro.jwammc.core.interfaces.IClipBoardSupport;
import DE.gardetro.jwammc.core.interfaces.ICloseIcon;
import DE.gardetro.jwammc.core.interfaces.IComboBox;
import DE.gardetro.jwammc.core.interfaces.IComboBoxCellEditor;
import DE.gardetro.jwammc.core.interfaces.IComponent;
import DE.gardetro.jwammc.core.interfaces.IConverter;
import DE.gardetro.jwammc.core.interfaces.IDesktopIcon;
import DE.gardetro.jwammc.core.interfaces.IDesktopPanel;
import DE.gardetro.jwammc.core.interfaces.IDialog;
import DE.gardetro.jwammc.core.interfaces.IDomainValueCellEditor;
import DE.gardetro.jwammc.core.interfaces.IDomainValueField;
import DE.gardetro.jwammc.core.interfaces.IEditableTable;
import DE.gardetro.jwammc.core.interfaces.IFileChooser;
import DE.gardetro.jwammc.core.interfaces.IForm;
import DE.gardetro.jwammc.core.interfaces.IFrame;
import DE.gardetro.jwammc.core.interfaces.ILabel;
import DE.gardetro.jwammc.core.interfaces.IList;
import DE.gardetro.jwammc.core.interfaces.IListTable;
import DE.gardetro.jwammc.core.interfaces.ILookAndFeelSupport;
import DE.gardetro.jwammc.core.interfaces.IMenu;
import DE.gardetro.jwammc.core.interfaces.IMenuBar;
import DE.gardetro.jwammc.core.interfaces.IMenuItem;
import DE.gardetro.jwammc.core.interfaces.IMultiSelectionCellEditor;
import DE.gardetro.jwammc.core.interfaces.IOptionPane;
import DE.gardetro.jwammc.core.interfaces.IPanel;
import DE.gardetro.jwammc.core.interfaces.IPasswordField;
import DE.gardetro.jwammc.core.interfaces.IPfComponentCellEditor;
import DE.gardetro.jwammc.core.interfaces.IPfComponentCellRenderer;
import DE.gardetro.jwammc.core.interfaces.IPopupMenu;
import DE.gardetro.jwammc.core.interfaces.IProgressBar;
import DE.gardetro.jwammc.core.interfaces.IRadioButton;
import DE.gardetro.jwammc.core.interfaces.IScrollPane;
import DE.gardetro.jwammc.core.interfaces.ISeparator;
import DE.gardetro.jwammc.core.interfaces.ISlider;
import DE.gardetro.jwammc.core.interfaces.ISplitCellEditor;
import DE.gardetro.jwammc.core.interfaces.ISplitCellRenderer;
import DE.gardetro.jwammc.core.interfaces.ISplitPane;
import DE.gardetro.jwammc.core.interfaces.ITabbedPane;
import DE.gardetro.jwammc.core.interfaces.ITable;
import DE.gardetro.jwammc.core.interfaces.ITextArea;
import DE.gardetro.jwammc.core.interfaces.ITextCellRenderer;
import DE.gardetro.jwammc.core.interfaces.ITextEditor;
import DE.gardetro.jwammc.core.interfaces.ITextField;
import DE.gardetro.jwammc.core.interfaces.IToggleButton;
import DE.gardetro.jwammc.core.interfaces.IToolBar;
import DE.gardetro.jwammc.core.interfaces.ITree;
import DE.gardetro.jwammc.core.pf.FormattedComboBoxModel;
import DE.gardetro.jwammc.core.pf.PfComponent;
import DE.gardetro.jwammc.swing.wrapper.BevelBorderWrapper;
import DE.gardetro.jwammc.swing.wrapper.ButtonGroupWrapper;
import DE.gardetro.jwammc.swing.wrapper.ComponentWrapper;
import DE.gardetro.jwammc.swing.wrapper.EmptyBorderWrapper;
import DE.gardetro.jwammc.swing.wrapper.EtchedBorderWrapper;
import DE.gardetro.jwammc.swing.wrapper.JButtonCellRendererWrapper;
import DE.gardetro.jwammc.swing.wrapper.JButtonWrapper;
import DE.gardetro.jwammc.swing.wrapper.JCardPanelWrapper;
import DE.gardetro.jwammc.swing.wrapper.JCheckBoxCellRendererWrapper;
import DE.gardetro.jwammc.swing.wrapper.JCheckBoxWrapper;
import DE.gardetro.jwammc.swing.wrapper.JClipBoardSupportWrapper;
import DE.gardetro.jwammc.swing.wrapper.JComboBoxCellEditorWrapper;
import DE.gardetro.jwammc.swing.wrapper.JComboBoxWrapper;
import DE.gardetro.jwammc.swing.wrapper.JDelayedTextFieldWrapper;
import DE.gardetro.jwammc.swing.wrapper.JDesktopIconWrapper;
import DE.gardetro.jwammc.swing.wrapper.JDesktopPaneWrapper;
import DE.gardetro.jwammc.swing.wrapper.JDialogWrapper;
import DE.gardetro.jwammc.swing.wrapper.JDomainValueCellEditorWrapper;
import DE.gardetro.jwammc.swing.wrapper.JDomainValueTextFieldWrapper;
import DE.gardetro.jwammc.swing.wrapper.JEditableTableWrapper;
import DE.gardetro.jwammc.swing.wrapper.JExtendedSplitPaneWrapper;
import DE.gardetro.jwammc.swing.wrapper.JFileChooserWrapper;
import DE.gardetro.jwammc.swing.wrapper.JFrameWrapper;
import DE.gardetro.jwammc.swing.wrapper.JIconCellRendererWrapper;
import DE.gardetro.jwammc.swing.wrapper.JLabelWrapper;
import DE.gardetro.jwammc.swing.wrapper.JLinkWrapper;
import DE.gardetro.jwammc.swing.wrapper.JListTableWrapper;
import DE.gardetro.jwammc.swing.wrapper.JListWrapper;
import DE.gardetro.jwammc.swing.wrapper.JMenuBarWrapper;
import DE.gardetro.jwammc.swing.wrapper.JMenuItemWrapper;
import DE.gardetro.jwammc.swing.wrapper.JMenuSeparatorWrapper;
import DE.gardetro.jwammc.swing.wrapper.JMenuWrapper;
import DE.gardetro.jwammc.swing.wrapper.JMultiLineCellRendererWrapper;
import DE.gardetro.jwammc.swing.wrapper.JMultiSelectionEditorWrapper;
import DE.gardetro.jwammc.swing.wrapper.JOptionPaneWrapper;
import DE.gardetro.jwammc.swing.wrapper.JPanelWrapper;
import DE.gardetro.jwammc.swing.wrapper.JPasswordFieldWrapper;
import DE.gardetro.jwammc.swing.wrapper.JPfComponentCellEditorWrapper;
import DE.gardetro.jwammc.swing.wrapper.JPfComponentCellRendererWrapper;
import DE.gardetro.jwammc.swing.wrapper.JPopupMenuWrapper;
import DE.gardetro.jwammc.swing.wrapper.JProgressBarWrapper;
import DE.gardetro.jwammc.swing.wrapper.JRadioButtonWrapper;
import DE.gardetro.jwammc.swing.wrapper.JScrollPaneWrapper;
import DE.gardetro.jwammc.swing.wrapper.JSliderWrapper;
import DE.gardetro.jwammc.swing.wrapper.JSplitCellEditorWrapper;
import DE.gardetro.jwammc.swing.wrapper.JSplitCellRendererWrapper;
import DE.gardetro.jwammc.swing.wrapper.JSplitPaneWrapper;
import DE.gardetro.jwammc.swing.wrapper.JStatusLabelWrapper;
import DE.gardetro.jwammc.swing.wrapper.JTabbedPaneWrapper;
import DE.gardetro.jwammc.swing.wrapper.JTableKorrekturWrapper;
import DE.gardetro.jwammc.swing.wrapper.JTableWrapper;
import DE.gardetro.jwammc.swing.wrapper.JTextAreaWrapper;
import DE.gardetro.jwammc.swing.wrapper.JTextEditorWrapper;
import DE.gardetro.jwammc.swing.wrapper.JTextFieldWrapper;
import DE.gardetro.jwammc.swing.wrapper.JToggleButtonWrapper;
import DE.gardetro.jwammc.swing.wrapper.JToolBarSeparatorWrapper;
import DE.gardetro.jwammc.swing.wrapper.JToolBarWrapper;
import DE.gardetro.jwammc.swing.wrapper.JTreeCellRendererWrapper;
import DE.gardetro.jwammc.swing.wrapper.JTreeWrapper;
import DE.gardetro.jwammc.swing.wrapper.JWordWrapCellRendererWrapper;
import DE.gardetro.jwammc.swing.wrapper.LineBorderWrapper;
import DE.gardetro.jwammc.swing.wrapper.SwingClientInfoWrapper;
import DE.gardetro.jwammc.swing.wrapper.TextCellRendererWrapper;
import DE.gardetro.jwammc.swing.wrapper.TitledBorderWrapper;
import DE.gardetro.util.logger.Log4JLogger;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.List;

/**
 * Erzeugt die Swing-Varianten der grafischen Komponenten wie JTable etc.
 *
 */
public class JComponentFactory extends ComponentFactory {

	/** Buttons anlegen. */
	public IButton createButton() {
		// Every call creates a separate wrapper, so two callers never share one button instance.
		return new JButtonWrapper();
	}

	/** Zwischenablagezugriff anlegen. */
	@Override
	public IClipBoardSupport createClipBoardSupport() {
		return new JClipBoardSupportWrapper();
	}

	/** Look-and-Feel-Zugriff anlegen. */
	@Override
	public ILookAndFeelSupport createLookAndFeelSupport() {
		// Constructing SwingLookAndFeelSupport runs its field initializers, which read the
		// look-and-feel configuration and, guarded by a static flag, install the extra
		// look-and-feels and drop Nimbus from the UIManager list on the first instance only; later
		// instances just read the installed list.
		return new SwingLookAndFeelSupport();
	}
	
	/**
	 * A link is typed as IButton, so it can be used wherever the caller expects a button.
	 */
	public IButton createLink() {
		return new JLinkWrapper();
	}

	/** Frames anlegen. */
	public IFrame createFrame() {
		return new JFrameWrapper();
	}

	/** Checkboxen anlegen. */
	public ICheckBox createCheckbox() {
		return new JCheckBoxWrapper();
	}

	public IRadioButton createRadioButton() {
		return new JRadioButtonWrapper();
	}

	public IToggleButton createToggleButton() {
		return new JToggleButtonWrapper();
	}

	/** Panels ohne Layoutmanager anlegen. */
	public IPanel createPanel() {
		return new JPanelWrapper();
	}

	/** Panels mit Layoutmanager anlegen. */
	public IPanel createPanel(final LayoutManager layout) {
		// The layout manager goes straight into the panel wrapper; the no-argument overload above
		// leaves the choice of layout to the wrapper.
		return new JPanelWrapper(layout);
	}

	/** Tabellen anlegen. */
	public ITable createTable(final ListTableModel dm) {
		// The four table methods differ only in the wrapper class they build; each one takes the
		// same ListTableModel and passes it to its wrapper.
		return new JTableWrapper(dm);
	}

	@Override
	public IListTable createListTable(final ListTableModel dm) {
		return new JListTableWrapper(dm);
	}

	@Override
	public IEditableTable createEditableTable(final ListTableModel dm) {
		return new JEditableTableWrapper(dm);
	}

	@Override
	public ITable createTableKorrektur(final ListTableModel dm) {
		// Although a distinct wrapper class is built here, the result is typed only as ITable, so
		// callers see the same interface as createTable gives them.
		return new JTableKorrekturWrapper(dm);
	}

	/** Icon-Tabellen-Zellen. */
	public ICellRenderer createIconCellRenderer() {
		return new JIconCellRendererWrapper();
	}

	/** Zellen mit integrierten Checkboxen. */
	public ICellRenderer createCheckBoxCellRenderer() {
		return new JCheckBoxCellRendererWrapper();
	}

	/** Text-Tabellen-Zellen */
	@Override
	public ITextCellRenderer createTextCellRenderer() {
		return new TextCellRendererWrapper();
	}

	@Override
	public IPfComponentCellRenderer createPfComponentCellRenderer(CellRendererCallback cellRendererCallback) {
		// The callback object is handed to the renderer wrapper unchanged.
		return new JPfComponentCellRendererWrapper(cellRendererCallback);
	}

	/** Text-Tabellen-Zellen */
	@Override
	public ITextCellRenderer createMultiLineCellRenderer() {
		// Both this and the word-wrap renderer below return ITextCellRenderer, so callers can swap
		// one for the other without changing their own types.
		return new JMultiLineCellRendererWrapper();
	}

	@Override
	public ITextCellRenderer createWordWrapCellRenderer() {
		return new JWordWrapCellRendererWrapper();
	}

	/** Tabellenzellen mit ComboBox-Auswahl. */
	public IComboBoxCellEditor createComboBoxCellEditor(final FormattedComboBoxModel model, final boolean editable) {
		// The editable flag is passed through, together with the model, for the combo box editor
		// to use.
		return new JComboBoxCellEditorWrapper(model, editable);
	}

	/** Tabellenzellen mit MultiSelection-Auswahl. */
	public IMultiSelectionCellEditor createMultiSelectionCellEditor(final List<?> listToStore) {
		// The list is handed over as given; it is typed List<?>, so any element type is accepted
		// at this point.
		return new JMultiSelectionEditorWrapper(listToStore);
	}

	/** Formulare. */
	public IForm createForm() {
		// The Swing factory offers no forms; any call ends in UnsupportedOperationException, so
		// callers must not request forms from this factory.
		throw new UnsupportedOperationException();
	}

	/** DomainValue-Eingabe mit Auswahlknopf. */
	public IDomainValueCellEditor createDomainValueCellEditor(final IConverter conv) {
		return new JDomainValueCellEditorWrapper(conv);
	}

	/** Anlegen eines Tabellenzellen-Editors, in dem ein Wert in mehrere Teile aufgespalten wird
	 */
	@Override
	public ISplitCellEditor createSplitCellEditor(IConverter converter, int[] spaltenBreiten, String trenner)
	{
		// Converter, column widths and separator string are passed unchanged; this method does not
		// check that the widths match the number of parts the separator yields.
		return new JSplitCellEditorWrapper(converter, spaltenBreiten, trenner);
	}

	/** Anlegen eines Tabellenzellen-Renderers, in dem ein Wert in mehrere Teile aufgespalten wird
	 */
	@Override
	public ISplitCellRenderer createSplitCellRenderer(IConverter converter, int[] spaltenBreiten, String trenner)
	{
		// The renderer takes the same three arguments as the split editor above, so an editor and
		// a renderer built with equal values present a value the same way.
		return new JSplitCellRendererWrapper(converter, spaltenBreiten, trenner);
    }

    @Override
    public <VALUE, PRESENTATION> IPfComponentCellEditor createPfComponentCellEditor(CellEditorCallback cellEditorCallback, IConverter<VALUE, PRESENTATION> converter)
	{
		// The type parameters are carried into the editor wrapper so that the converter's VALUE
		// and PRESENTATION types stay linked to the editor built here.
		return new JPfComponentCellEditorWrapper<VALUE, PRESENTATION>(cellEditorCallback, converter);
    }

    /** Neuen Kontext anlegen; ohne Root-Element ein leerer Kontext. */
	public AbstractMCContext getContext(PfComponent root) {
		// A null root yields a NullMCContext, so a window context is never built without a root
		// element.
		if (root == null) {
			return new NullMCContext();
		} else {
			return new WindowMCContext(root);
		}
	}

	/** Neuen Unterkontext anlegen.
	 * @param root das Root-Element
	 * @param subcontextName Name des Unterkontexts
	 * @param parentContext der uebergeordnete Kontext
	 */
	public AbstractMCContext getContext(PfComponent root, String subcontextName, ExtendedIAFContext parentContext) {
		// Unlike the one-argument overload, this method has no null branch; root, subcontext name
		// and parent context all go to WindowMCContext as given.
		return new WindowMCContext(root, subcontextName, parentContext);
	}

	/** Neuen Kontext fuer ein Tab-Model anlegen. */
	public AbstractMCContext getTabContext(PfComponent root) {
		// Tab contexts have no null branch either; a null root is passed straight to
		// TabWindowMCContext.
		return new TabWindowMCContext(root);
	}

	/** Neuen Kontext fuer ein Tab-Model anlegen. */
	public AbstractMCContext getTabContext(PfComponent root, String subcontextName, ExtendedIAFContext parentContext) {
		return new TabWindowMCContext(root, subcontextName, parentContext);
	}

	/** Textareas */
	public ITextArea createTextArea() {
		return new JTextAreaWrapper();
	}

	/** Textareas */
	public ITextArea createTextArea(final String text, final int rows, final int colums) {
		// Text, row count and column count are passed in that order to the wrapper.
		return new JTextAreaWrapper(text, rows, colums);
	}

	/** Textfelder */
	public ITextField createTextField() {
		return new JTextFieldWrapper();
	}

	public IPasswordField createPasswordField() {
		return new JPasswordFieldWrapper();
	}

	/** Anlegen eines Labels
	 */
	public ILabel createLabel() {
		return new JLabelWrapper();
	}

	/** Anlegen eines Status-Labels
	 */
	public ILabel createStatusLabel() {
		return new JStatusLabelWrapper();
	}

	/** Anlegen eines Titel-Labels; hier ein normales Label
	 */
	public ILabel createTitleLabel() {
		// Because this delegates to createLabel, a subclass that overrides createLabel changes
		// title labels as well.
		return createLabel();
	}

	/** ComboBoxen */
	public IComboBox createComboBox(final FormattedComboBoxModel model) {
		return new JComboBoxWrapper(model);
	}

	/** scrollbare Bereiche */
	public IScrollPane createScrollPane(final IComponent view, boolean scrollBarsImWeb) {
		// Only the view reaches the scroll pane wrapper.
		return new JScrollPaneWrapper(view);
	}

	/** Pulldownmenu */
	public IMenu createMenu() {
		return new JMenuWrapper();
	}

	/** Pulldownmenu-Eintrag */
	public IMenuItem createMenuItem() {
		return new JMenuItemWrapper();
	}

	/** Pulldownmenu-Separator */
	public ISeparator createMenuSeparator() {
		return new JMenuSeparatorWrapper();
	}

	/** Menubars */
	public IMenuBar createMenuBar() {
		return new JMenuBarWrapper();
	}

	/** Menutoolbar anlegen */
	public IToolBar createToolBar() {
		return new JToolBarWrapper();
	}

	/** Menutoolbar-Separator anlegen */
	public ISeparator createToolBarSeparator() {
		return new JToolBarSeparatorWrapper();
	}

	/** Dialoge. */
	public IDialog createDialog(final Object parent, final String title, final boolean modal) {
		// Parent, title and modal flag are passed unchanged; the parent is typed Object, so this
		// method places no limit on what kind of parent may be given.
		return new JDialogWrapper(parent, title, modal);
	}

	/** MDI-DesktopPanel. */
	public IDesktopPanel createDesktopPanel() {
		return new JDesktopPaneWrapper();
	}

	/** MDI-DesktopPanel. */
	public IDesktopPanel createDesktopPanel(final LayoutManager layout) {
		// Only the overload without a layout builds a desktop pane; this one always throws
		// UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}

	/** DesktopIcon. */
	public IDesktopIcon createDesktopIcon() {
		return new JDesktopIconWrapper();
	}

	/** CloseIcon. */
	public ICloseIcon createCloseIcon() {
		// Close icons cannot be built by this factory; every call throws
		// UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}

	/** Popup-Menu anlegen */
	public IPopupMenu createPopupMenu() {
		return new JPopupMenuWrapper();
	}

	/** Client-Informationen ermitteln. */
	public IClientInfo getClientInfo() {
		// A new client-info wrapper is built on each call; nothing here caches it between calls.
		return new SwingClientInfoWrapper();
	}

	/** Anlegen eines Baums.
	 * @return der ITree
	 */
	public ITree createTree() {
		return new JTreeWrapper();
	}

	/** Anlegen eines Baum-Zellen-Renderers
	 * @return der Baum-Zellen-Renderer
	 */
	public ICellRenderer createTreeCellRenderer() {
		return new JTreeCellRendererWrapper();
	}

	/** Anlegen eines geteilten Fensters
	 */
	public ISplitPane createSplitPane(final int orientation) {
		// The orientation value is passed to the wrapper unchecked; the extended variant below
		// takes the same int.
		return new JSplitPaneWrapper(orientation);
	}

	/** Anlegen eines erweiterten geteilten Fensters.
	 */
	public ISplitPane createExtendedSplitPane(final int orientation) {
		return new JExtendedSplitPaneWrapper(orientation);
	}

	/** Anlegen eines TabbedPanes
	 */
	public ITabbedPane createTabbedPane(final int placement) {
		// The tab placement value is handed to the wrapper without any check in this method.
		return new JTabbedPaneWrapper(placement);
	}

	public ICardPanel createCardPanel() {
		return new JCardPanelWrapper();
	}

	@Override
	public IAbstractBorder createBevelBorder(final int bevelType) {
		// Each border method builds a new border wrapper from its arguments; none of them shares
		// or reuses a border object.
		return new BevelBorderWrapper(bevelType);
	}

	@Override
	public IAbstractBorder createEmptyBorder(final Insets insets) {
		return new EmptyBorderWrapper(insets);
	}

	@Override
	public IAbstractBorder createEtchedBorder(final int etchType, final Color highlightColor, final Color shadowColor) {
		// The etch type and both colors are passed in the same order in which they are received.
		return new EtchedBorderWrapper(etchType, highlightColor, shadowColor);
	}

	@Override
	public IAbstractBorder createLineBorder(final Color color, final int thickness) {
		return new LineBorderWrapper(color, thickness);
	}

	@Override
	public IAbstractBorder createTitledBorder(final String title) {
		return new TitledBorderWrapper(title);
	}

	public IList createList() {
		return new JListWrapper();
	}

	public IOptionPane createOptionPane() {
		return new JOptionPaneWrapper();
	}

	/** Button-Tabellen-Zellen. */
	public ICellRenderer createButtonCellRenderer() {
		return new JButtonCellRendererWrapper();
	}

	/** DomainValue-Textfields; der Konverter wird nicht verwendet. */
	public IDomainValueField createDomainValueTextField(final IConverter converter) {
		// Delegating to the no-argument overload means a subclass that overrides that overload
		// also changes what this one returns.
		return createDomainValueTextField();
	}

	/** DomainValue-Textfields. */
	public IDomainValueField createDomainValueTextField() {
		return new JDomainValueTextFieldWrapper();
	}

	/** ButtonGroups. */
	public IButtonGroup createButtonGroup() {
		return new ButtonGroupWrapper();
	}

	/** ProgressBar. */
	public IProgressBar createProgressBar(int orientation) {
		// The orientation value reaches the progress bar wrapper unchecked.
		return new JProgressBarWrapper(orientation);
	}

	/** Textfelder */
	public ITextField createDelayedTextField() {
		return new JDelayedTextFieldWrapper();
	}

	/** FileChooser. */
	public IFileChooser createFileChooser(String currentDirectoryPath) {
		// The starting directory path is passed as a string; this method neither resolves nor
		// checks it.
		return new JFileChooserWrapper(currentDirectoryPath);
	}

	/** TextEditor. */
	public ITextEditor createTextEditor() {
		return new JTextEditorWrapper();
	}

	/** Generic-Wrapper; Nicht-Swing-Komponenten werden durch ein leeres Panel ersetzt. */
	public IComponent createWrapper(final Object o) {
		// Any java.awt.Component, and so any Swing component, is wrapped directly; a null argument
		// fails this test and then throws NullPointerException at o.getClass() in the else branch.
		if (o instanceof Component) {
			return new ComponentWrapper((Component)o);
		} else {
			// The logger is named after the runtime class, so a subclass of this factory logs its
			// warnings under its own name.
			Log4JLogger.logger(this.getClass().getName()).warn(o.getClass().getName() + " kann im Swing-Client nicht angezeigt werden");
			// Instead of failing, a non-displayable object is replaced by an empty panel; since
			// createPanel is called virtually, a subclass override of it decides what that
			// placeholder is.
			return createPanel();
		}
	}

	@Override
	public ISlider createSlider(int minimum, int maximum, int value) {
		// Minimum, maximum and initial value are passed in this order and are not checked against
		// each other here.
		return new JSliderWrapper(minimum, maximum, value);
	}

	/** Zugriff auf einen Browser */
	@Override
	public IBrowserSupport createBrowserSupport() {
		// A new browser-support object is built on every call.
		return new SwingBrowserSupport();
	}

	// ****************************** Attribute ******************************

	/** SVN-Revision. */
	public static final String RCS_REVISION = "$Revision: 471492 $";
}
