package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.gui.interaction.IfMultiSelection;
import DE.gardetro.jwammc.core.meldung.MultiSelectionMeldung;
import DE.gardetro.jwammc.core.meldung.MultiSelectionProzessor;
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
 * Ein Widget, das aus einem Textfeld und einem Button besteht
 * um die Auswahl der enthaltenen Objekte zu verändern. <p>
 * Ein MultiSelection Field enthält ein Text-Feld, in dem alle Objekte
 * mit Hilfe ihres Formatters dargestellt werden. Das Feld kann direkt eine
 * Angleich-Suche bei Veränderung auslösen oder alternativ bei Betätigung des 
 * Buttons einen Dialog öffnen, um die Auswahl der  Objekte über ein
 * Multi-Selection-Widget durchzuführen.
 * <p>
 * Defaultwert ist ein PfButton mit Name "...".
 *
 */
public class PfMultiSelectionField extends PfPanel implements IfMultiSelection {
	/**
	 * Konstruktor mit Default-Textfield und
	 * Default-Button mit Name "..."
	 */
	public PfMultiSelectionField() {
		this(null, null);
	}

	/**
	 * Konstruktor mit Default-Textfield und
	 * einem vorgegebenen Button
	 *
	 * @param button Button, der dem Feld zugeordnet ist
	 */
	public PfMultiSelectionField(PfButton button, String ifName) {
		this(button, ifName, null);
	}

	/**
	 * Konstruktor mit Default-Textfield und
	 * einem vorgegebenen Button mit externem <code>Object2StringFormatter</code>,
	 * um die Listen aufzubereiten.
	 *
	 * @param button Button, der dem Feld zugeordnet ist
	 * @param ifName Name, der für diese Selektion verwendet wird
	 * @param listFormatter Formatter, um die Liste zu editieren
	 */
	public PfMultiSelectionField(final PfButton button, String ifName, final Object2StringFormatter listFormatter) {
		super(new BorderLayout(0, 0));
		setIfName(ifName);
		// The button is stored before initGui, which creates and adds a default button only when
		// none was passed. A passed-in button is not added to this panel here.
		setButton(button);

		initGui();

		getTextField().attachValueChangeCommand(new cmdObject() {
			protected void doExecute() {
				textChanged();
			}
		});

		// The dialog starts from the available objects and the selection parsed from the text. A
		// null result means cancel. Otherwise the text is replaced outside quiet mode, so a valid
		// result runs the select command. originalSelection is not changed.
		getButton().attachActivateCommand(new cmdObject() {
			protected void doExecute() {
				MultiSelectionProzessor prozessor = erzeugeMultiSelectionProzessor(listFormatter);
				final Reaktion<List<?>> r = new Reaktion<List<?>>() {
					@Override
					public void ausfuehren(final List<?> list) {
						if(list != null) {
							setTextInternal(getListeAsString(list));
						}
					}
				};
				prozessor.verarbeiteMeldung(r, null);
			}
		});
		
		// Starts with an empty original selection so that getSelectedObjects never reads null.
		// setText is quiet, so no command runs.
		setSelectedObjects(new ArrayList());
	}

	/**
	 * Attached das Command, das zur Selektion verwendet wird.
	 *
	 * @param cmd Selektion - Command, das bei gültiger Änderung der Eingabe ausgelöst wird.
	 * @pre cmd != null
	 */
	public void attachSelectCommand(cmdObject cmd) {
		Contract.requireNotNull(cmd, this, "cmd");
		this.selectCommand = cmd;
	}

	/**
	 * Löscht die referenz auf das <code>selectCommand</code>.
	 */
	public void detachSelectCommand() {
		this.selectCommand = null;
	}

	public void attachSelectCompletedCommand(cmdObject cmd) {
		throw new UnsupportedOperationException();
	}


	public void detachSelectCompletedCommand() {
		throw new UnsupportedOperationException();
	}


