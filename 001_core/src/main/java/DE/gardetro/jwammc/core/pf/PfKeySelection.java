package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.domainvalue.DvEnumerable;
import DE.gardetro.jwam.gui.interaction.IfSingleSelection;
import DE.gardetro.util.BenanntesObject;
import DE.gardetro.util.KeyComparator;
import DE.gardetro.util.KeyIntfc;
import DE.gardetro.util.gui.Object2StringFormatter;

import de.jwam.lang.contract.Contract;
import de.jwamx.technology.iafpf.command.cmdObject;
import de.jwamx.technology.iafpf.command.cmdSelect;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Selection made of a number text field and a combo box over the same list. KeyIntfc items are
 * indexed by number in selMap, and other items go to nonKeyIntfcList. selList holds the non-key
 * items first, then the sorted key items, and combo box indices are indices into selList.
 */
public class PfKeySelection extends PfPanel implements IfSingleSelection {

	/**
	 * Erzeugt eine neue Selektionsbox
	 */
	public PfKeySelection() {
		super(new BorderLayout());
		initGui();
		registerObserver();
	}

	public PfKeySelection(String ifName) {
		this();
		setIfName(ifName);
	}

	/**
	 * PfKeySelection.
	 * 
	 * @param dvFactory
	 * @param sortierArt
	 */
	public PfKeySelection(DvEnumerable.Factory dvFactory, int sortierArt) {
		this();
		setSortierArt(sortierArt);
		set(dvFactory);
	}

	/**
	 * PfKeySelection unselektieren.
	 */
	public void clearSelection() {
		synchronized (this) {
			setTextFieldValue(null);
			clearComboBoxSelection();
		}
	}

	/**
	 * getSelectedObject.
	 * 
	 * @return java.lang.Object
	 */
	public synchronized Object getSelectedObject() {
		Object result = getComboBox().getSelectedObject();
		if (result == null) {
			// With no combo selection but text typed, the result is ungueltigenWert, which may be
			// null.
			if (getTextField().getText() != null
					&& !getTextField().getText().equals(""))
				result = getUngueltigenWert();
		}

		return result;
	}

	/**
	 * Set.
	 * 
	 * @param java.util
	 *            .Map
	 */
	public void set(Map map) {
		throw new UnsupportedOperationException();
	}

	/**
	 * set.
	 * 
	 * @param DE.gardetro.jwam.domainvalue.DvEnumerable.Factory
	 * 
	 * 
	 */
	public void set(DvEnumerable.Factory dvFactory) {
		synchronized (this) {
			List list = dvFactory.valueSet(getSortierArt());
			prepareCollections(list);
		}
	}

	/**
	 * Set.
	 * 
	 * @param java.util
	 *            .List
	 */
	public void set(List list) {
		synchronized (this) {
			if (list == null) {
				list = new ArrayList();
			}
			prepareCollections(list);
		}
	}

	public void setFormat(int format) {

		formatter.setFormat(format);

	}

	/**
	 * Noch nicht implementiert.
	 */
	public void disable(int index) {
	};

	/**
	 * Noch nicht implementiert.
	 */
	public void enable(int index) {
	};

	/**
	 * 
	 */
	public boolean isSelected() {
		if (comboBox.getSelectedObject() == null) {
			return false;
		} else
			return true;
	}

	/**
	 * selectedIndex.
	 * 
	 * @return int Index des selektierten Elements. Reset-Wert ist
	 *         <glObj>Integer.MAX_VALUE</glObj>. Dieser Wert darf nicht mit R&uuml;ckgabe-Werten
	 *         kompatibel sein. Beispiel :<br>
	 * 
	 * <pre>
	 * 
	 *  Object objSelected= ...;
	 *  Object[] objArray;         // Object where the selection has to be found.
	 *  int selectedInt= DE.gardetro.jwammc.core.objekt.ObjectArrayToolbox
	 *                      .indexOf(objArray, objSelected);
	 *  if (selectedInt &lt; objArray.length) {
	 *     list.select(objSelected);
	 *  } else {
	 *         [do something beside selection]
	 */
	public int selectedIndex() {
		int index = getComboBox().selectedIndex();
		if (index < 0) {
			// No selection is reported as Integer.MAX_VALUE, not a negative number, so checks like
			// index < length reject it.
			index = Integer.MAX_VALUE;
		}
		return index;
	}

