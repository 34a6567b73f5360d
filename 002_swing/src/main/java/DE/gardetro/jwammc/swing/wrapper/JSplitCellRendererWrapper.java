package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwam.gui.interaction.HasStyledTableCells;
import DE.gardetro.jwam.gui.interaction.StyleInfo;
import DE.gardetro.jwam.gui.swingpf.TableSorter;
import DE.gardetro.jwammc.core.interfaces.IConverter;
import DE.gardetro.jwammc.core.interfaces.ISplitCellRenderer;
import DE.gardetro.jwammc.swing.ext.DegJTable;
import DE.gardetro.jwammc.swing.ext.JListTable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Wrapper um einen JSplitCellRenderer-aehnlichen TableCellRenderer.
 * 
 * @version $Revision: 424544 $
 */
public class JSplitCellRendererWrapper extends JTableCellRendererWrapper implements ISplitCellRenderer,
		TableCellRenderer {

	/**
	 * RCS Revision.
	 */
	public static final String RCS_REVISION = "$Revision: 424544 $";

	/** Hintergrundfarbe fuer alle deaktivierten JTextFields */
	private static Color disabledColor = new Color(244, 244, 244);

	/** Textfelder */
	private List<JTextField> textfelder = new ArrayList<JTextField>();
	/** Trennzeichen zwischen Werten */
	private String trenner;
	/** Panel */
	private JPanel panel;
	/** Rahmen fuer Zellen ohne Fokus. */
	private static final EmptyBorder NO_FOCUS_BORDER = new EmptyBorder(1, 1, 1, 1);

	/**
	 * Konstruktor.
	 * 
	 * @param converter
	 *            Konverter fuer Darstellungs- und Modellwert
	 * @param spalten
	 *            Breiten der Spalten in jeder "Zelle"
	 * @param trennzeichen
	 *            Trennzeichen, dargestellt durch einen String
	 */
	public JSplitCellRendererWrapper(IConverter converter, int[] spalten, String trennzeichen) {
		// Used as a regular expression in String.split, so characters such as "." or "|" must be
		// escaped.
		this.trenner = trennzeichen;
		// Builds the panel and text fields once; every cell rendered reuses them.
		initComponents(spalten);
	}

	/**
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object,
	 *      boolean, boolean, int, int)
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {

		// Cell styles are looked up in the model, so view indexes must be turned into model
		// indexes.
		TableModel tableModel = table.getModel();
		int modelRow = row;
		int modelCol = column;

		// Only an exact TableSorter is unwrapped. For any other model, row and column are used
		// unchanged as model indexes.
		if (tableModel.getClass() == TableSorter.class) {
			TableSorter tableSorter = (TableSorter) tableModel;
			tableModel = tableSorter.getTableModel();

			modelRow = tableSorter.modelIndex(row);
			modelCol = table.convertColumnIndexToModel(column);
		}

		StyleInfo cellStyle = null;

		if (HasStyledTableCells.class.isAssignableFrom(tableModel.getClass())) {
			cellStyle = ((HasStyledTableCells) tableModel).getCellStyle(modelRow, modelCol);
		}

		// A style colour takes precedence; otherwise the usual selection or table colour is used.
		if (cellStyle != null && cellStyle.getForeground() != null) {
			this.setForeground(cellStyle.getForeground());
		} else {
			this.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
		}

		if (cellStyle != null && cellStyle.getBackground() != null) {
			this.setBackground(cellStyle.getBackground());
		} else {
			this.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		}

		// The border is set on every call because the same panel serves all cells.
		if (hasFocus) {
			panel.setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
		} else {
			panel.setBorder(NO_FOCUS_BORDER);
		}

		// Tables other than DegJTable and JListTable count as editable.
		boolean editable = true;

		if (table instanceof DegJTable) {
			editable = ((DegJTable) table).isEditable();
		}

		// If a table matches both checks, this later one decides.
		if (table instanceof JListTable) {
			editable = ((JListTable) table).isEditable();
		}

		// Nicht editierbare Zellen einer editierbaren Tabelle grau hinterlegen
		if (!isSelected && table.isEnabled() && editable && !table.isCellEditable(row, column)) {
			// Runs after the style colours, so it overrides a styled background.
			setBackground(JSplitCellRendererWrapper.disabledColor);
		}

		// Text is set last, after all colours.
		setText(value);

		return panel;
	}

	/**
	 * Returns <code>true</code> to indicate that the editing cell may be selected.
	 *
	 * @param anEvent
	 *            the event
	 * @return true
	 * @see EventObject
	 */
	public boolean shouldSelectCell(EventObject anEvent) {
		// Always true, whatever the event.
		return true;
	}

	/**
	 * Initialisiert das Panel und die Textfelder.
	 * 
	 * @param spalten
	 *            Breiten der Spalten in jeder "Zelle"
	 */
	private void initComponents(int[] spalten) {

		// The outer panel holds the focus border; the inner panel holds the fields.
		panel = new JPanel(new BorderLayout());
		panel.setBackground(Color.WHITE);
		JPanel textfeldPanel = new JPanel(new GridBagLayout());
		// Dark grey shows through the 1-pixel gaps between fields as separator lines.
		textfeldPanel.setBackground(Color.DARK_GRAY);
		panel.add(textfeldPanel, BorderLayout.CENTER);

		int i = 0;

		int gesamtbreite = 0;

		for (int spalte : spalten) {
			gesamtbreite += spalte;
		}

		for (int spalte : spalten) {
			// Each field's horizontal weight is its share of the total width: widths {2, 3} give
			// 0.4 and 0.6. i++ runs before the inset test, so the test sees index + 1 and only the
			// last field gets right inset 0.
			JTextField textField = new JTextField(spalte);
			textField.setBorder(new LineBorder(Color.BLACK, 0));
			textField.setColumns(spalte);
			// rechts 1 Pixel Abstand ausser nach dem letzten Feld
			textfeldPanel.add(textField, new GridBagConstraints(i++, 0, 1, 1, (((double) spalte) / gesamtbreite), 1.0d,
					GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0,
																																(i < spalten.length) ? 1 : 0), 0,
					0));
			// Field order matches the order of the split parts in setText.
			textfelder.add(textField);
		}

		// This wrapper is itself the TableCellRenderer, so it is its own delegate.
		setDelegationObject(this);
	}

	/**
	 * Setzt die jeweiligen Werte in die Textfelder.
	 * 
	 * @param element
	 *            Das Element, welches in die Textfelder geschrieben wird
	 */
	private void setText(Object element) {

		// null clears every field.
		if (element == null) {
			for (Component tf : getComponents()) {
				((JTextField) tf).setText("");
			}
		} else {
			// split drops trailing empty parts. Fields beyond the parts are cleared, and parts
			// beyond the fields are ignored. "a;b" with separator ";" and three fields gives "a",
			// "b", "".
			String werte[] = element.toString().split(trenner);

			for (int i = 0; i < getComponents().size(); i++) {
				getComponents().get(i).setText(i < werte.length ? werte[i] : "");
			}
		}
	}

	/**
	 * Setzt die Vordergrundfarbe aller Textfelder.
	 * 
	 * @param color
	 *            Farbe
	 */
	private void setForeground(Color color) {
		// Only the fields get the colour; the panel has no text.
		for (JTextField tf : getComponents()) {
			tf.setForeground(color);
		}
	}

	/**
	 * Setzt Hintergrundfarbe des Panels und aller Textfelder.
	 * 
	 * @param color
	 *            Farbe
	 */
	private void setBackground(Color color) {
		// The panel gets the colour too, so the border area matches the fields.
		panel.setBackground(color);

		for (JTextField tf : getComponents()) {
			tf.setBackground(color);
		}
	}

	/**
	 * Liste aller Textfelder.
	 * 
	 * @return Textfelder
	 */
	private List<JTextField> getComponents() {
		// The live list, not a copy.
		return textfelder;
	}
}
