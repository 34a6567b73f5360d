package DE.gardetro.jwammc.swing.ext;

import DE.gardetro.allg.Konfig;
import DE.gardetro.allg.KonfigFactory;
import DE.gardetro.util.gui.ImageFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.StyleConstants;

/**
 * JTextEditor ist ein HTML-Texteditor mit einer Toolbar f&uuml;r Schriftart, Schriftgr&ouml;&szlig;e,
 * Formatierung, Farbe, R&uuml;ckg&auml;ngig/Wiederholen, Ausrichtung und Aufz&auml;hlungen.<br>
 * Texte, Icons und Actions der Toolbar werden aus der Konfiguration gelesen.
 **/
public class JTextEditor
    extends javax.swing.JPanel
{

    private boolean DEBUG = false;

    private JTextEditorTextPane editor;

    private Hashtable<Object, Action> commands;

    private static String newline = System.getProperty("line.separator");

    private JToolBar toolBar;

    /**
     * Construktor<br>
     */
    public JTextEditor()
    {
        // The second argument turns on double buffering. The editor must exist before initActions,
        // because the action table is built from the editor's own actions.
        super(new BorderLayout(), true);
        editor = new JTextEditorTextPane();

        editor.setMargin(new Insets(5, 5, 5, 5));

        // This must run before initMainPanel. The toolbar looks up every combo box and button
        // action in commands, which is null until this call.
        initActions(editor);

        JPanel panel = initMainPanel(editor);
        add(panel, BorderLayout.CENTER);
    }

    private JPanel initMainPanel(JTextPane editor) {
        JPanel panel = new JPanel(new BorderLayout());
        JScrollPane scroller = new JScrollPane(editor);

        scroller.setPreferredSize(new Dimension(400, 300));

        panel.add(scroller, BorderLayout.CENTER);

        // The toolbar is kept in a field so setEnabled can reach its buttons and combo boxes.
        toolBar = createToolbar(editor);
        panel.add(toolBar, BorderLayout.NORTH);

        // When DEBUG is set, the panel is wrapped in a split pane with a change log, a content
        // view and a caret status line.
        if (DEBUG) {
            panel = initDebug(panel);
        }

        return panel;
    }

    private JToolBar createToolbar(final JTextPane editor) {
        JToolBar toolBar = new JToolBar();

        final JComboBox fontFamilyComboBox = new JComboBox();
        fontFamilyComboBox.setFocusable(false);
        // konfig is static and filled in the static block at the end of the class, so it is ready
        // before any instance is built.
        fontFamilyComboBox.setToolTipText(konfig.getParam("Schriftart.ToolTip"));
        for (FontFamily fontFamily : FontFamily.values()) {
            fontFamilyComboBox.addItem(fontFamily);
        }
        // The default is selected before the listener is added, so the initial selection does not
        // fire a formatting action.
        fontFamilyComboBox.setSelectedItem(FontFamily.defaultValue);

        toolBar.add(fontFamilyComboBox);
        toolBar.addSeparator();

        ItemListener fontFamilyListener = new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() != ItemEvent.SELECTED) {
                    return;
                }
                final FontFamily fontFamily = (FontFamily)e.getItem();
                // Each FontFamily action name must match the NAME of an action in commands;
                // otherwise getAction returns null.
                getAction(fontFamily.getActionName()).actionPerformed(null);
            }
        };
        fontFamilyComboBox.addItemListener(fontFamilyListener);

        final JComboBox fontSizeComboBox = new JComboBox();
        fontSizeComboBox.setFocusable(false);
        fontSizeComboBox.setToolTipText(konfig.getParam("Schriftgroesse.ToolTip"));
        for (FontSize fontSize : FontSize.values()) {
            fontSizeComboBox.addItem(fontSize);
        }
        fontSizeComboBox.setSelectedItem(FontSize.defaultValue);

        toolBar.add(fontSizeComboBox);
        toolBar.addSeparator();

        ItemListener fontSizeListener = new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() != ItemEvent.SELECTED) {
                    return;
                }
                FontSize fontSize = (FontSize)e.getItem();
                getAction(fontSize.getActionName()).actionPerformed(null);
            }
        };
        fontSizeComboBox.addItemListener(fontSizeListener);

        editor.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent e)
            {
                // This syncs both combo boxes with the attributes at the caret whenever the caret
                // moves.
                String family = (String) (editor.getCharacterAttributes().getAttribute(StyleConstants.FontFamily));

                // The listener is detached while the selection is set, so showing the caret's font
                // does not apply that font to the text again.
                fontFamilyComboBox.removeItemListener(fontFamilyListener);
                fontFamilyComboBox.setSelectedItem(FontFamily.tolerantValueOf(family));
                fontFamilyComboBox.addItemListener(fontFamilyListener);

                // The size is mapped to a FontSize name by prefix, for example 12 becomes
                // "Groesse12". With no size attribute the string becomes "Groessenull", and
                // tolerantValueOf decides what that maps to.
                Integer size = (Integer) (editor.getCharacterAttributes().getAttribute(StyleConstants.FontSize));

                fontSizeComboBox.removeItemListener(fontSizeListener);
                fontSizeComboBox.setSelectedItem(FontSize.tolerantValueOf("Groesse" + size));
                fontSizeComboBox.addItemListener(fontSizeListener);
            }
        });

        // Each name needs the configuration keys .Icon, .ToolTip and .Action. The .Action value
        // must be an action name known to the editor.
        toolBar.add( createToolbarButton("Ausschneiden"));
        toolBar.add( createToolbarButton("Kopieren"));
        toolBar.add( createToolbarButton("Einfuegen"));

        toolBar.addSeparator();

        toolBar.add( createToolbarButton("Fett"));
        toolBar.add( createToolbarButton("Kursiv"));
        toolBar.add( createToolbarButton("Unterstrichen"));

        toolBar.addSeparator();

        toolBar.add( createToolbarButton("Eigenefarbe"));

        toolBar.addSeparator();

        toolBar.add( createToolbarButton("Rueckgaengig"));
        toolBar.add( createToolbarButton("Wiederholen"));

        toolBar.addSeparator();

        toolBar.add( createToolbarButton("Links"));
        toolBar.add( createToolbarButton("Zentriert"));
        toolBar.add( createToolbarButton("Rechts"));

        toolBar.addSeparator();

        toolBar.add(createToolbarButton("Aufzaehlungeintrag"));
        toolBar.add(createToolbarButton("Nummerierungeintrag"));

        return toolBar;
    }

    /**
     * <p>Erzeugt einen ToolbarButton aus dem 'allg-Service-registrierten' Konfigfile.</p>
     * <p>Es wird eine Gruppe von Keys in der Form [identifier].Icon, [identifier].ToolTip und
     * [identifier].Action erwartet.</p>
     * <p>Der Inhalt von [identifier].Action wird als commandAction in der Kette des Aufrufs verwendet. Mit dieser wird
     * der Button wechselseitig ganz an die gleiche Action gekoppelt. Dh. wird die action disabled, so wir auch der
     * button disabled der actionlistener der action erh&auml;lt ein <code>ActionChangedListener</code></p>
     *
     * @param   itemName    Basis-name der Gruppe
     *
     * @return  neuen JButton
     **/
    protected JButton createToolbarButton(String itemName) {
        JButton button = new JButton();

        String imageName = konfig.getParam(itemName+".Icon");
        button.setIcon(new ImageIcon(ImageFactory.instance().imageNotNull(imageName)));

        String toolTip = konfig.getParam(itemName+".ToolTip");
        // An empty tooltip leaves the button without one.
        if (toolTip.length() > 0) {
            button.setToolTipText(toolTip);
        }

        String actionCommand = konfig.getParam(itemName+".Action");
        Action action = getAction(actionCommand);

        button.setActionCommand(actionCommand);
        // The action itself is the listener, so a click runs it directly.
        button.addActionListener(action);

        // The listener keeps the button in step with later changes to the action. The current
        // enabled state is copied once below.
        action.addPropertyChangeListener(new ActionChangedListener(button));

        button.setEnabled(action.isEnabled());

        // A non-focusable button leaves keyboard focus in the editor, so formatting applies to the
        // editor's text.
        button.setFocusable(false);

        return button;
    }

    private Action getAction(String cmd) {
        return commands.get(cmd);
    }

    /**
     * Actions are keyed by their NAME at construction time. Undo and Redo stay reachable under
     * "Undo" and "Redo" even after they rename themselves to the presentation name. A later action
     * with the same name replaces an earlier one.
     */
    private void initActions(JTextEditorTextPane editor) {
        commands = new Hashtable<Object, Action>();
        Action[] actions = editor.getActions();

        for (Action action : actions) {
            commands.put(action.getValue(Action.NAME), action);
        }
    }

    private JPanel initDebug(JPanel panel) {
        JPanel statusPane;

        //Create a regular text area and a content text area
        JTextArea changeLog = new JTextArea(5,30);
        changeLog.setEditable(false);
        JScrollPane scrollPaneForLog = new JScrollPane(changeLog);

        JTextArea content = new JTextArea(5,30);
        content.setEditable(false);
        JScrollPane scrollPaneForContent = new JScrollPane(content);

        //Create a split pane for the change log and the content area
        JSplitPane docSplitPane =
                new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                               scrollPaneForLog,
                               scrollPaneForContent);
        docSplitPane.setOneTouchExpandable(true);

        //Create a splitter pane
        JSplitPane splitPane = new JSplitPane( JSplitPane.VERTICAL_SPLIT,
                panel,
                docSplitPane);
        splitPane.setOneTouchExpandable(true);

        //Create the status area
        statusPane = new JPanel(new GridLayout(1, 1));
        CaretListenerLabel caretListenerLabel =
                new CaretListenerLabel("Caret Status", editor);
        statusPane.add(caretListenerLabel);

        // Combine the split pane and the status area
        JPanel debugPanel = new JPanel(new BorderLayout());
        debugPanel.add(splitPane, BorderLayout.CENTER);
        debugPanel.add(statusPane, BorderLayout.PAGE_END);

        //Listen for caret updates
        editor.addCaretListener(caretListenerLabel);

        //Listen for document updates (change log and content view).
        final MyDocumentListener myDocumentListener = new MyDocumentListener(changeLog);
        editor.getDocument().addDocumentListener(myDocumentListener);

        final ShowContentDocumentListener showContentListener = new ShowContentDocumentListener(content);
        editor.getDocument().addDocumentListener(showContentListener);

        //Move the listeners over when the document is replaced.
        editor.addPropertyChangeListener("document",
                                        new PropertyChangeListener() {
                                            public void propertyChange(PropertyChangeEvent evt) {
                                                if (evt.getOldValue() != null) {
                                                    ((Document)evt.getOldValue()).removeDocumentListener(myDocumentListener);
                                                    ((Document)evt.getOldValue()).removeDocumentListener(showContentListener);
                                                }

                                                if (evt.getNewValue() != null) {
                                                    ((Document)evt.getNewValue()).addDocumentListener(myDocumentListener);
                                                    ((Document)evt.getNewValue()).addDocumentListener(showContentListener);
                                                }
                                            }
                                        });

        return debugPanel;
    }

    public void setText(String text) {
        editor.setText(text);
    }

    public String getText() {
        return editor.getText();
    }

    public void setEditable(boolean b) {
        editor.setEditable(b);
    }

    /**
     * This is overridden so that disabling the panel also disables the editor and every toolbar
     * item. The null checks cover calls made before the constructor has assigned editor and
     * toolBar.
     */
    public void setEnabled(boolean enabled) {
        if (editor != null) {
            editor.setEnabled(enabled);
        }

        if (toolBar != null) {
            toolBar.setEnabled(enabled);
            // Disabling the toolbar alone does not disable its children, so each one is set here.
            for (Component c : toolBar.getComponents()) {
                if (enabled && c instanceof JButton) {
                    c.setEnabled(getAction(((JButton) c).getActionCommand()).isEnabled());
                } else {
                    c.setEnabled(enabled);
                }
            }
        }

        super.setEnabled(enabled);
    }

    public boolean isEditable() {
        return editor.isEditable();
    }

    /**
     * The position must lie between 0 and the document length.
     */
    public void setCaretPosition(int position) {
        editor.setCaretPosition(position);
    }

    public Document getDocument() {
        return editor.getDocument();
    }

    public void selectAllText() {
        editor.selectAll();
    }

    //Define a caret listener class for the caret status label
    protected class CaretListenerLabel extends JLabel
            implements CaretListener {
        private JTextPane editor;

        public CaretListenerLabel(String label, JTextPane textPane) {
            super(label);

            editor = textPane;
        }

        //Might not be invoked from the event dispatch thread.
        public void caretUpdate(CaretEvent e) {
            displaySelectionInfo(e.getDot(), e.getMark());
        }

        /**
         * The label text is set on the event dispatch thread.
         */
        protected void displaySelectionInfo(final int dot, final int mark) {
            //It is necessary to use SwingUtilities in case this method is called
            //by another thread (for example, if it's called from caretUpdate).
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    // Equal dot and mark means there is no selection. Otherwise the smaller offset
                    // is shown first.
                    if (dot == mark) { // no selection
                        try {
                            Rectangle caretCoords = editor.modelToView(dot);
                            //the Rectangle gives where the caret is as the upper left
                            //hand corner of a rectangle
                            if (caretCoords != null) {
                                setText("caret: text position: " + dot
                                        + ", view location = ["
                                        + caretCoords.x + ", " + caretCoords.y
                                        + "]" + newline);
                            }
                        } catch (BadLocationException ble) {
                            setText("caret: text position: " + dot + newline);
                        }
                    } else if (dot < mark) {
                        setText("selection from: " + dot
                               + " to " + mark + newline);
                    } else {
                        setText("selection from: " + mark
                               + " to " + dot + newline);
                    }
                }
            });
        }
    }

    //Define a listener that listens to document
    //and displays the change in a text area.
    protected class MyDocumentListener implements DocumentListener {
        private JTextArea changeLog;

        public MyDocumentListener(JTextArea changeLog) {
            this.changeLog = changeLog;
        }

        //Handle insert, remove and change events the same way:
        //log the event.
        public void insertUpdate(DocumentEvent e) {
            displayEditInfo(e);
        }

        public void removeUpdate(DocumentEvent e) {
            displayEditInfo(e);
        }

        public void changedUpdate(DocumentEvent e) {
            displayEditInfo(e);
        }

        //This one gets called on the event dispatch thread,
        //so it doesn't need the invokeLater thread-safe call.
        private void displayEditInfo(DocumentEvent e) {
            Document document = e.getDocument();
            int changeLength = e.getLength();
            changeLog.append(e.getType().toString() + ": "
                             + changeLength + " character"
                             + ((changeLength == 1) ? ". " : "s. ")
                             + " Text length = " + document.getLength()
                             + "." + newline);
        }
    }

    //Define a listener that listens to document
    //and displays the content in a text area.
    protected class ShowContentDocumentListener implements DocumentListener {
        private JTextArea content;

        public ShowContentDocumentListener(JTextArea content) {
            this.content = content;
        }

        //Handle insert, remove and change events the same way:
        //show the current content.
        public void insertUpdate(DocumentEvent e) {
            displayDocumentContent(e);
        }

        public void removeUpdate(DocumentEvent e) {
            displayDocumentContent(e);
        }

        public void changedUpdate(DocumentEvent e) {
            displayDocumentContent(e);
        }

        //This one gets called on the event dispatch thread,
        //so it doesn't need the invokeLater thread-safe call.
        private void displayDocumentContent(DocumentEvent ignored) {
            // The whole editor text is copied on every change, not just the changed part.
            content.setText(editor.getText());
        }
    }

    /**
     * The configuration is loaded once per class and is shared with JTextEditorTextPane for the
     * color chooser title.
     */
    protected static Konfig konfig;
    static {
        konfig = KonfigFactory.getKonfig("DE.gardetro.jwammc.swing.ext.JTextEditorRes");
    }

    public static final String RCS_REVISION = "$Revision: 499576 $";

}
