/*
 * Multi-selection editor panel for HatPosition items whose processing uses the sortable selection
 * classes.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.gui.interfaces.HatPosition;
import DE.gardetro.jwammc.core.meldung.SortableSelectionMeldung;
import DE.gardetro.jwammc.core.meldung.SortableSelectionProzessor;
import DE.gardetro.util.meldung.IMeldungProzessor;

public class SortableMultiSelectionEditorPanel extends PfMultiSelectionEditorPanel<HatPosition> {

	public SortableMultiSelectionEditorPanel(PfEditableTable table) {
		super(table);
	}
	
	/**
	 * Builds a new message from the current available and selected objects on each call, so the
	 * processor works on the state at call time.
	 */
	@Override
	protected IMeldungProzessor getProzessor() {
		SortableSelectionMeldung m = new SortableSelectionMeldung(
										getVerfuegbareObjekte(),
										getAusgewaehlteObjekte());
			return new SortableSelectionProzessor (m);
	}
	
	public static final String RCS_REVISION = "$Revision: 494713 $";
}
