package DE.gardetro.jwammc.core.meldung;

import DE.gardetro.jwammc.core.pf.PfMultiSelectionPanel;
import DE.gardetro.jwammc.core.pf.PfPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.List;

/**
 * Erzeugt einen modalen Dialog zur Mehrfachselektion von Objekten. Der
 * Mehrfachselektionsdialog wird aufgebaut aus zwei PfListen und den
 * entsprechenden Bedientasten. Alle gewünschten Objekte, die in der rechten
 * Liste sich befinden, werden an das Parent zurückgegeben.
 */
public class MultiSelectionDialog extends MeldungDialog
{

	PfPanel								contentPane;

	/** Das Panel mit der Mehrfachauswahl */
	PfMultiSelectionPanel	multiSelectionPanel;

	/**
	 * Die innere Klasse/Interface-Revision.
	 */
	public static final String RCS_REVISION = "$Revision: 447190 $" ;

	/**
	 * Erzeugt einen modalen Dialog zur Mehrfachselektion von Objekten. Der
	 * Mehrfachselektionsdialog wird aufgebaut aus zwei PfListen und den
	 * entsprechenden Bedientasten.
	 * 
	 * @param prozessor der Steuerprozessor des Dialoges
	 */
	public MultiSelectionDialog(MultiSelectionProzessor prozessor, Object parentComponent)
	{
		super(prozessor, parentComponent) ;
	}

	/**
	 * Liefert die Liste der ausgewählten Objekte. Alle gewünschten Objekte, die
	 * in der rechten Liste sich befinden, werden zurückgegeben.
	 * 
	 * @return Liste der ausgewählten Objekte.
	 */
	public List getAusgewaehlteObjekte()
	{
		// Only valid after createZusatzPanel has run; before that the panel field is null and this
		// call throws a NullPointerException.
		return multiSelectionPanel.getSelectedObjects() ;
	}

	@Override
	protected PfPanel createZusatzPanel()
	{
		// The formatter may be null when the Prozessor was built without one. It is passed on
		// unchanged.
		multiSelectionPanel = new PfMultiSelectionPanel(getProzessor().getFormatter()) ;
		multiSelectionPanel.setPreferredScrollpaneSize(new Dimension(350,350)) ;
		// With selection disabled, the Meldung offers only the ABBRECHEN options, so the panel
		// just displays the lists.
		multiSelectionPanel.setEnabled(getProzessor().getMeldung().isSelektionEnabled()) ;
		contentPane = new PfPanel(new BorderLayout()) ;
		multiSelectionPanel.setIfName("multiSelectionPanel") ;
		// Labels and tooltips are looked up in the dialog configuration by these keys. Renaming a
		// key here means renaming it in the configuration as well.
		multiSelectionPanel.setVerfuegbareLabel(getKonfig().getParam("Label.Verfuegbare")) ;
		multiSelectionPanel.setAusgewaehlteLabel(getKonfig().getParam("Label.Ausgewaehlte")) ;
		multiSelectionPanel.setEinfuegenTooltip(getKonfig().getParam("EinfuegenButton.ToolTip")) ;
		multiSelectionPanel.setEntfernenTooltip(getKonfig().getParam("EntfernenButton.ToolTip")) ;
		multiSelectionPanel.setAlleeinfuegenTooltip(getKonfig().getParam("AlleEinfuegenButton.ToolTip")) ;
		multiSelectionPanel.setAlleentfernenTooltip(getKonfig().getParam("AlleEntfernenButton.ToolTip")) ;
		// The available objects are set first, then the preselection from the Meldung is applied
		// to them.
		multiSelectionPanel.set(getProzessor().getVerfuegbareObjekte()) ;
		multiSelectionPanel.setSelectedObjects(getProzessor().getAusgewaehlteObjekte()) ;
		contentPane.add(multiSelectionPanel, BorderLayout.CENTER) ;

		return contentPane ;
	}

	@Override
	public MultiSelectionProzessor getProzessor()
	{
		// The cast holds because the constructor accepts only a MultiSelectionProzessor.
		return(MultiSelectionProzessor)super.getProzessor() ;
	}

}
