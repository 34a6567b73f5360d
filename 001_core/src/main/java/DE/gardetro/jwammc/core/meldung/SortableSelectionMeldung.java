package DE.gardetro.jwammc.core.meldung;

import DE.gardetro.jwam.gui.interfaces.HatPosition;
import DE.gardetro.util.meldung.Meldung;
import DE.gardetro.util.meldung.MeldungArt;

import java.util.List;

/**
 * Eine Meldung, die einen Dialog zum Auswählen und Sortieren erzeugt.
 */
public class SortableSelectionMeldung extends Meldung
{
	/**
	 * Die innere Klasse/Interface-Revision.
	 */
	public static final String		RCS_REVISION		= "$Revision: 331304 $" ;

	private final List<HatPosition> verfuegbareObjekte ;
	private final List<HatPosition>	ausgewaehlteObjekte ;

	/**
	 * Konstruktor mit vorgegebenen Objekten
	 * 
	 * @param verfuegbareObjekte
	 *          verfuegbare Objekte
	 * @param ausgewaehlteObjekte
	 *          ausgewaehlte Objekte
	 */
	public SortableSelectionMeldung(List<HatPosition> verfuegbareObjekte, List<HatPosition> ausgewaehlteObjekte)
	{
		// Text is empty and the title is fixed. Unlike the multi selection, the options are always
		// OK_ABBRECHEN.
		super("", MeldungArt.STANDARD, "Sortierung", Meldung.OK_ABBRECHEN) ;
		// Both lists are kept by reference, without a copy or a null check.
		this.verfuegbareObjekte = verfuegbareObjekte ;
		this.ausgewaehlteObjekte = ausgewaehlteObjekte ;
	}

	/**
	 * Liefert die Liste der ausgewählten Objekte diese Meldung.
	 * 
	 * @return Liste der ausgewählten Objekte
	 */
	public List<HatPosition> getAusgewaehlteObjekte()
	{
		return ausgewaehlteObjekte ;
	}

	/**
	 * Liefert die Liste der verfügbaren Objekte diese Meldung.
	 * 
	 * @return Liste der verfügbaren Objekte
	 */
	public List<HatPosition> getVerfuegbareObjekte()
	{
		return verfuegbareObjekte ;
	}
}
