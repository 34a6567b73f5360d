package DE.gardetro.jwammc.swing.ext;

import DE.gardetro.jwam.gui.interaction.HasRowLabel;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * Renderer class for the header component.
 */
public class RowHeaderRenderer implements TableCellRenderer
{

	/**
	 * The wrapped renderer.
	 */
	private final TableCellRenderer wrappedRenderer;

	/**
	 * The table observed by the header.
	 */
	private final JTable observedTable;

	/**
	 * Create a new header renderer.
	 *
	 * @param wrappedRenderer The renderer to wrap.
	 * @param observedTable The table observed by the header.
	 */
	public RowHeaderRenderer(TableCellRenderer wrappedRenderer, JTable observedTable)
	{
		this.wrappedRenderer = wrappedRenderer;
		this.observedTable = observedTable;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
		boolean hasFocus, int row, int column)
	{
		// The cell value is ignored; the label is fetched again from the observed table's model by
		// row index, so header row i must correspond to model row i.
		if (!(observedTable.getModel() instanceof HasRowLabel))
		{
			// Models without row labels render as a blank label.
			return new JLabel("");
		}
		Object renderValue = ((HasRowLabel) observedTable.getModel()).getTableRowLabel(row);

		Component givenComp = wrappedRenderer.getTableCellRendererComponent(table, renderValue, isSelected,
			hasFocus, row, column);

		// Ausrichtung und Aussehen an den Tabellenkopf anpassen
		if (givenComp instanceof JLabel)
		{
			JLabel jLabel = (JLabel) givenComp;

			// Icon-only labels are centered; when text is present, the text sits to the right of
			// the icon.
			if (jLabel.getIcon() != null)
			{
				if (jLabel.getText() == null || jLabel.getText().isEmpty() )
				{
					jLabel.setHorizontalAlignment(SwingConstants.CENTER);
				}
				else
				{
					jLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
				}
			}
		}
		else if (givenComp instanceof AbstractButton)
		{
			((AbstractButton)givenComp).setHorizontalAlignment(SwingConstants.CENTER);
		}
		// Header colours, font and enabled state are applied after the wrapped renderer ran,
		// overriding whatever it set on the component.
		givenComp.setBackground(UIManager.getColor("TableHeader.background"));
		givenComp.setForeground(UIManager.getColor("TableHeader.foreground"));
		givenComp.setFont(UIManager.getFont("TableHeader.font"));
		givenComp.setEnabled(true);

		return givenComp;
	}

	/**
	 * Revisionsnummer.
	 */
	public static final String RCS_REVISION = "$Revision: 333224 $";

}
