package DE.gardetro.jwammc.swing.ext;

import DE.gardetro.jwam.gui.interaction.HasRowLabel;
import DE.gardetro.jwam.gui.swingpf.JTableData;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Header component, shows the row labels of a table.
 */
public class RowHeader implements PropertyChangeListener, TableModelListener
{
	/**
	 * The table containing the rows.
	 */
	private final JListTable observedTable;

	/**
	 * The table showing the row labels.
	 */
	private final JTable rowHeaderTable;

	/**
	 * Create a new row header.
	 * @param table	The table to show the row labels for.
	 */
	public RowHeader(JListTable table)
	{
		// observedTable must be assigned before initRowHeaderTable runs, because that method reads
		// its model, renderer, row height and row header width.
		observedTable = table;
		rowHeaderTable = new JTable();

		initRowHeaderTable();

		// Listeners are registered only after the header table is fully built, so no event reaches
		// a half-initialised header.
		observedTable.getModel().addTableModelListener(this);
		observedTable.addPropertyChangeListener(this);
	}

	/**
	 * {@inheritDoc}
	 * @throws NumberFormatException
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
		// A null property name means several properties may have changed at once; it is ignored
		// here.
		if (evt.getPropertyName() == null)
		{
			return;
		}
		if ("rowHeight".equals(evt.getPropertyName()))
		{
			rowHeaderTable.setRowHeight(((Integer) evt.getNewValue()).intValue());
		}
		else if (evt.getPropertyName().startsWith("rowHeight-"))
		{
			// Per-row height events carry the row in the name, e.g. "rowHeight-3" sets row 3; a
			// non-numeric suffix throws NumberFormatException.
			int rowNumber = Integer.valueOf(evt.getPropertyName().substring("rowHeight-".length())).intValue();
			rowHeaderTable.setRowHeight(rowNumber, ((Integer) evt.getNewValue()).intValue());
		}
		else if (evt.getPropertyName().equals("model"))
		{
			((TableModel) evt.getOldValue()).removeTableModelListener(this);
			((TableModel) evt.getNewValue()).addTableModelListener(this);
			// The listener moves from the old model to the new one before the header model is
			// rebuilt, so later edits of the new model keep the labels current.
			rowHeaderTable.setModel(createRowHeaderModel(((TableModel) evt.getNewValue())));
			// Replacing a JTable model discards its per-row heights, so they are copied again from
			// the observed table.
			adjustRowHeights();
		}
		else if (evt.getPropertyName().equals(JListTable.PROPERTY_ROW_HEADER_WIDTH))
		{
			adjustHeaderViewportSize();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void tableChanged(TableModelEvent evt)
	{
		// Labels are copied into an independent model, so every kind of change rebuilds the whole
		// header model.
		rowHeaderTable.setModel(createRowHeaderModel((TableModel) evt.getSource()));
		adjustRowHeights();
	}

	/**
	 * Setzt darstellungstechnische Eigenschaften der Headertabelle
	 */
	private void initRowHeaderTable()
	{
		rowHeaderTable.setBackground(UIManager.getColor("TableHeader.background"));
		rowHeaderTable.setIntercellSpacing(new Dimension(0, 0));

		rowHeaderTable.setDefaultRenderer(Object.class, new RowHeaderRenderer(observedTable.getRowHeaderRenderer(), observedTable));

		rowHeaderTable.setModel(createRowHeaderModel(observedTable.getModel()));
		// The uniform row height is copied once here; later changes arrive through the "rowHeight"
		// property event.
		rowHeaderTable.setRowHeight(observedTable.getRowHeight());

		adjustHeaderViewportSize();
	}

	/**
	 * Setzt die Breite des HeaderViewports auf den Wert, den die observierte Tabelle
	 * hält.
	 */
	private void adjustHeaderViewportSize()
	{
		// Only the width follows the observed table; the preferred height is kept.
		Dimension d = rowHeaderTable.getPreferredScrollableViewportSize();
		d.width = observedTable.getRowHeaderWidth();
		rowHeaderTable.setPreferredScrollableViewportSize(d);
	}

	/**
	 * Erzeugt anhand des Models der observierten Tabelle ein Model mit einer Spalte,
	 * in der die Labels der Reihen sitzen.
	 *
	 * @param model
	 *            Das Model der observierten Tabelle
	 * @return Ein von der observierten Tabelle unabhängiges Model.
	 */
	private JTableData<Object> createRowHeaderModel(TableModel model)
	{
		// Models without row labels yield an empty header model with no rows.
		if (!(model instanceof HasRowLabel))
		{
			return new RowHeaderModel();
		}

		// Labels are read once per row at this moment; the result does not follow later model
		// changes until rebuilt.
		List<Object> headers = new ArrayList<Object>();
		for (int i = 0; i < model.getRowCount(); i++)
		{
			headers.add(((HasRowLabel) model).getTableRowLabel(i));
		}

		RowHeaderModel headerModel = new RowHeaderModel();
		headerModel.setListe(headers);

		return headerModel;
	}

	/**
	 * Passt die Reihenhöhen an.
	 */
	private void adjustRowHeights()
	{
		// Iterates over the observed model's row count, so header row i gets the height of
		// observed row i.
		for (int i = 0; i < observedTable.getModel().getRowCount(); i++)
		{
			rowHeaderTable.setRowHeight(i, observedTable.getRowHeight(i));
		}
	}

	/**
	 * Gibt die Header-Tabelle zurück.
	 *
	 * @return HeaderTable
	 */
	public JTable getRowHeaderTable()
	{
		return rowHeaderTable;
	}

	/**
	 * Modelklasse für das HeaderTable. Es handelt sich um ein Model, welches
	 * die übergebenen Objekte in einer Spalte darstellt.
	 */
	private class RowHeaderModel extends JTableData<Object>
	{
		private static final long serialVersionUID = 1L;

		/**
		 * {@inheritDoc}
		 */
		protected String[] getSpaltenLabel()
		{
			// A single column whose header title is empty.
			return new String[]
			{
				""
			};
		}

		/**
		 * {@inheritDoc}
		 */
		public Object getValueAt(Object object, int column)
		{
			// Each row object is itself the value of the single cell.
			return object;
		}
	}

	/**
	 * Revisionsnummer.
	 */
	public static final String RCS_REVISION = "$Revision: 333224 $";

}