	/**
	 * Keeps the order and list type of the original selection. Kept objects stay where they were,
	 * deselected ones are removed, and new ones are appended in text order. For example, original
	 * [A, B, C] and text "C, A, D" give [A, C, D].
	 */
	public List getSelectedObjects() {
		List currentSelection = getCurrentSelection();
		List result = copyList(originalSelection);
		// Kopie der Originalauswahl abgleichen: Entferntes löschen, Neues anhängen
		for (Iterator it = originalSelection.iterator(); it.hasNext(); ) {
			Object o = it.next();
			if (!currentSelection.contains(o)) {
				result.remove(o);
			}
		}
		for (Iterator it = currentSelection.iterator(); it.hasNext(); ) {
			Object o = it.next();
			if (!originalSelection.contains(o)) {
				result.add(o);
			}
		}
		return result;
	}


	public String getSelectionName() {
		throw new UnsupportedOperationException();
	}


	public boolean isSelected() {
		// True as soon as the text names at least one known object.
		return getCurrentSelection().size() > 0;
	}

	
	/**
	 * Liefert einen String, der alle String-Repräsentationen
	 * der in Liste enthaltenen Objekte mit Hilfe des gesetzten 
	 * Formatters darstellt, bzw. die toString-repräsentationen, falls kein 
	 * Formatter gesetzt ist.
	 * 
	 * @param list die Liste mit den Objekten, deren Text erzeugt werden soll
	 * @pre list != null
	 */
	public String getListeAsString(List list) {
		// Objects with the same representation are listed once. For example, two objects shown as
		// "A" and one shown as "B" give "A, B".
		Contract.requireNotNull(list, "list");
		
		Set s = new HashSet();
		StringBuffer result = new StringBuffer();
		for (Iterator it = list.iterator(); it.hasNext(); ) {
			String key = getStringRepresentation(it.next());
			if (!s.contains(key)) {
				if (result.length() > 0) { result.append(", "); }
				result.append(key);
				s.add(key);
			}
		}
		return result.toString();
	}

	/**
	 * Setzt die Liste der verfügbaren Objekte.
	 * Zusätzlich wird die interne Map-Repräsentation der Elemente in dieser Liste
	 * aufgestellt, um die validierung des Eingabestrings zu beschleunigen,
	 * und das Textfeld neu validiert.
	 *
	 * @param liste Liste der Elemente, die in diesem Feld enthalten sein können
	 * @pre liste != null
	 */
	public void set(List liste) {
		Contract.requireNotNull(liste, "liste");
		this.verfuegbareObjekte = liste;

		// Objekte mit gleicher String-Repräsentation werden unter einem Schlüssel zusammengefasst.
		getMap().clear();
		// Keys are built with the formatter set at this moment, so setFormatter must be called
		// before set. Objects sharing a representation go into one List: the second object comes
		// first, and later ones are appended.
		for (Iterator it = liste.iterator(); it.hasNext(); ) {
			Object o = it.next();

			Object value = getMap().get(getStringRepresentation(o));
			if (value == null) {
				// Objekt ist in Darstellung einzigartig
				getMap().put(getStringRepresentation(o), o);
			} else if (value instanceof List) {
				// Repräsentation enthält bereits eine Liste, Objekt anhängen
				((List) value).add(o);
			} else {
				// Repräsentation bereits vorhanden, beide Objekte in einer neuen Liste ablegen
				List objektListe = new ArrayList();
				objektListe.add(o);
				objektListe.add(value);
				getMap().put(getStringRepresentation(o), objektListe);
			}
		}
		// Recolours the current text against the new list. No select command runs here.
		validateTextField();
	}

	public void setSelectedObjects(List objects) {
		Contract.requireNotNull(objects, "objects");
		// The list itself is kept, not a copy, as the base for getSelectedObjects.
		this.originalSelection = objects;
		setText(getListeAsString(objects));
	}


	public void clearSelection() {
		setText("");
	}

	
	public void setText(String text) {
		// Quiet mode keeps textChanged from running the select command for text set by code. The
		// colour is still updated.
		setQuiet(true);
		setTextInternal(text);
		setQuiet(false);
	}

	public void setSelectionName(String name) {
		throw new UnsupportedOperationException();
	}


	@Override
	public void setEnabled(boolean b) {
		// The text field is enabled only while both the panel and textFieldEnabled allow it.
		getTextField().setEnabled(b && isTextFieldEnabled() );
		super.setEnabled(b);
	}

	public void setTextFieldEnabled(boolean textFieldEnabled) {
		this.textFieldEnabled = textFieldEnabled;
		// Uses the button's enabled state, not this panel's, to decide whether the text field is
		// enabled.
		getTextField().setEnabled(getButton().isEnabled() && textFieldEnabled);

	}

