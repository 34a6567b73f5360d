package DE.gardetro.jwammc.core.meldung;

import DE.gardetro.allg.Konfig;
import DE.gardetro.allg.KonfigFactory;
import DE.gardetro.allg.ResourceLoader;
import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.pf.ClipBoardSupport;
import DE.gardetro.jwammc.core.pf.PfButton;
import DE.gardetro.jwammc.core.pf.PfDialog;
import DE.gardetro.jwammc.core.pf.PfLabel;
import DE.gardetro.jwammc.core.pf.PfPanel;
import DE.gardetro.jwammc.core.pf.PfScrollPane;
import DE.gardetro.jwammc.core.pf.PfTabbedPane;
import DE.gardetro.jwammc.core.pf.PfTextArea;
import DE.gardetro.jwammc.core.pf.PfTree;
import DE.gardetro.jwammc.core.pf.TreeCellRenderer;
import DE.gardetro.util.DegProperties;
import DE.gardetro.util.degexception.ExceptionManager;
import DE.gardetro.util.ejb.EjbHelper;

import de.jwamx.technology.iafpf.command.cmdObject;
import de.jwamx.technology.iafpf.command.cmdSelect;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 *         Der <code>ExceptionDialog</code> ist ein Dialog zur Anzeige von Exceptions.
 */
public class ExceptionDialog extends PfDialog {
    /** Contains the panel with the buttons. */
    private PfPanel mainPanel;
    /** Contains the exit button. */
    private PfButton exitButton;
    /** Contains the copy button. */
    private PfButton copyButton;
    /** Contains the send button. */
    private PfButton sendButton;
    /** Contains the information about the exception. */
    private PfTextArea excInfo;
    /**
     * The <code>JTree</code> to navigate through the exception stack.
     */
    private PfTree excNavigation;
    /** Instance of the exception manager. */
    private ExceptionManager excMngr;
    /** The currently shown exception. */
    private Throwable currentException;

    /** The date when the exception happened. */
    private final Date exceptionDate;
    public static final String RCS_REVISION = "$Revision: 427252 $";

    /**
     * Constructor of <code>ExceptionDialog</code>.
     * 
     * @param excHandler
     *            Instance of the exception manager.
     * @param date
     *            The date when the exception happened.
     */
    protected ExceptionDialog(ExceptionManager excHandler, Date date) {
        // The empty title is replaced in init by the configured "DialogTitle". The dialog is
        // modal.
        super("", true);
        // Only checked when assertions are enabled. The manager is later needed for the tree model
        // and for stopApplication.
        assert excHandler != null : "excMngr not null";
        setExcMngr(excHandler);
        // Must not be null, because updateContent formats it.
        this.exceptionDate = date;
    }

    /**
     * Shows the exception dialog.
     */
    protected void showDialog() {
        // Components are built here, not in the constructor. pack must follow init so the 600x400
        // preferred size is applied.
        init();
        pack();
        setVisible(true);
    }

