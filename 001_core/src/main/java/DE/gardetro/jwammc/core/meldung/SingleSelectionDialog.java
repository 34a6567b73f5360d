package DE.gardetro.jwammc.core.meldung;

import DE.gardetro.jwammc.core.pf.PfComboBox;
import DE.gardetro.jwammc.core.pf.PfPanel;

import java.util.List;

/**
 * Erzeugt einen modalen Dialog zum sichtbaren Einfügen von Objekten in eine
 * Liste. Im Dialog befindet sich eine Auswahlbox mit den auswählbaren Objekten
 * und dem "OK"-Button.
 */
public class SingleSelectionDialog extends EingabeDialog
{

	/** Die Auswahlbox */
	private PfComboBox						comboBox ;

	/**
	 * Die innere Klasse/Interface-Revision.
	 */
	public static final String RCS_REVISION = "$Revision: 288658 $" ;

	/**
	 * Erzeugt mit einer Liste von auswählbaren Objekten einen modalen Dialog.
	 * Im Dialog befindet sich eine Auswahlbox mit den auswählbaren Objekten
	 * und dem "OK"-Button.
	 * 
	 * @param prozessor Der Prozessor, welchem der Dialog zugeordnet ist
	 */
	public SingleSelectionDialog(SingleSelectionProzessor prozessor, Object parentComponent)
	{
		super(prozessor, parentComponent) ;
	}

	/**
	 * Liefert das ausgewählte Objekt
	 * @return ausgewähltes Objekt
	 */
	public Object getAusgewaehltesObjekt()
	{
		// Null until createZusatzPanel has created the combo box; calling earlier throws a
		// NullPointerException.
		return comboBox.getSelectedObject() ;
	}

	@Override
	protected PfPanel createZusatzPanel()
	{
		PfPanel panel = new PfPanel() ;
		comboBox = new PfComboBox() ;
		comboBox.setIfName("singleSelectionDialogComboBox") ;
		// The Meldung's list is handed to the combo box as is; it is not copied here.
		List<Object> auswahl = getProzessor().getVerfuegbareObjekte() ;
		comboBox.set(auswahl) ;
		panel.add(comboBox) ;

		return panel ;
	}

	@Override
	public SingleSelectionProzessor getProzessor()
	{
		// The cast holds because the constructor accepts only a SingleSelectionProzessor.
		return(SingleSelectionProzessor)super.getProzessor() ;
	}

}
