package DE.gardetro.jwammc.core.pf;

import DE.gardetro.allg.Konfig;
import DE.gardetro.allg.KonfigFactory;
import DE.gardetro.jwam.gui.interfaces.FilterComponent;
import DE.gardetro.jwam.gui.interfaces.Filterable;
import DE.gardetro.jwam.gui.swingpf.ListTableModel;
import DE.gardetro.jwammc.core.interfaces.ResizeCellEvent;
import DE.gardetro.jwammc.core.interfaces.ResizeCellListener;

import de.jwam.lang.contract.Contract;
import de.jwamx.technology.iafpf.command.cmdActivate;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Filter bar for a PfTable with one filter field per column, laid out in a single grid row in
 * column order. It mirrors row inserts and deletes of the table model into the filtered list and
 * follows column resizes.
 */
public class PfTableFilterComponent<E> extends PfPanel implements TableModelListener, ResizeCellListener{
    private FilterComponent[] filterComponents;

	/**
	 * Konstruktor setzt das Layout und die Filterfelder abhaengig von der
	 * uebergebenen Tabelle/Liste
	 * 
	 * @param editors
	 *            Editoren der Spalten, aus denen die Filterfelder erzeugt werden.
	 * @param table
	 *            PfTable Tabelle fuer die Filter Editoren erzeugt werden sollen.
	 * @param tableModel
	 *            Das filterbare Modell der Tabelle. Die Filter setzen sich um,
	 *            indem sie die gefilterte Liste dieses Modells aktualisieren.
	 */ 
	public PfTableFilterComponent(Filterable[] editors, PfTable table,
			FilterableTableModel<E> tableModel) {
		// init must run before initFields, which reads filterComponents. initButtons must run
		// before setComponentVisibility, which uses the buttons. tableModel must be set before
		// init, which takes the column count from it.
		super(new GridBagLayout());

		Contract.requireNotNull(editors, "editors");
		Contract.requireNotNull(table, "table");
		Contract.requireNotNull(tableModel, "tableModel");

		this.table = table;
		table.getModel().addTableModelListener(this);
		this.tableModel = tableModel;

		init(editors);

		initFields();

		initButtons();
		// The component starts hidden. No filter is active yet, so nothing is reset here.
		setComponentVisibility(false);
	}

	/**
	 * isFilterAction is true while applyFilter or removeFilter swap the filtered list, so changes
	 * made there are not mirrored a second time.
	 */
	@Override
	public void tableChanged(TableModelEvent e) {
        // If we get a TableModelEvent from the outer table
        // model - a new row was added or removed -
        // we set this change to our filtered liste.
        if (!isFilterAction) {
            // Only the first row of the event range is appended, and it is appended without
            // checking it against the filters.
            if (e.getType() == TableModelEvent.INSERT) {
                tableModel.getFilteredListe().add(
                        tableModel.getInnerTableModel().getObject(e.getFirstRow()));
            }
            else if (e.getType() == TableModelEvent.DELETE) {
                // Drops every filtered object that is no longer in the inner list.
                tableModel.getFilteredListe().retainAll(
                        tableModel.getInnerTableModel().getListe());
            }
        }
        buttonpanel.validate(); // If table content changed we need to revalidate buttonpanel
		
	}
	
	@Override
	public void cellResized(ResizeCellEvent event) {
		int columnNumber = event.getColumn();
		// Events for columns outside the filter array, including negative indices, are ignored.
		if(columnNumber < filterComponents.length && columnNumber >= 0) {
			// Do nothing, if no filter component is defined
			if (filterComponents[columnNumber] != null) {
				// Read the old width before setSize overwrites it.
				int actualWidth = filterComponents[columnNumber].getSize().width;                    
				filterComponents[columnNumber].setSize(new Dimension(event.getNewColumnWidth(), CELL_HEIGHT));
				
				// The panel grows or shrinks by the column's change. For example, a panel 300 wide
				// whose column goes from 80 to 120 becomes 300 + 120 - 80 = 340.
				int newWidth = (int) getSize().getWidth() + event.getNewColumnWidth() - actualWidth;
				setNewSize(newWidth, (int) getSize().getHeight());
				
			}
		}
	}