    /**
     * Initialize the <code>ExceptionDialog</code>.
     */
    private void init() {
        Konfig prop = getKonfig();

        setValue(prop.getParam("DialogTitle"));

        Dimension screenSize = ComponentFactory.getInstance().getClientInfo().getScreenSize();
        setPreferredSize(new Dimension(600, 400));
        Dimension frameSize = getPreferredSize();
        // Each side is capped at the screen size so the centring offset never goes negative. For
        // example, a 1280x1024 screen and a 600x400 frame give a top-left corner at (340, 312).
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        setLocation(new Point((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2));

        mainPanel = new PfPanel(new BorderLayout());
        
        // createButtonPanel assigns exitButton and copyButton, so it must run before initCommands,
        // which attaches commands to them.
        mainPanel.add(createTabbedPanel(prop), BorderLayout.CENTER);
        mainPanel.add(createButtonPanel(prop), BorderLayout.SOUTH);
        add(mainPanel);
        initCommands();

        // Selects the last row. On an empty tree the index is -1, nothing gets selected, and
        // updateContent returns on the null node.
        getExcNavigation().setSelectionRow(getExcNavigation().getRowCount() - 1);
        updateContent((TreeNode)getExcNavigation().getLastSelectedPathComponent());
    }

    /**
     * Copies the text in the detail panel into the clipboard of the OS.
     */
    private void copyToClipboard() {
        ClipBoardSupport support = new ClipBoardSupport();
        support.copyContentToClipBoard(excInfo.getText());
    }

    /**
     * Initialize the comandObjects.
     */
    private void initCommands() {
        // Shared by the window close and the exit button, so dismissing this dialog in either way
        // always stops the application.
        cmdObject closeCmd = new cmdObject() {
            protected void doExecute() {
                ExceptionDialog.this.dispose();
                getExcMngr().stopApplication();
            }
        };
        this.attachActivateCommand(closeCmd);
        exitButton.attachActivateCommand(closeCmd);
        // Copies whatever the details area currently shows, which is the text of the last
        // updateContent call.
        copyButton.attachActivateCommand(new cmdObject() {
            protected void doExecute() {
                copyToClipboard();
            }
        });

    }

    /**
     * Creates the tabbed panel.
     * 
     * @return the tabbed panel.
     */
    private PfTabbedPane createTabbedPanel(Konfig prop) {
        PfTabbedPane tabPane = new PfTabbedPane();
        tabPane.setSize(new Dimension(550, 350));

        tabPane.add(prop.getParam("MessageTabTitle"), createTextPanel(prop));
        tabPane.add(prop.getParam("TreeTabTitle"), createDetailsPanel());
        return tabPane;
    }

    /**
     * Creates the button panel.
     * 
     * @return the button panel.
     */
    private PfPanel createButtonPanel(Konfig prop) {
        PfPanel buttonRoot = new PfPanel(new BorderLayout());
        PfPanel buttonPanel = new PfPanel(new GridBagLayout());
        copyButton = new PfButton("CopyButton", prop);
        buttonPanel.add(copyButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(12, 12, 12, 0), 0, 0));
        exitButton = new PfButton("ExitButton", prop);
        buttonPanel.add(exitButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST,
		    				GridBagConstraints.NONE, new Insets(12, 12, 12, 0), 0, 0));
        sendButton = new PfButton("SendButton", prop);
        buttonPanel.add(sendButton, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST,
		    				GridBagConstraints.NONE, new Insets(12, 12, 12, 12), 0, 0));
        // Added to the layout but disabled.
        sendButton.setEnabled(false);
        buttonRoot.add(buttonPanel, BorderLayout.EAST);
        return buttonRoot;
    }

    /**
     * Creates the panel with the text-message info.
     * 
     * @return the text-message-panel.
     */
    private PfPanel createTextPanel(Konfig prop) {
        PfLabel icon = new PfLabel();
        icon.setIcon(ResourceLoader.getResource(prop.getParam("Error.Icon")));

        PfTextArea text = new PfTextArea();
        // The message and the contact text are joined with no separator between them.
        text.setText(prop.getParam("ExceptionMessage") + getEmpfaengerInformationen(prop));
        text.setEditable(false);
        text.setPreferredSize(new Dimension(550, 150));

        PfPanel msgPanel = new PfPanel(new GridBagLayout());
        msgPanel.add(icon, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(5, 12, 5, 12), 0, 0));
        msgPanel.add(text, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(5, 12, 5, 12), 0, 0));
        return msgPanel;
    }

    /**
     * Kontakt-Informationen für den User.
     *
     * @param prop Properties
     *
     * @return String die Resource
     */
    private String getEmpfaengerInformationen(Konfig prop) {
        // The contact text is used when configured. Otherwise the offline contact text is used.
        if (prop.hasParam("Fehlermeldung.Kontakt.Text")) {
            return prop.getParam("Fehlermeldung.Kontakt.Text");
        } else {
            return prop.getParam("Offline.Fehlermeldung.Kontakt");
        }
    }

    /**
     * Creates the panel for the details of the current exception.
     * 
     * @return the details-panel.
     */
    private PfPanel createDetailsPanel() {
        PfScrollPane detailsPane;
        PfPanel panDetail;

        panDetail = new PfPanel(new BorderLayout());
        // getExcInfo creates the shared text area on first use. updateContent writes into the same
        // instance.
        detailsPane = new PfScrollPane(getExcInfo());
        panDetail.add(detailsPane, BorderLayout.CENTER);
        panDetail.add(new PfScrollPane(getExcNavigation()), BorderLayout.WEST);
        getExcNavigation().attachSelectCommand(new cmdSelect() {
            protected void doExecute() {
                updateContent((TreeNode) getExcNavigation().getLastSelectedPathComponent());
            }
        });

        return panDetail;
    }

    /**
     * Sets the content of the detail-information-textArea to the stack trace of the selected exception.
     * 
     * @param node
     *            The selected <code>DefaultMutableTreeNode</code> in the <code>JTree</code>.
     */
    private void updateContent(TreeNode node) {

        if (node == null) {
            return;
        }

        // The output is bracketed, with milliseconds after a comma, matching the pattern shown.
        SimpleDateFormat dateFormat = new SimpleDateFormat("[yyyy-MM-dd HH:mm:ss,SSS]");
        String date = dateFormat.format(exceptionDate);

        DefaultMutableTreeNode parent = (DefaultMutableTreeNode) node;
        // The Throwable always comes from the first leaf. For an inner node this is its first
        // descendant leaf. Leaf user objects must be Throwables or the cast fails.
        Throwable exc = (Throwable) parent.getFirstLeaf().getUserObject();
        // Besides storing it, this also prints the stack trace to standard error.
        setCurrentException(exc);

        StringWriter stackTrace = new StringWriter();
        // The details text is ordered as date line, connection line, then stack trace.
        stackTrace.append(date + System.getProperty("line.separator"));

        // Detail-Panel erweitern um Angabe zur Server-Connection
        stackTrace.append(getConnectedWith() + System.getProperty("line.separator"));
        exc.printStackTrace(new PrintWriter(stackTrace));
        getExcInfo().setText(stackTrace.toString());
        // Scrolls the area back to the top after the text is replaced.
        getExcInfo().setCaretPosition(0);

    }

    /**
     * Describes the server connection in use.
     * 
     * @return the Server connect Info
     */
    private String getConnectedWith() {
        // The provider URL is queried again each time the details are rebuilt.
        return "Connected with: " + EjbHelper.getInstance().getUsedProviderUrlFromContext();
    }

    /**
     * Returns the exception information text area. If necessary it will be created.
     * 
     * @return the excInfo
     */
    private PfTextArea getExcInfo() {
        // Created lazily so createDetailsPanel and updateContent always share one text area.
        if (excInfo == null) {
            excInfo = new PfTextArea();
            excInfo.setSize(new Dimension(550, 320));
            excInfo.setEditable(false);
        }
        return excInfo;
    }

    /**
     * Returns the found JTree. If necessary it will be created. The exceptions will be added to the tree and displayed
     * in hierarchical maner.
     * 
     * @return the excNavigation
     */
    private PfTree getExcNavigation() {
        if (excNavigation == null) {
            excNavigation = new PfTree();
            // The rows shown come from the exception manager's model. The dialog itself adds no
            // nodes.
            excNavigation.setModel(getExcMngr().getModel());
            excNavigation.setCellRenderer(new TreeCellRenderer());
        }
        return excNavigation;
    }

    /**
     * Returns the exception manager.
     * 
     * @return the excMngr
     */
    protected ExceptionManager getExcMngr() {
        return excMngr;
    }

    /**
     * Returns the found Exception.
     * 
     * @return the currentException
     */
    protected Throwable getCurrentException() {
        return currentException;
    }

    /**
     * Builds the configuration for the dialog texts.
     * 
     * @return - The current Config
     */
    private Konfig getKonfig() {
        Konfig prop = KonfigFactory.getKonfig();
        // Standalone mode reads the resource locally. Otherwise the remote source is tried, and
        // any exception falls back to the local source.
        if (DegProperties.getInstance().isStandalone()) {
            prop.addParamSource("config/AnwendungRes");
        } else {
            try {
                prop.addRemoteParamSource("config.AnwendungRes");
            } catch (Exception ex) {
                prop.addParamSource("config/AnwendungRes");
            }
        }
        // The dialog's own resource source is added after the application resources.
        prop.addParamSource("DE.gardetro.util.degexception.ExceptionDialogRes");
        return prop;
    }

    /**
     * Sets the exception manager.
     * 
     * @param value
     *            the excMngr to set
     */
    private void setExcMngr(ExceptionManager value) {
        this.excMngr = value;
    }

    /**
     * Sets the current exception and prints its stack trace.
     * 
     * @param exception
     *            the currentException to set
     */
    protected void setCurrentException(Throwable exception) {
        // Runs whenever an exception becomes current, so each updateContent prints to standard
        // error again.
        exception.printStackTrace();
        this.currentException = exception;
    }

}