	public boolean isTextFieldEnabled() {
		return this.textFieldEnabled; 
	}

	/**
	 * Invalid text is first reduced to its known tokens, so the Contract.check below holds. A
	 * token naming a group adds every object with that representation. Each object is added once,
	 * in text order, and empty text gives an empty list.
	 */
	public List getCurrentSelection() {
		List result = new ArrayList();

		// Erlaube die Uebernahme von ungueltigen Eingaben, in denen die gueltigen Bereiche
		// weiterverwendet werden.
		String text = getText();
		if (!isValid(text)) {
			text = buildValidString(text);
		}

		StringTokenizer tok = new StringTokenizer(text, getDelimiters());
		while (tok.hasMoreTokens()) {
			Object o = getMap().get(tok.nextToken().trim());
			Contract.check( o != null, "object not null");
			if (o instanceof List) {
				for (Iterator it = ((List)o).iterator(); it.hasNext(); ) {
					Object x = it.next();
					if (!result.contains(x)) { result.add(x); }
				}
			} else {
				if (!result.contains(o)) { result.add(o); }
			}
		}
		return result;
	}

	public void setPreferredTextFieldSize(Dimension dim) {
		getTextField().setPreferredSize(dim);
	}

	/**
	 * Liefert einen Prozessor für den Mulitselektion-Dialog
	 *
	 * @param listFormatter Formatter, um die Liste zu editieren
	 * @return Prozessor für den Multiselektion-Dialog
	 */
	MultiSelectionProzessor erzeugeMultiSelectionProzessor(Object2StringFormatter listFormatter) {
		final MultiSelectionMeldung m = new MultiSelectionMeldung(getVerfuegbareObjekte(), getCurrentSelection(), isEnabled());
		return new MultiSelectionProzessor(m, listFormatter);
	}

	/**
	 * Hierbei handelt es sich um die Trennzeichen, die bei der Angabe in das
	 * PfMultiSelectionField berücksichtigt werden.
	 * Per Default werden Komma und Semikolon erlaubt. Protected, damit von Unterklassen
	 * überschreibbar.
	 */
	protected String getDelimiters() {
		// Each character is a separate delimiter. The ", " joins built in getListeAsString and
		// buildValidString must stay splittable by whatever a subclass returns here.
		return ",;";
	}



	/**
	 * GUI-Setup
	 */
	private void initGui() {
		setTextField(new PfTextField());
		add(getTextField(), BorderLayout.CENTER);
		if (getButton() == null) {
			setButton(new PfButton("..."));
 			// Default-Buttons besitzen eine vordefinierte Groesse
			getButton().setPreferredSize(new Dimension(30, 21));
			add(getButton(), BorderLayout.EAST);
		}
	}



	/**
	 * Liefert den Text des Feldes. Dieser ist bereits
	 * getrimmt.
	 */
	private String getText() {
		return getTextField().getText().trim();
	}

	/**
	 * Setzt den Text des Feldes und löst anschließend
	 * die Validierung aus.
	 */
	private void setTextInternal(String text) {
		getTextField().setText(text);
		textChanged();
	}

	/**
	 * @return Liefert das genutzte TextField
	 */
	PfTextField getTextField() {
		return textField;
	}

	private Map getMap() {
		if (map == null) {
			map = new HashMap();
		}
		return map;
	}

