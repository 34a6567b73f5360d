/*
 * Panel used as a table cell editor: it shows the selected objects as read-only text next to a
 * "..." button that opens the multi-selection dialog. createUI adds both widgets on its first call
 * and refreshes the text on every call. The button builds a processor from the available list, the
 * selected list and the current enabled state. Its reaction then either stores the result and
 * commits the edit on the table, or cancels the edit. setEditingRow and setEditingColumn must be
 * called before the button is used, because the reaction's dirty event reads them.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.TableEditEvent;
import DE.gardetro.jwammc.core.meldung.MultiSelectionMeldung;
import DE.gardetro.jwammc.core.meldung.MultiSelectionProzessor;
import DE.gardetro.util.gui.Object2StringFormatter;
import DE.gardetro.util.meldung.IMeldungProzessor;
import DE.gardetro.util.meldung.Reaktion;

import de.jwam.lang.contract.Contract;
import de.jwamx.technology.iafpf.command.cmdActivate;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PfMultiSelectionEditorPanel<E> extends PfPanel {
	public PfMultiSelectionEditorPanel(PfEditableTable table) {
		super(new GridBagLayout());
		// The table is required because the reaction later calls commitEdit, cellDirty and
		// cancelEdit on it.
		Contract.requireNotNull(table, "Die Tabelle ist nicht null.");
		this.verfuegbareObjekte = new ArrayList<E>();
		this.ausgewaehlteObjekte = new ArrayList<E>();
		this.table = table;
	}

	/**
	 * Liefert einen Prozessor für den Mulitselektion-Dialog
	 *
	 * @return Prozessor für den Multiselektion-Dialog
	 */
	protected IMeldungProzessor getProzessor() {
		final MultiSelectionMeldung m = new MultiSelectionMeldung(getVerfuegbareObjekte(), getAusgewaehlteObjekte(), isEnabled());
		return new MultiSelectionProzessor(m);
	}

	/**
	 * Liefert die Reaktion auf die Auswahl des Benutzers
	 *
	 * @return Reaktion auf die Auswahl des Benutzers
	 */
	protected Reaktion<List<E>> getReaktion() {
		final Reaktion<List<E>> r = new Reaktion<List<E>>() {
			@Override
			public void ausfuehren(final List<E> s) {				
				// A null result cancels the edit. Otherwise the list is stored before commitEdit,
				// so the table sees the new selection. The dirty event carries the view row and
				// column plus the model index that the wrapped model maps from the view row.
				if(s!=null) {
					setAusgewaehlteObjekte(s);
					table.commitEdit();
					table.cellDirty(new TableEditEvent(this, getEditingRow(), getEditingColumn(), table.getWrappedModel().getIndex(getEditingRow())));
				} else {
					table.cancelEdit();
				}
			}
		};
		return r;
	}

	public void createUI() {
		// Widgets are created only once, so the cell editor can call createUI for each edit
		// without adding duplicate children.
		if (liste == null && button == null) {
			liste = new PfTextField();
			liste.setEditable(false);

			button = new PfButton("...");
			button.attachActivateCommand(new cmdActivate() {
				protected void doExecute() {
					getProzessor().verarbeiteMeldung(getReaktion(), null);
				}
			});

			this.add(liste, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,  new Insets(0, 0, 0, 0), 0, 0));
			this.add(button, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,  new Insets(0, 0, 0, 0), 0, 0));
		}

		// The display mode is read on each call, so setSingleLinedMode takes effect at the next
		// createUI.
		if(isSingleLinedMode()) {
			liste.setText(list2String(getAusgewaehlteObjekte()));
		} else {
			liste.setText(list2MultiLineString(getAusgewaehlteObjekte()));
		}
	}

	/**
	 * For example, [a, b] becomes "a, b" and an empty list becomes "". A null list yields null.
	 */
	private String list2String(List<?> items) {
		if (items == null)
			return null;
		StringBuilder sb = new StringBuilder();
		for (Iterator<?> it=items.iterator(); it.hasNext(); ) {
			sb.append(format(it.next())); if (it.hasNext()) sb.append(", ");
		}
		return sb.toString();
	}

	/**
	 * Uses HTML with line breaks: [a, b] becomes "<html>a<br>b</html>", and an empty list becomes
	 * "<html></html>".
	 */
	private String list2MultiLineString(List<?> items) {
		if (items == null) {
			return null;
		} else {
			String str = "<html>";
			for (int i = 0; i < items.size(); i++) {
				str = str.concat(format(items.get(i)));
				if (i < items.size() - 1) {
					str = str.concat("<br>");
				}
			}
			str = str.concat("</html>");
			return str;
		}
	}

	/**
	 * A null element renders as an empty string. A set formatter takes precedence over toString.
	 */
	private String format(Object objectToFormat) {
		if(objectToFormat == null) {
			return "";
		} else {
			if(getFormatter() == null) {
				return objectToFormat.toString();
			} else {
				return getFormatter().format(objectToFormat);
			}
		}
	}

	public void setSingleLinedMode(final boolean singleLinedMode) {
		this.singleLinedMode = singleLinedMode;
	}

	private boolean isSingleLinedMode() {
		return this.singleLinedMode;
	}

	private Object2StringFormatter getFormatter() {
		return this.formatter;
	}
	public void setFormatter(Object2StringFormatter formatter) {
		this.formatter = formatter;
	}

	/**
	 * Legt fest, ob die selektierten Objekte in der Liste in mehreren Zeilen
	 * angezeigt werden sollen (<b><code>false</code></b>) oder ob sie
	 * in einer Zeile angezeigt werden sollen (<b><code>true</code></b>
	 * <p>
	 * Defaultwert ist <b><code>false</code></b>.
	 */
	private boolean singleLinedMode = false;
	
	public List<E> getAusgewaehlteObjekte() {
		return ausgewaehlteObjekte;
	}
	
	/**
	 * Holds the given list itself; the reaction replaces it with the dialog result.
	 */
	public void setAusgewaehlteObjekte(final List<E>  ausgewaehlteObjekte) {
		this.ausgewaehlteObjekte = ausgewaehlteObjekte;
	}

	public List<E> getVerfuegbareObjekte() {
		return verfuegbareObjekte;
	}

	public void setVerfuegbareObjekte(final List<E> verfuegbareObjekte) {
		this.verfuegbareObjekte = verfuegbareObjekte;
	}

	/**
	 * Set per edit by the cell editor; the reaction uses it to address the dirty cell.
	 */
	public int getEditingRow() {
		return editingRow;
	}

	public void setEditingRow(final int editingRow) {
		this.editingRow = editingRow;
	}

	public int getEditingColumn() {
		return editingColumn;
	}

	public void setEditingColumn(final int editingColumn) {
		this.editingColumn = editingColumn;
	}

	private Object2StringFormatter formatter;

	private List<E> verfuegbareObjekte;

	private List<E> ausgewaehlteObjekte;

	private PfTextComponent liste;

	private PfButton button;

	private int editingRow;

	private int editingColumn;
	
	private final PfEditableTable table;
}
