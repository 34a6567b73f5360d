/*
 * A text field with a button beside it for choosing several objects; the selection is held as
 * comma-separated text. set(List) registers the available objects under their string forms. The
 * button builds a processor from the available objects, the parsed current selection and the
 * search object, and writes the list it returns back into the field. Each text change re-colours
 * the field by validity and, unless quiet, runs the attached select command. getSelectedObjects
 * merges the list last given to setSelectedObjects with the entries now in the text.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.gui.interaction.IfCollectedMultiSelection;
import DE.gardetro.jwam.gui.interaction.NullMultiSelectionFieldValidator;
import DE.gardetro.jwam.gui.interfaces.CollectedMultiSelectionSearch;
import DE.gardetro.jwam.gui.interfaces.MultiSelectionFieldValidator;
import DE.gardetro.jwammc.core.meldung.CollectedMultiSelectionMeldung;
import DE.gardetro.jwammc.core.meldung.CollectedMultiSelectionProzessor;
import DE.gardetro.util.DifferenceList;
import DE.gardetro.util.gui.Object2StringFormatter;
import DE.gardetro.util.meldung.Reaktion;

import de.jwam.lang.contract.Contract;
import de.jwamx.technology.iafpf.command.cmdObject;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * $Revision: 507503 $
 */
public class PfCollectedMultiSelectionField extends PfPanel implements IfCollectedMultiSelection {

    public PfCollectedMultiSelectionField() {
        // With no button given, initUi creates and places its own default button.
        this(null, null);
    }

    public PfCollectedMultiSelectionField(final PfButton button, String ifName) {
        this(button, ifName, null);
    }

    /**
     * setButton runs before initUi because initUi creates a default button only when none was
     * given; a button passed in is not added to this panel's layout.
     */
    public PfCollectedMultiSelectionField(final PfButton button, String ifName, final Object2StringFormatter listFormatter) {
        super(new BorderLayout(0, 0));
        setIfName(ifName);
        setButton(button);
        initUi();

        // Every value change in the text field, typed or set, goes through textChanged.
        getTextField().attachValueChangeCommand(
                new cmdObject() {
            protected void doExecute() {
                textChanged();
            }
        });

        getButton().attachActivateCommand(
                new cmdObject() {
            protected void doExecute() {
                // setSucher must be called before the button is pressed.
                Contract.requireNotNull(sucher, "suchen ist nicht null");
                // A new processor is made on each press, so it sees the available objects, text
                // and enabled state of that moment.
                CollectedMultiSelectionProzessor prozessor = erzeugeMultiSelectionProzessor(listFormatter);
                Reaktion<List<?>> r = new Reaktion<List<?>>() {
                    public void ausfuehren(List<?> list) {
                        // A null result leaves the text unchanged. A non-null list is written
                        // non-quietly, so the select command runs.
                        if (list != null) {
                            setTextInternal(getListeAsString(list));
                        }
                    }
                };
                prozessor.verarbeiteMeldung(r, null);
            }
        });

        // TODO: wollen wir das hier wirklich?
        setSelectedObjects(new ArrayList<Object>());
    }

    CollectedMultiSelectionProzessor erzeugeMultiSelectionProzessor(Object2StringFormatter listFormatter) {
        // The current selection here is the parsed list of text entries, not the list given to
        // setSelectedObjects.
        CollectedMultiSelectionMeldung m = new CollectedMultiSelectionMeldung(getVerfuegbareObjekte(), getCurrentSelection(), isEnabled());
        return new CollectedMultiSelectionProzessor(m, sucher, listFormatter);
    }

    public void attachSelectCommand(cmdObject cmd) {
        Contract.requireNotNull(cmd, this, "cmd");
        selectCommand = cmd;
    }

    public void detachSelectCommand() {
        selectCommand = null;
    }

    public void attachSelectCompletedCommand(cmdObject cmd) {
        throw new UnsupportedOperationException();
    }

    public void detachSelectCompletedCommand() {
        throw new UnsupportedOperationException();
    }

