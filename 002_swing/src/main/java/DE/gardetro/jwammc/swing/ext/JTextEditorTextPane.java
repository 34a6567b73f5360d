/*
 * Provides a JTextPane fixed to HTML content, with a bounded undo history and three extra actions
 * (undo, redo and a colour picker) merged into the inherited editor-kit actions. The constructor
 * installs the HTML kit, a Shift-Enter binding and the undo listener, and moves that listener
 * whenever the document property changes. setText builds a new document, so each call passes
 * through that listener and leaves the undo history empty. UndoAction and RedoAction share one
 * UndoManager, and each refreshes the other's enabled state and name after every step.
 */
package DE.gardetro.jwammc.swing.ext;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.StringReader;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.InputMap;
import javax.swing.JColorChooser;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.TextAction;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

/**
 * DE.gardetro.jwammc.swing.ext.JTextEditorTextPane ist eine JTextPane mit Erweiterungen.
 **/
class JTextEditorTextPane
    extends JTextPane
{
	protected UndoableEditListener undoHandler = new UndoHandler();

	protected UndoManager undoManager = new UndoManager();

	private UndoAction undoAction;

	private RedoAction redoAction;

    private static final String CONTENT_TYPE = "text/html";

	JTextEditorTextPane() {
        // With this limit the manager keeps at most 1000 edits and drops the oldest when more are
        // added.
        undoManager.setLimit(1000);

        // Both actions must exist before any document swap, because the listener below calls
        // resetUndoManager, which updates them.
        undoAction = new UndoAction();
		redoAction = new RedoAction();

        HTMLEditorKit ourKit = new HTMLEditorKitWithInsertBR();
        setEditorKitForContentType(CONTENT_TYPE, ourKit);
        // Setting the content type after registering the kit makes the pane install that kit and a
        // fresh HTML document.
        setContentType(CONTENT_TYPE);

        addBindings();

		// The initial document gets the handler directly; the property listener only covers later
		// replacements.
		getDocument().addUndoableEditListener(undoHandler);
        addPropertyChangeListener("document", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                if (evt.getOldValue() != null) {
                   ((Document)evt.getOldValue()).removeUndoableEditListener(undoHandler);
                }

                if (evt.getNewValue() != null) {
                    ((Document)evt.getNewValue()).addUndoableEditListener(undoHandler);
                }

                // Edits recorded against the old document cannot apply to the new one, so the
                // history is cleared on every swap.
                resetUndoManager();
            }
        });
	}

    private void addBindings() {
        InputMap inputMap = getInputMap();

        // Shift-Enter inserts a line break
        KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.SHIFT_MASK, false);
        // Only the Shift-Enter stroke is remapped; plain Enter keeps its existing binding.
        inputMap.put(key, new InsertBRAction("insert-break"));
    }

    /**
     * Clearing the edits and then updating both actions disables them and restores the names
     * "Undo" and "Redo".
     */
    private void resetUndoManager() {
        undoManager.discardAllEdits();
        undoAction.update();
        redoAction.update();
    }

    public void setText(String text) {
        // A new default document discards earlier content and styles; the resulting document
        // property change moves the undo handler over.
        setEditorKit(getEditorKitForContentType(CONTENT_TYPE));
        setDocument(getEditorKit().createDefaultDocument());

        if(getEditorKit() instanceof HTMLEditorKit)  {
            ((HTMLEditorKit)getEditorKit()).setDefaultCursor(new Cursor(Cursor.TEXT_CURSOR));
        }

        try {
            // Null or blank text leaves the new document empty instead of parsing it.
            if (text != null && !text.trim().equals("")) {
                getEditorKit().read(new StringReader(text), getDocument(), 0);
            }
        } catch (BadLocationException e) {
            // Read failures are only printed, and the method continues with the document as it
            // stands.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Puts the caret at the end of the loaded text.
        setSelectionStart(getDocument().getLength());

        SimpleAttributeSet attr = new SimpleAttributeSet();

        StyleConstants.setSpaceAbove(attr, 5);

        // Passing false merges the 5-point space-above into the existing paragraph attributes
        // instead of replacing them.
        setParagraphAttributes(attr, false);

        // Resetting last means neither the load nor the styling above can be undone.
        resetUndoManager();
    }

    public Action[] getActions() {
        Action[] defaultActions;
        // getActions may run during superclass construction, before the fields are initialised;
        // undoAction is then null and only the inherited actions are returned.
        if (undoAction != null) {
            defaultActions = new Action[] {undoAction, redoAction,
                                           new ColorChooserAction()};
        } else {
            defaultActions = new Action[0];
        }
        // augmentList lets these actions replace any inherited action of the same name.
        return TextAction.augmentList(super.getActions(), defaultActions);

    }

    class ColorChooserAction extends AbstractAction {
        ColorChooserAction() {
            super("ColorChooser");
        }

        public void actionPerformed(ActionEvent e) {
            Color color = farbeAuswaehlen();
            // A cancelled dialog returns null, which leaves the text colour unchanged.
            if (color != null) {
                Action action = new StyledEditorKit.ForegroundAction("set-foreground-user", color);
                action.actionPerformed(e);
            }
        }
    }

    protected Color farbeAuswaehlen() {
        return JColorChooser.showDialog(this, JTextEditor.konfig.getParam("ColorChooser"), Color.black);
    }

     class UndoHandler implements UndoableEditListener {
        /**
         *  Messaged when the Document has created an edit, the edit is added to
         * 'undo', an instance of UndoManager.
         */
        public void undoableEditHappened(UndoableEditEvent e) {
            undoManager.addEdit(e.getEdit());
            undoAction.update();
            redoAction.update();
        }
    }

    class UndoAction extends AbstractAction {
        public UndoAction() {
            super("Undo");
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            try {
                // A failed undo is ignored; the updates below still bring both actions in line
                // with the manager.
                undoManager.undo();
            } catch (CannotUndoException ignored) {
            }

            update();
            redoAction.update();
        }

        protected void update() {
            if (undoManager.canUndo()) {
                setEnabled(true);
                // While edits remain, the name follows the manager's presentation name for the
                // next undo.
                putValue(Action.NAME, undoManager.getUndoPresentationName());
            }
            else {
                setEnabled(false);
                putValue(Action.NAME, "Undo");
            }
        }
    }

    class RedoAction extends AbstractAction {
        public RedoAction() {
            super("Redo");
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent ev) {
            try {
                undoManager.redo();
            } catch(CannotRedoException ex) {
            }

            // Redo makes a new undo possible, so the undo action is refreshed too.
            update();
            undoAction.update();
        }

        protected void update() {
            if (undoManager.canRedo()) {
                setEnabled(true);
                putValue(Action.NAME, undoManager.getRedoPresentationName());
            }
            else {
                setEnabled(false);
                putValue(Action.NAME, "Redo");
            }
        }
    }
}