	/**
	 * @param orientation
	 *            VERTICAL_ORIENTATION = 1, HORIZONTAL_ORIENTATION = 2 Gibt ein
	 *            Buttonpanel zurueck, dass die Buttons "Anwenden, Zuruecksetzen,
	 *            Show" enthaelt. Parameter orientation bestimmt dabei die
	 *            Positionen in denen die Buttons im Panel auftauchen
	 *            (horizontal= in 1 Zeile; bzw. vertical= in einer Spalte).
	 */
	public PfPanel getButtonPanel(int orientation) {

		// Each call replaces the buttonpanel field, so tableChanged and setComponentVisibility
		// revalidate the panel built most recently.
		buttonpanel = new PfPanel(new GridBagLayout());
		Insets insets = new Insets(0, 0, 0, 0);
		buttonpanel.add(anwendenButton, new GridBagConstraints(0, 0, 1, 1, 0.0,
				0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				insets, 0, 0));
		// Any value other than HORIZONTAL_ORIENTATION gives the vertical layout.
		if (orientation == HORIZONTAL_ORIENTATION) {
			buttonpanel.add(zuruecksetzenButton, new GridBagConstraints(1, 0, 1,
					1, 0.0, 0.0, GridBagConstraints.CENTER,
					GridBagConstraints.NONE, insets, 0, 0));
			buttonpanel.add(showButton, new GridBagConstraints(2, 0, 1, 1, 0.0,
					0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
					insets, 0, 0));
		} else {
			buttonpanel.add(zuruecksetzenButton, new GridBagConstraints(0, 1, 1,
					1, 0.0, 0.0, GridBagConstraints.CENTER,
					GridBagConstraints.NONE, insets, 0, 0));
			buttonpanel.add(showButton, new GridBagConstraints(0, 2, 1, 1, 0.0,
					0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
					insets, 0, 0));
		}
		return buttonpanel;
	}

	/**
	 * Gibt den Anwenden-Button zurueck.
	 */
	public PfButton getAnwendenButton() {
		return anwendenButton;
	}

	/**
	 * Gibt den Zuruecksetzen-Button zurueck.
	 */
	public PfButton getZuruecksetzenButton() {
		return zuruecksetzenButton;
	}

	/**
	 * Gibt den Show-Button zurueck.
	 */
	public PfButton getShowButton() {
		return showButton;
	}

	/**
	 * Eine neue Groesse wird dem Table Filter zugewiesen.
	 * @param width Breite des Table Filters
	 * @param height Hoehe des Table Filters
	 */
	public void setNewSize(int width, int height) {
		// Minimum and preferred size are set too, so the layout manager keeps this width instead
		// of recomputing it.
		Dimension newDimension = new Dimension(width, height); 
		setSize(newDimension);
		setMinimumSize(newDimension);
		setPreferredSize(newDimension);
		validate();
	}

	/**
	 * Initialisiere die bei der Filter-Initialisierung benoetigten Buttons.
	 */
	private void initButtons() {
		// Button fuer das Anzeigen der Filter-Componenten
		showButton = new PfButton();
		showButton
				.setText(isVisible() ? getKonfig().getParam(
						"ShowButton.Text.Verbergen") : getKonfig().getParam(
						"ShowButton.Text.Anzeigen"));
		showButton.setToolTipText(getKonfig().getParam("ShowButton.ToolTipText"));
		showButton.setIfName("filterAnzeigen");
		showButton.attachActivateCommand(new cmdActivate() {
			protected void doExecute() {
				setComponentVisibility(!isVisible());
			}
		});

		// Button zum zuruecksetzen des Filters
		zuruecksetzenButton = new PfButton();
		zuruecksetzenButton.setText(getKonfig().getParam(
				"ZuruecksetzenButton.Text"));
		zuruecksetzenButton.setIfName("zuruecksetzenFilter");
		zuruecksetzenButton.setToolTipText(getKonfig().getParam(
				"ZuruecksetzenButton.ToolTipText"));
		// Stays disabled until applyFilter has run.
		zuruecksetzenButton.setEnabled(false);
		zuruecksetzenButton.attachActivateCommand(new cmdActivate() {
			protected void doExecute() {
				removeFilter();

			}
		});

		// Button zum anwenden des Filters
		anwendenButton = new PfButton();
		anwendenButton.setText(getKonfig().getParam("AnwendenButtton.Text"));
		anwendenButton.setIfName("anwendenFilter");
		anwendenButton.setToolTipText(getKonfig().getParam(
				"AnwendenButton.ToolTipText"));
		anwendenButton.attachActivateCommand(new cmdActivate() {
			protected void doExecute() {
				applyFilter();
			}
		});

	}