    private void initUi() {
        setTextField(new PfTextField());
        add(getTextField(), BorderLayout.CENTER);
        // The default button is 30 by 21 pixels and sits east of the centred text field.
        if (getButton() == null) {
            setButton(new PfButton("..."));
            getButton().setPreferredSize(new Dimension(30, 21));
            add(getButton(), BorderLayout.EAST);
        }
    }

    private void validateTextField() {
        // Valid text shows black and invalid text red; when no validator is set, isValid installs
        // a NullMultiSelectionFieldValidator.
        if (isValid(getText())) {
            getTextField().setForeground(Color.black);
        }
        else {
            getTextField().setForeground(Color.red);
        }
    }

    private void textChanged() {
        validateTextField();

        if (isValid(getText())) {
            // The quiet flag set by setText suppresses the command, so only non-quiet changes run
            // it.
            if (selectCommand != null && !isQuiet()) {
                selectCommand.setCommander(this);
                selectCommand.run();
            }
        }
    }

    private String buildValidString(String text) {
        StringTokenizer tok = new StringTokenizer(text, getDelimiters());
        StringBuffer validStr = new StringBuffer("");
        while (tok.hasMoreTokens()) {
            String t = tok.nextToken().trim();
            if (getMap().containsKey(t)) {
                if (validStr.length() > 0) {
                    validStr.append(", ");
                }
                validStr.append(t);
            }
        }
        return validStr.toString();
    }

    /**
     * Vector and DifferenceList are cloned so the copy keeps their type; any other list is copied
     * into an ArrayList.
     */
    private static List<Object> copyList(List<Object> original) {
        List<Object> copy = null;

        if (original instanceof Vector) {
            copy = (Vector) ((Vector) original).clone();
        }
        else if (original instanceof DifferenceList) {
            copy = (DifferenceList) ((DifferenceList) original).clone();
        }
        else {
            copy = new ArrayList<Object>(original);
        }

        return copy;
    }

    private List<Object> getVerfuegbareObjekte() {
        return verfuegbareObjekte;
    }

    PfButton getButton() {
        return button;
    }

    private void setButton(PfButton button) {
        this.button = button;
    }

    private void setTextField(PfTextField textField) {
        this.textField = textField;
    }

    private void setTextInternal(String text) {
        getTextField().setText(text);
        // Calls textChanged directly after setting the text, so validation and the command run
        // even if the field did not trigger them.
        textChanged();
    }

    // IfSingleSelection /////////////////////////////////////////////
    
    /**
     * Nicht implementiert.
     */
    public void setSelectionName(String name) {
        throw new UnsupportedOperationException();
    }

    public String getSelectionName() {
        throw new UnsupportedOperationException();
    }

    public boolean isSelected() {
        return getCurrentSelection().size() > 0;
    }

    /**
     * liefert beliebige Objekte zurück, nicht nur solche, die über
     * <code>set(List)</code> mitgeteilt wurden.
     */
    public List<Object> getCurrentSelection() {
        // The trimmed text is split on commas only. For example, "a, b" gives ["a", "b"], "a"
        // gives ["a"], and an empty text gives no entries. The entries are always Strings, not the
        // objects registered by set(List).
        List<Object> result = new ArrayList<Object>();
        String text = getText();
        String[] items = text.split(",");
        if (items.length == 1) {
            // Leerer Text ist keine Auswahl ("".split liefert einen leeren Eintrag).
            if (text.length() > 0) {
                result.add(text);
            }
        } else {
            for (String item : items) {
                result.add(item.trim());
            }
        }
        return result;
    }

    public List<Object> getSelectedObjects() {
        List<Object> currentSelection = getCurrentSelection();
        // Starts from a copy of the original selection, so a Vector or DifferenceList keeps its
        // type.
        List<Object> result = copyList(originalSelection);

        // For example, an original of ["a", "b"] with the text "b, c" gives ["b", "c"]: "a" is
        // removed and "c" is added. Because text entries are Strings, an original object stays
        // only if it equals its String entry. Invalid text gives an empty list.
        if (isValid(getText())) {
            Iterator it = originalSelection.iterator();
            Object o = null;
            while (it.hasNext()) {
                o = it.next();
                if (!currentSelection.contains(o)) {
                    result.remove(o);
                }
            }

            it = currentSelection.iterator();
            while (it.hasNext()) {
                o = it.next();
                if (!originalSelection.contains(o)) {
                    result.add(o);
                }
            }
        } else {
            result = new ArrayList<Object>();
        }

        return result;
    }

