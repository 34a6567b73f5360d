package DE.gardetro.jwammc.core.meldung;

import DE.gardetro.util.meldung.EingabeMeldung;
import DE.gardetro.util.meldung.Meldung;
import DE.gardetro.util.meldung.MeldungArt;

import java.util.List;

/**
 * Eine Meldung, die ein Einfache Auswahldialog erzeugt.
 */
public class SingleSelectionMeldung extends EingabeMeldung
{
	/**
	 * Die innere Klasse/Interface-Revision.
	 */
	public static final String RCS_REVISION = "$Revision: 200822 $" ;

	/** Die verfügbaren Objekte */
	private List<Object>				verfuegbareObjekte ;

	/**
	 * Erzeugt eine Meldung, um ein Objekt auszuwählen.
	 * 
	 * @param text Der Text, der in der Meldung angezeigt wird.
	 * @param art Die Art der Meldung, beispielsweise Frage.
	 * @param titel Der Titel des Meldungsfensters
	 * @param objects Die Liste der auswählbaren Objekte
	 */
	public SingleSelectionMeldung(String text, MeldungArt art, String titel, List<Object> objects)
	{
		// Without explicit options, the dialog shows OK_ABBRECHEN.
		this(text, art, titel, Meldung.OK_ABBRECHEN, objects) ;
	}

	/**
	 * Erzeugt eine Meldung, um ein Objekt auszuwählen.
	 * 
	 * @param text Der Text, der in der Meldung angezeigt wird.
	 * @param art Die Art der Meldung, beispielsweise Frage.
	 * @param titel Der Titel des Meldungsfensters
	 * @param optionen Ein Feld mit den darzustellenden Optionen.
	 * @param objects Die Liste der auswählbaren Objekte
	 */
	public SingleSelectionMeldung(String text, MeldungArt art, String titel, String[] optionen, List<Object> objects)
	{
		super(text, art, titel) ;
		// The options are set after the super constructor, so the given array is the one in
		// effect.
		setOptionen(optionen) ;
		setVerfuegbareObjekte(objects) ;
	}

	/**
	 * Liefert die Liste der verfügbaren Objekte.
	 * 
	 * @return die Liste der verfügbaren Objekte
	 */
	public List<Object> getVerfuegbareObjekte()
	{
		return verfuegbareObjekte ;
	}

	/**
	 * Setzt die verfügbaren Objekte.
	 * 
	 * @param objects
	 *          Die Liste der verfügbaren Objekte
	 */
	private void setVerfuegbareObjekte(List<Object> objects)
	{
		// Stored by reference and not checked for null. The dialog reads this same list when it
		// builds its combo box.
		verfuegbareObjekte = objects ;
	}
}
