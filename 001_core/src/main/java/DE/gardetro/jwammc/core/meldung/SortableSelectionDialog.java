package DE.gardetro.jwammc.core.meldung;

import DE.gardetro.jwam.gui.interfaces.HatPosition;
import DE.gardetro.jwammc.core.pf.PfPanel;
import DE.gardetro.jwammc.core.pf.PfSortableSelectionPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.List;

/**
 * Erzeugt einen modalen Dialog zur Auswahl und zum Sortieren von Objekten. Die
 * ausgewählten HatPositionen werden an das Parent zurückgegeben.
 */
public class SortableSelectionDialog extends MeldungDialog
{

	PfPanel											contentPane ;

	/** Das Panel */
	PfSortableSelectionPanel		sortableSelectionPanel ;

	/**
	 * Die innere Klasse/Interface-Revision.
	 */
	public static final String RCS_REVISION = "$Revision: 331304 $" ;

	/**
	 * Erzeugt einen modalen Dialog zur Auswahl und zum Sortieren von Objekten.
	 * 
	 * @param prozessor der Steuerprozessor des Dialoges
	 */
	public SortableSelectionDialog(SortableSelectionProzessor prozessor, Object parentComponent)
	{
		super(prozessor, parentComponent) ;
	}

	@Override
	protected PfPanel createZusatzPanel()
	{
		// The formatter may be null when the Prozessor was built without one.
		sortableSelectionPanel = new PfSortableSelectionPanel(getProzessor().getFormatter()) ;
		sortableSelectionPanel.setPreferredScrollpaneSize(new Dimension(350,350)) ;
		
		contentPane = new PfPanel(new BorderLayout()) ;
		sortableSelectionPanel.setIfName("sortableSelectionPanel") ;
		// The available objects are set before the preselected ones are applied to the panel.
		sortableSelectionPanel.set(getProzessor().getVerfuegbareObjekte()) ;
		sortableSelectionPanel.setAusgewaehlteObjekte(getProzessor().getAusgewaehlteObjekte()) ;
		contentPane.add(sortableSelectionPanel, BorderLayout.CENTER) ;

		return contentPane ;
	}

	@Override
	public SortableSelectionProzessor getProzessor()
	{
		// The cast holds because the constructor accepts only a SortableSelectionProzessor.
		return(SortableSelectionProzessor)super.getProzessor() ;
	}

	/**
	 * Liefert die Liste der ausgewählten Objekte.
	 * 
	 * @return Liste der ausgewählten Objekte.
	 */
	public List<HatPosition> getAusgewaehlteObjekte()
	{
		// Comes straight from the panel; null-field access throws if createZusatzPanel has not run
		// yet.
		return sortableSelectionPanel.getAusgewaehlteObjekte() ;
	}
}