    public void setSelectedObjects(List objects) {
        Contract.requireNotNull(objects, "objects");
        // Keeps the caller's list by reference as the base for getSelectedObjects, and then shows
        // it quietly as text.
        originalSelection = objects;
        setText(getListeAsString(objects));
    }

    public void clearSelection() {
        // Goes through setText, so clearing does not run the select command.
        setText("");
    }

    /*
     * Externes Setzen des Textes. Vorsicht, diese Methode stört das
     * Objekt-Änderungs-Scenario.
     */
    public void setText(String text) {
        // Quiet only for this call, so textChanged validates the text but skips the select
        // command.
        setQuiet(true);
        setTextInternal(text);
        setQuiet(false);
    }

    // Raw Methods ////////////////////////////////////////////

    public void set(List items) {
        Contract.requireNotNull(items, "liste");
        // Rebuilds the map from the string form to the object. With three objects all shown as
        // "X", the map holds x1 first, then [x2, x1], then [x2, x1, x3].
        verfuegbareObjekte = items;
        getMap().clear();

        for (Object o : items) {
            Object value = getMap().get(getStringRepresentation(o));
            if (value == null) {
                getMap().put(getStringRepresentation(o), o);
            }
            else if (value instanceof List) {
                ((List) value).add(o);
            }
            else {
                List<Object> objektListe = new ArrayList<Object>();
                objektListe.add(o);
                objektListe.add(value);
                getMap().put(getStringRepresentation(o), objektListe);
            }
        }
        // Re-checks the current text against the new items.
        validateTextField();
    }

    /**
     * Joins the distinct string forms with ", " in their first-seen order; for example, [A, B, A]
     * gives "A, B".
     */
    public String getListeAsString(List<?> list) {
        Contract.requireNotNull(list, "list");
        Set s = new HashSet();
        StringBuffer result = new StringBuffer();
        for (Object o : list) {
            String key = getStringRepresentation(o);
            if (!s.contains(key)) {
                if (result.length() > 0) {
                    result.append(", ");
                }
                result.append(key);
                s.add(key);
            }
        }
        return result.toString();
    }

    private boolean isValid(String text) {
        if (validator == null) {
            validator = new NullMultiSelectionFieldValidator();
        }

        return validator.isValid(text);
    }

    protected String getDelimiters() {
        return ",;";
    }

    private Map<String, Object> getMap() {
        if (map == null) {
            map = new HashMap<String, Object>();
        }
        return map;
    }

    private String getStringRepresentation(Object o) {
        // Without a formatter, String.valueOf is trimmed, so a null element shows as "null".
        return formatter == null ? String.valueOf(o).trim() : formatter.format(o);
    }

    private String getText() {
        // All validation and parsing use this trimmed text.
        return getTextField().getText().trim();
    }

    PfTextField getTextField() {
        return textField;
    }

    public void setSucher(CollectedMultiSelectionSearch s) {
        sucher = s;
    }

    public void setValidator(MultiSelectionFieldValidator validator) {
        this.validator = validator;
    }

    protected CollectedMultiSelectionSearch getSucher() {
        return sucher;
    }

    /**
     * Each value is either one object or a List of the objects that share that string form.
     */
    private Map<String, Object> map;
    private List<Object> verfuegbareObjekte;

    private Object2StringFormatter formatter = null;

    private PfTextField textField;

    private PfButton button;

    private CollectedMultiSelectionSearch sucher;

    private MultiSelectionFieldValidator validator;

    private cmdObject selectCommand;

    /**
     * The list from the last setSelectedObjects call, held by reference; the constructor sets it
     * to an empty list.
     */
    private List<Object> originalSelection;

    //~ Static Fields

    public static final String RCS_REVISION = "$Revision: 507503 $";
}
