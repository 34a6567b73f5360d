/*
 * Puts a given component into a JScrollPane and exposes scroll bar settings through IScrollPane.
 * If the view is a JListTableWrapper whose table has a row header renderer, the constructor also
 * installs a row header view. It also places a bordered empty label in the upper left corner. Each
 * setter forwards to the horizontal or vertical scroll bar of the pane.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.IComponent;
import DE.gardetro.jwammc.core.interfaces.IScrollPane;
import DE.gardetro.jwammc.swing.ext.JListTable;
import DE.gardetro.jwammc.swing.ext.RowHeader;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

/**
 * Wrapper um ein JScrollPane.
 * 
 * @version $Revision: 333224 $
 */
public class JScrollPaneWrapper extends JComponentWrapper implements IScrollPane {

	/**
	 * RCS Revision.
	 */
	public static final String RCS_REVISION = "$Revision: 333224 $";

	/**
	 * Standard-Konstruktor.
	 * 
	 * @param view
	 *            anzuzeigende Komponente
	 */
	public JScrollPaneWrapper(IComponent view) {
		// The view must be a ComponentWrapper. It is unwrapped to its Swing component before the
		// pane is created around it.
		setDelegationObject(new JScrollPane(((ComponentWrapper) view).getDelegationObject()));

		// Row labels are considered only for JListTableWrapper views; every other view gets a
		// plain scroll pane.
		if (view instanceof JListTableWrapper) {
			createRowLabelView(((JListTableWrapper) view).getDelegationObject());
		}
	}

	/**
	 * @see DE.gardetro.jwammc.core.interfaces.IScrollPane#setHorizontalVisibleAmount(int)
	 */
	public void setHorizontalVisibleAmount(int actVisibleAmount) {
		getDelegationObject().getHorizontalScrollBar().setVisibleAmount(actVisibleAmount);
	}

	/**
	 * @see DE.gardetro.jwammc.core.interfaces.IScrollPane#setVerticalVisibleAmount(int)
	 */
	public void setVerticalVisibleAmount(int actVisibleAmount) {
		getDelegationObject().getVerticalScrollBar().setVisibleAmount(actVisibleAmount);
	}

	/**
	 * @see DE.gardetro.jwammc.core.interfaces.IScrollPane#setHorizontalSrcrollbarFocusable(boolean)
	 */
	public void setHorizontalSrcrollbarFocusable(boolean actIsFocusable) {
		getDelegationObject().getHorizontalScrollBar().setFocusable(actIsFocusable);
	}

	/**
	 * @see DE.gardetro.jwammc.core.interfaces.IScrollPane#setVerticalSrcrollbarFocusable(boolean)
	 */
	public void setVerticalSrcrollbarFocusable(boolean actIsFocusable) {
		getDelegationObject().getVerticalScrollBar().setFocusable(actIsFocusable);
	}

	/**
	 * Ohne Wirkung in Swing.
	 * 
	 * @see DE.gardetro.jwammc.core.interfaces.IScrollPane#setWebScrollMode(int)
	 */
	public void setWebScrollMode(int act) {
	}

	/**
	 * Erzeugt eine Zeilenzaehler-Spalte fuer eine Tabelle.
	 * 
	 * @param table
	 *            Eine RowHeaderTable mit Renderer
	 */
	private void createRowLabelView(JListTable table) {

		// Without a row header renderer the pane stays unchanged: it gets no row header view and
		// no corner label.
		if (table.getRowHeaderRenderer() == null) {
			return;
		}

		// The table obtained from RowHeader for the given table becomes the pane's row header
		// view.
		RowHeader actRowLabel = new RowHeader(table);
		getDelegationObject().setRowHeaderView(actRowLabel.getRowHeaderTable());

		// An empty label fills the corner above the row header. It takes the look and feel's table
		// header cell border, so the corner matches the column header cells.
		final JLabel topLeftLabel = new JLabel();
		topLeftLabel.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		getDelegationObject().setCorner(JScrollPane.UPPER_LEFT_CORNER, topLeftLabel);
	}

	/**
	 * Liefert das gewrappte Objekt.
	 * 
	 * @return gewrapptes Objekt
	 */
	@Override
	protected JScrollPane getDelegationObject() {
		return (JScrollPane) super.getDelegationObject();
	}
}