	/**
	 * Zeigt die Filter-Components samt Anwenden- und Zuruecksetzen-Button an
	 * oder verbirgt sie; ein aktiver Filter wird dabei entfernt.
	 */
	private void setComponentVisibility(boolean visible) {
		// Showing or hiding always drops an active filter and clears the fields, so the table
		// shows the full list again.
		if (filterActive) {
			removeFilter(); // Always remove old filter
		}
		
		this.setVisible(visible);

		anwendenButton.setVisible(visible);
		zuruecksetzenButton.setVisible(visible);

		showButton.setText(visible ? getKonfig().getParam(
				"ShowButton.Text.Verbergen") : getKonfig().getParam(
				"ShowButton.Text.Anzeigen"));
		// Sizing waits until the table has a width. The width is the sum of the column widths plus
		// 20, and the height is 21 + 9 = 30.
		if (table != null && table.getSize().width != 0) {
			setNewSize(getTableSizeFromColumns() + 20,
			           CELL_HEIGHT + 9);
		}

		validate();
		// If getButtonPanel was never called, this is the empty panel created with the field.
		buttonpanel.validate();
	}

	/**
	 * Berechnet die Groesse des FilterTables aus den Spaltenbreiten.
	 * @return Breite des Filtertables
	 */
	private int getTableSizeFromColumns() {
		// Returns 0 when the table has no columns.
		int newWidth = 0;
		for (int i = 0; i < table.getNumColumns(); i++) {
			newWidth += table.getColumnWidth(i);
		}
		return newWidth;
	}

	/**
	 * Filtere die Liste entsprechend den gesetzten FilterParametern.
	 */
	private void applyFilter() {
		// Precondition: the inner model has no more columns than filterComponents, which was sized
		// from tableModel's column count. A row is kept only if every non-null filter accepts its
		// cell. Columns without a filter do not restrict the row.
		isFilterAction = true;
		try {

			// Pending cell input goes into the model before the rows are tested.
			table.commitEdit();

			ListTableModel<E> origTableModel = tableModel.getInnerTableModel();
			ArrayList<E> filteredTableContent = new ArrayList<E>();
			int numRows = origTableModel.getRowCount();
			int numColumns = origTableModel.getColumnCount();
			// prueft fuer jede Zeile ob fuer jede Spalte die Filterbedingung erfuellt ist.
			for (int row = 0; row < numRows; row++) {
				boolean belongsToFilteredData = true;
				for (int col = 0; col < numColumns; col++) {
					if (filterComponents[col] != null) {
						Object value = origTableModel.getValueAt(row, col);
						if (!filterComponents[col].accept(value)) {
							belongsToFilteredData = false;
							break;
						}
					}
				}
				if (belongsToFilteredData) {
					filteredTableContent.add(origTableModel.getObject(row));
				}
			}

			tableModel.setFilteredListe(filteredTableContent);
			tableModel.fireTableDataChanged();

			zuruecksetzenButton.setEnabled(true);
		} finally {
			// Set even when filtering throws, so a later removeFilter still restores the full
			// list.
			filterActive = true;
			isFilterAction = false;
		}
	}