	/**
	 * Selektiere Object.
	 * 
	 * @param java.lang.Object
	 */
	public synchronized void setSelectedObject(Object o) {
		synchronized (this) {
			// An unknown object, including null, clears the selection and marks the text red.
			if (!existsObject(o)) {
				clearSelection();
				getTextField().setForeground(Color.red);
			} else {
				getComboBox().select(o);

				if (o instanceof KeyIntfc) {
					KeyIntfc keyIntfc = (KeyIntfc) o;
					getTextField().setForeground(Color.black);
					// Non-key objects leave the text field empty, since they have no number.
					setTextFieldValue(keyIntfc.getNummer());
				}
				else
					setTextFieldValue(null);
			}
		}
	}

	/**
	 * Verbinde Command mit SelectionListener.
	 * 
	 * @param cmd
	 *            cmd Command, das ausgef&uuml;hrt werden soll.
	 */
	public synchronized void attachSelectCommand(cmdSelect cmd) {
		Contract.requireNotNull(cmd, this, "cmd");
		selectCommand = cmd;
	}

	/**
	 * detachSelectCommand. Entfernt das eingerichtete <br>
	 * cmdSelect-Command, falls vorhanden. Es wird kein Fehler <br>
	 * erzeugt, wenn kein cmdSelect vorhanden ist.
	 */
	public synchronized void detachSelectCommand() {
		selectCommand = null;
	}

	/**
	 * elementCount.
	 * 
	 * @return int
	 * @tag noTest
	 */
	public synchronized int elementCount() {
		return getSelList().size();
	}

	/**
	 * setEnabled.
	 * 
	 * @param boolean
	 * 
	 */
	public synchronized void setEnabled(boolean b) {
		getTextField().setEnabled(b);
		getTextField().setEditable(b);
		getComboBox().setEnabled(b);
	}

	public void setColumnsTextField(int col) {
		getTextField().setColumns(col);

	}

	public int getColumnsTextField() {
		return getTextField().getColumns();

	}

	public class WholeNumberDocument extends PlainDocument {

		/**
		 * Keeps only digit characters, so inserting "12a3" inserts "123". A null string inserts an
		 * empty string, and signs are dropped too.
		 */
		public void insertString(int offs, String str, AttributeSet a)
				throws BadLocationException {

			char[] source;
			String resultString = new String();

			if (str != null) {
				source = str.toCharArray();
				char[] result = new char[source.length];
				int j = 0;

				for (int i = 0; i < result.length; i++) {
					if (Character.isDigit(source[i]))
						result[j++] = source[i];
				}

				resultString = new String(result, 0, j);
			}

			super.insertString(offs, resultString, a);
		}

	}

	public void select(int index) {
		select(getObjectByIndex(index));
	}

	public void select(Object o) {
		setSelectedObject(o);
	}

	public void requestFocus() {
		getTextField().requestFocus();
	}

	/**
	 * @param sortierArt
	 */
	public void setSortierArt(int sortierArt) {
		this.sortierArt = sortierArt;
	}

	/**
	 * @return
	 */
	public int getSortierArt() {
		return sortierArt;
	}

	/**
	 * @param list
	 * @return
	 */
	protected List sortedList(List list) {
		// Sortierart 3: nicht sortieren
		if (sortierArt == 3) {
			// Sort type 3 keeps the incoming order; any other value is passed to KeyComparator.
			return list;
		}
		// Sonst nach Sortierart sortieren
		Collections.sort(list, new KeyComparator(sortierArt));
		// Sorts the given list in place; prepareCollections passes a fresh copy.
		return list;
	}