	/**
	 * Prueft, ob der uebergebene Eingabestring
	 * korrekt ist, d.h.  er nur
	 * Daten enthaelt, die in der Liste der verfuegbaren Objekten enthalten
	 * sind.
	 */
	private boolean isValid(String text) {
		// Empty text counts as valid. A representation containing a delimiter, such as "a, b", is
		// split into two tokens and can never match.
		StringTokenizer tok = new StringTokenizer(text, getDelimiters());
		while (tok.hasMoreTokens()) {
			if (!getMap().containsKey(tok.nextToken().trim())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Durchsucht den übergeben ungültigen String und liefert einen String,
	 * der nur aus dessen gültigen Teilen besteht.
	 */
	private String buildValidString(String text) {
		// Bei einem ungueltig bereitgestellten String wird dieser durchsucht,
		// ob er Werte enthaelt, die vorhanden und damit selektierbar sind.
		StringTokenizer tok = new StringTokenizer(text, getDelimiters());
		// For example, "A; X; B" with X unknown gives "A, B".
		StringBuffer validStr = new StringBuffer("");
		while (tok.hasMoreTokens()) {
			String t = tok.nextToken().trim();
			if (getMap().containsKey(t)) {
				if (validStr.length() > 0) { validStr.append(", "); }
				validStr.append(t);
			}
		}
		return validStr.toString();
	}


	private String getStringRepresentation(Object o) {
		// Tokens are trimmed before lookup, so a formatter output with leading or trailing blanks
		// is never matched. Without a formatter, a null object maps to "null".
		return formatter == null ? String.valueOf(o).trim() : formatter.format(o);
	}


	/**
	 * Hier wird der Text auf die Farbe gesetzt,
	 * in der ungültiger oder gültiger Text dargestellt werden soll.
	 */
	private void validateTextField() {
		if (isValid(getText())) {
			getTextField().setForeground(Color.black);
		} else {
			getTextField().setForeground(Color.red);
		}
	}

	/**
	 * Generische Funktion um eine Liste zu kopieren.
	 * Hier wird versucht, die Liste zu klonen. Geht es nicht an,
	 * wird eine <code>ArrayList</code> verwendet und aus der Liste
	 * eine Kopie erzeugt, die auch explizit veränderbar ist.
	 */
	private static List copyList(List original) {
		// Vector and DifferenceList are cloned to keep their type. Any other list becomes a new
		// ArrayList.
		if (original instanceof Vector) {
			return (List)((Vector)original).clone();
		} else if (original instanceof DifferenceList) {
			return (List)((DifferenceList)original).clone();
		}  else {
			return new ArrayList(original);
		}
	}

	/**
	 * Hier wird das Command intern behandelt, das bei geänderter Eingabe
	 * im Editfeld des PfMultiSelectionField ausgelöst wird.
	 */
	private void textChanged() {
		validateTextField();
		// The select command runs only on valid text, only when one is attached, and never during
		// setText. It sees this field as its commander.
		if (isValid(getText()) && selectCommand != null && !isQuiet()) {
			selectCommand.setCommander(this);
			selectCommand.run();
		}
	}

	/**
	 * @return Liefert den Button dieses Feldes.
	 */
	PfButton getButton() {
		return button;
	}

	private void setButton(PfButton button) {
		this.button = button;
	}

	private void setTextField(PfTextField textField) {
		this.textField = textField;
	}

	private List getVerfuegbareObjekte() {
		return this.verfuegbareObjekte;
	}

	public Object2StringFormatter getFormatter() {
		return this.formatter;
	}

	public void setFormatter(Object2StringFormatter formatter) {
		this.formatter = formatter;
	}

	/**
	 * Gibt an, ob das Text-Feld enabled sein darf oder nur der Button.
	 * Dies ist erst dann semantisch sinnvoll, wenn im Textfeld nicht nur daten präsentiert
	 * werden, sonder dort Daten auch direkt editiert werden dürfen.
	 */
	private boolean textFieldEnabled = true;


	private Map map;

	/**
	 * Liste der Objekte, die in diesem Feld ausgewählt werden können.
	 */
	private List verfuegbareObjekte;

	/**
	 * Auswahl, die über <code>setSelectedObjects</code> gesetzt wurde.
	 * Eine Kopie dieser Liste dient als Basis für
	 * <code>getSelectedObjects</code>.
	 */
	private List originalSelection;

	/**
	 * Textfeld, das die Auswahl als Text anzeigt.
	 */
	private PfTextField textField;

	/**
	 * Button, der bei Aktivierung den Multiselektionsdialog öffnet.
	 */
	private PfButton button;

	/**
	 * Formatter, um das ausgewählte Objekt in einen String zu konvertieren.
	 * Ist null, werden alle Selektierten Objekte via toString() in die Liste eingetragen.
	 */
	private Object2StringFormatter formatter = null;

	/**
	 * Command, das bei der Auswahl ausgelöst wird.
	 */
	private cmdObject selectCommand;

	public static final String RCS_REVISION = "$Revision: 447190 $";
}