	/**
	 * Versetzt den FilterTable in den urspruenglichen Zustand und leert
	 * alle Filterfelder.
	 */
	private synchronized void removeFilter() {
		// A no-op without an active filter, so toggling visibility never clears text that has been
		// typed but not applied.
		if(!filterActive)
			return;
		isFilterAction = true;
		try {
			// The filtered list becomes a copy of the inner list.
			tableModel.setFilteredListe(new ArrayList<E>(tableModel.getInnerTableModel()
					.getListe()));
			// TextFelder reinitalisieren
			for (int i = 0; i < filterComponents.length; i++) {
				if (filterComponents[i] != null) {
					filterComponents[i].clearText();
				}
			}

			zuruecksetzenButton.setEnabled(false);
		} finally {
			filterActive = false;
			isFilterAction = false;
			// Wir versenden ein Event, da wir für die Tabelle ein DataChanged behandeln müssen, obwohl die Liste immer noch die gleichen Bezüge enthält.
			tableModel.fireTableDataChanged(); // Fire this event in any case
		}
	}

	/**
	 * Initialisierung des FilterTables.
	 */
	private void init(Filterable[] editors) {
		Contract.requireNotNull(editors, "editors");

		// One slot per model column. A slot is null where no editor is given or the editor returns
		// no filter component. Precondition: editors has at least that many entries.
		filterComponents = new FilterComponent[tableModel.getColumnCount()];

		Insets insets = new Insets(0, 0, 0, 0);
		double k = 0.0;
		for (int i = 0; i < tableModel.getColumnCount(); i++) {
			Filterable editor = editors[i];
			filterComponents[i] = editor == null ? null : editor.generateFilterComponent();
			// Once k becomes 1 it stays 1 for every later column, and those columns take up the
			// spare horizontal space.
			if (isLastComponent(i)) {
				k = 1;
			}
			if (filterComponents[i] != null) {
				add((PfComponent) filterComponents[i], new GridBagConstraints(i, 0, 1, 1, k, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
			} else {
				// The empty placeholder keeps grid column i aligned with table column i.
				add(new PfPanel(), new GridBagConstraints(i, 0, 1, 1, k, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
			}
		}
	}

	/**
	 * True when index is the final slot, or when no non-null slot exists from index onward. This
	 * also holds for an index at or past the end.
	 */
	private boolean isLastComponent(int index) {
		if (filterComponents.length - index == 1)
			return true;

		if (filterComponents.length - index > 1) {
			for (int i = index; i < filterComponents.length; i++) {
				if (filterComponents[i] != null) {
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Startinitialisierung der Filter-Componentenbreiten.
	 */
	private void initFields() {
		// Assumes filterComponents has at least as many slots as the table has columns.
		for (int i = 0; i < table.getNumColumns(); i++) {
			if (filterComponents[i] != null) {
				filterComponents[i].setSize(new Dimension(table.getColumnWidth(i), CELL_HEIGHT));
			}
		}
	}

	private Konfig getKonfig() {
		// Loaded on first use and then reused.
		if (konfig == null) {
			konfig = KonfigFactory
					.getKonfig("DE.gardetro.jwam.gui.jclasspf.TableFilterRes");
		}
		return konfig;
	}

	private PfPanel buttonpanel = new PfPanel(new GridBagLayout());
	private PfButton anwendenButton;
	private PfButton zuruecksetzenButton;
	private PfButton showButton;

	private Konfig konfig;

	private boolean filterActive = false;
	private boolean isFilterAction = false;

	private PfTable table; // Tabelle auf die der FilterTable angewendet wird
	private FilterableTableModel<E> tableModel; // Model der Tabelle

	public final static int VERTICAL_ORIENTATION = 1;
	public final static int HORIZONTAL_ORIENTATION = 2;
	/**
	 * Height of every filter field in pixels, also used for the panel height.
	 */
	private final static int CELL_HEIGHT = 21;
	public static final String RCS_REVISION = "$Revision: 279082 $";

}