	public void disableEmptySelection() {
		throw new UnsupportedOperationException();
	}

	/**
	 * enableEmptySelection.
	 * 
	 * 
	 */
	public void enableEmptySelection() {

		throw new UnsupportedOperationException();

	}

	/**
	 * Voreinstellungen
	 * 
	 */
	protected void registerObserver() {

		// TextFeld
		getTextField().addFocusListener(getObserver());
		getTextField().attachValueChangeCommand(new cmdObject() {
			protected void doExecute() {
				textFeldGeaendert();
			}
		});

		getComboBox().attachSelectCommand(new cmdObject() {
			protected void doExecute() {
				selectionInComboBox();
			}
		});
	}

	/**
	 * 
	 * 
	 * 
	 * Voreinstellungen der GUI
	 * 
	 */
	private void initGui() {
		// TextField
		setTextField(new PfTextField(new WholeNumberDocument()));
		setColumnsTextField(DEFAULT_COL_TEXTFIELD);
		add(getTextField(), "West");

		// ComboBox, zeigt nur den Namen an
		formatter = new BenanntesObject2StringFormatter(2);
		
		setComboBox(new PfComboBox(new ArrayList(), formatter));
		getComboBox().setEditable(false);

		add(getComboBox(), "Center");
	}

	/**
	 * 
	 * Verteilt die Elemente auf die Map der KeyIntfc (nach Nummer) und
	 * die Liste der sonstigen Objekte.
	 *  
	 */
	private void setKeyIntfcCollections(List list) {
		HashMap map = new HashMap();
		List nonKeyList = new ArrayList();

		KeyIntfc keyIntfc = null;
		Object obj = null;
		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			obj = iter.next();
			if (obj instanceof KeyIntfc) {
				keyIntfc = (KeyIntfc) obj;
				// Items sharing a number overwrite each other, so only the last one with that
				// number is kept.
				map.put(keyIntfc.getNummer(), keyIntfc);
			} else {
				nonKeyList.add(obj);
			}
		}
		setNonKeyIntfcList(nonKeyList);
		setSelMap(map);
	}

	/**
	 * getObjectByIndex.
	 * 
	 * @param int
	 * @return java.lang.Object
	 */
	private Object getObjectByIndex(int index) {
		// An out-of-range index yields null, which makes select(int) clear the selection and mark
		// the text red.
		if (index < 0 || index >= elementCount()) {
			return null;
		}
		return (getSelList().get(index));
	}

	/**
	 * getObjectByNumber.
	 * 
	 * @param java.lang.Integer
	 * @return java.lang.Object
	 */
	protected Object getObjectByNumber(Integer number) {
		if (number == null) {
			return null;
		}
		// selMap keys come from getNummer as Long, so the Integer is widened to Long. An Integer
		// key would never match.
		return (getSelMap().get(new Long(number.longValue())));
	}

	/**
	 * existsObject.
	 * 
	 * @param java.lang.Object
	 * @return boolean
	 */
	private boolean existsObject(Object object) {
		if (object == null) {
			return false;
		}
		if (object instanceof KeyIntfc) {
			// Existence is decided by number, so a different object with a listed number counts as
			// present.
			return getSelMap().containsKey(((KeyIntfc) object).getNummer());
		} else {
			return getNonKeyIntfcList().contains(object);
		}
	}

	/**
	 * 
	 * 
	 * Feuert das Select-Command.
	 */
	private void fireSelectCommand() {
		if (selectCommand == null) {
			return;
		}
		selectCommand.setCommander(this);
		selectCommand.run();
	}

	/**
	 * selectionInComboBox.
	 * 
	 *  
	 */
	private void selectionInComboBox() {

		if (getComboBox().selectedIndex() < 0) {// --> KeinSelektierung
			return;
		}
		Object obj = getSelList().get(getComboBox().selectedIndex());

		Long nummer = null;
		if (obj instanceof KeyIntfc) {
			KeyIntfc keyIntfc = (KeyIntfc) obj;
			nummer = keyIntfc.getNummer();
			// If the text already shows this number, the change came from the text field, which
			// has already fired the select command.
			if (nummer.toString().equals(getTextField().getText())) {
				return; // -> Kein Event weiterleiten, da SelPos. nicht
			} // veraendert wird
		}

		setTextFieldValue(nummer);
		fireSelectCommand();
	}

	/**
	 * 
	 * TextField wurde ver&auml;ndert-> Methode wird vom ValueChange-Command
	 * des TextFields ausgef&uuml;hrt
	 * 
	 *  
	 */
	protected void textFeldGeaendert() {
		KeyIntfc keyIntfc = null;

		try {
			// Text beyond int range throws NumberFormatException and is treated as no match, even
			// though keys are Long.
			if (getTextField().getText() != null
					&& !getTextField().getText().equals(""))
				keyIntfc = (KeyIntfc) getObjectByNumber(new Integer(
						getTextField().getText()));
		} catch (NumberFormatException nfe) {
			keyIntfc = null;
		}

		if (keyIntfc == null) {
			// Remembers the prior selection so the command fires only on the change from selected
			// to none.
			boolean ausgewaehltWar = getComboBox().getSelectedObject() != null;
			clearComboBoxSelection();
			getTextField().setForeground(Color.red);

			if (ausgewaehltWar)
				fireSelectCommand();
		} else {
			// The selList index equals the combo box index, because the combo box was filled with
			// the same list.
			getComboBox().select(getSelList().indexOf(keyIntfc));
			getTextField().setForeground(Color.black);

			fireSelectCommand();

		}

	}

	/**
	 * 
	 * Setzt Nummer(Text) des KeyIntfc
	 * 
	 * @param nummer
	 * 
	 */
	private void setTextFieldValue(Long nummer) {
		if (nummer == null) {
			getTextField().setText("");
		} else {
			getTextField().setForeground(Color.black);
			getTextField().setText(nummer.toString());
		}
	}

	/**
	 * Deselektiert die ComboBox
	 *  
	 */
	private void clearComboBoxSelection() {
		getComboBox().select(-1);

	}

	private void prepareCollections(List list) {
		setKeyIntfcCollections(list);
		List sortedList = new ArrayList(getNonKeyIntfcList());
		// Key items come from HashMap values, so with sort type 3 they keep the map's iteration
		// order.
		sortedList.addAll(sortedList(new ArrayList(getSelMap().values())));
		setSelList(sortedList);
		getComboBox().set(sortedList, formatter);
		// Reloading always ends with no selection and an empty text field.
		clearSelection();

	}

	/**
	 * 
	 * 
	 * 
	 * Erzeugt Observer
	 * 
	 * 
	 * 
	 * @return
	 */
	protected FocusListener createObserver() {
		return new Observer();
	}

	public class BenanntesObject2StringFormatter implements Object2StringFormatter {

		/**
		 *  
		 */
		public BenanntesObject2StringFormatter(int format) {
			super();
			this.format = format;
		}

		/**
		 * @return
		 */
		public int getFormat() {
			return format;
		}

		/**
		 * @param i
		 */
		public void setFormat(int i) {
			format = i;
		}

		/**
		 * Formate: 0 = Name - Nummer, 1 = Nummer - Name, 2 = Name, 3 = Nummer.
		 * 
		 * @see DE.gardetro.util.gui.Object2StringFormatter#format(java.lang.Object)
		 */
		public String format(Object o) {
			if (o instanceof BenanntesObject) {
				if (o instanceof KeyIntfc) {
					KeyIntfc k = (KeyIntfc) o;
					if (format == 0) {
						return k.getName() + " - " + k.getNummer();
					} else if (format == 1) {
						return k.getNummer() + " - " + k.getName();
					} else if (format == 3) {
						return k.getNummer().toString();
					} else {
						return k.getName();
					}
				} else if (format < 3) {
					return ((BenanntesObject) o).getName();
				}
			}
			// A non-key BenanntesObject with format 3 falls back to toString.
			return o.toString();
		}

		private int format;
	}

	public class Observer extends FocusAdapter {

		/**
		 * Leert das TextFeld beim Verlassen, wenn die eingegebene Nummer
		 * keinem Element entspricht und kein ungueltiger Wert gesetzt ist.
		 */
		public void focusLost(FocusEvent e) {

			KeyIntfc keyIntfc = null;

			try {
				if (getTextField().getText() == null)
					return;
				keyIntfc = (KeyIntfc) getObjectByNumber(new Integer(
						getTextField().getText()));
			} catch (NumberFormatException nfe) {
				keyIntfc = null;
			}
			// Unmatched text is cleared on focus loss unless ungueltigenWert is set. In that case
			// it is kept so getSelectedObject returns that value. Empty text fails parsing and is
			// cleared.
			if (keyIntfc == null && getUngueltigenWert() == null)
				getTextField().setText("");
		}
	}

	/**
	 * Setzt den Namen der Selektion.
	 */
	public void setSelectionName(String string) {

		selectionName = string;
	}

	/**
	 * Liefert Namen der Selektion.
	 */
	public String getSelectionName() {

		return selectionName;
	}

	/**
	 * Setzt beliebigen Bezeichnen fuer einen ungueltigen Wert
	 * 
	 * @param object
	 *  
	 */
	public void setUngueltigenWert(Object object) {
		ungueltigenWert = object;

	}

	/**
	 * Liefert beliebigen Fehlerwert.
	 * 
	 * @return Object
	 */
	public Object getUngueltigenWert() {
		return ungueltigenWert;
	}

	private void setComboBox(PfComboBox comboBox) {
		this.comboBox = comboBox;
	}

	/**
	 * Liefert ComboBox der Eingabeleiste
	 * 
	 * @return
	 */
	public PfComboBox getComboBox() {
		return comboBox;
	}

	private void setTextField(PfTextField textField) {
		this.textField = textField;
	}

	/**
	 * Liefert TexField der Eingabeleiste.
	 * 
	 * @return
	 */
	public PfTextField getTextField() {
		return textField;
	}

	private void setSelList(List selList) {
		this.selList = selList;
	}

	/**
	 * @return List
	 */
	public List getSelList() {
		return selList;
	}

	private void setSelMap(Map selMap) {
		// Only a HashMap is accepted; any other Map fails the cast.
		this.selMap = (HashMap) selMap;
	}

	/**
	 * @return Das Attribut selMap.
	 */
	private Map getSelMap() {
		return selMap;
	}

	/**
	 * Liefert Observer.
	 * 
	 * @return
	 */
	private FocusListener getObserver() {
		if (observer == null)
			observer = createObserver();
		return observer;
	}

	/**
	 * Liefert NonKeyIntfcList.
	 * @return NonKeyIntfcList
	 */
	public List getNonKeyIntfcList() {
		return nonKeyIntfcList;
	}

	/**
	 * Setzt NonKeyIntfcList.
	 * @param list
	 */
	public void setNonKeyIntfcList(List list) {
		nonKeyIntfcList = list;
	}

	private int sortierArt = 0;

	private String selectionName;

	private cmdObject selectCommand;

	private BenanntesObject2StringFormatter formatter;

	private FocusListener observer;

	private List selList;

	private HashMap selMap;

	private List nonKeyIntfcList;

	private PfComboBox comboBox;

	private PfTextField textField;

	private Object ungueltigenWert = null;

	private static final int DEFAULT_COL_TEXTFIELD = 4;

	public static final String RCS_REVISION = "$Revision: 309436 $";

}
