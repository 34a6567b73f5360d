package DE.gardetro.jwammc.core.meldung;

import DE.gardetro.util.meldung.Meldung;
import DE.gardetro.util.meldung.MeldungArt;

import java.util.List;

/**
 * Eine Meldung, die ein Mehrfachauswahldialog erzeugt.
 */
public class MultiSelectionMeldung extends Meldung
{
	/**
	 * Die innere Klasse/Interface-Revision.
	 */
	public static final String RCS_REVISION          = "$Revision: 449615 $" ;

	private final List         verfuegbareObjekte ;
	private final List         ausgewaehlteObjekte ;
	private final boolean			 selektionEnabled ;

	/**
	 * Konstruktor mit vorgegebenen Objekten
	 * 
	 * @param verfuegbareObjekte
	 *          verfuegbare Objekte
	 * @param ausgewaehlteObjekte
	 *          ausgewaehlte Objekte
	 */
	public MultiSelectionMeldung(List verfuegbareObjekte, List ausgewaehlteObjekte)
	{
		// Selection is allowed by default, which gives the OK and ABBRECHEN options.
		this(verfuegbareObjekte, ausgewaehlteObjekte, true) ;
	}

	/**
	 * Konstruktor mit vorgegebenen Objekten
	 * 
	 * @param verfuegbareObjekte
	 *          verfuegbare Objekte
	 * @param ausgewaehlteObjekte
	 *          ausgewaehlte Objekte
	 * @param selektionEnabled
	 *          ob die Auswahl der Objekte gestattet ist
	 */
	public MultiSelectionMeldung(List verfuegbareObjekte, List ausgewaehlteObjekte, boolean selektionEnabled)
	{
		// The text is empty and the title is fixed. The options follow the flag: OK_ABBRECHEN when
		// selection is allowed, otherwise only ABBRECHEN, so there is no confirming button.
		super("", MeldungArt.STANDARD, "Auswahl", selektionEnabled ? Meldung.OK_ABBRECHEN : Meldung.ABBRECHEN) ;
		// Both lists are stored as passed, without a copy or a null check. Later changes by the
		// caller show up in the dialog.
		this.verfuegbareObjekte = verfuegbareObjekte ;
		this.ausgewaehlteObjekte = ausgewaehlteObjekte ;
		this.selektionEnabled = selektionEnabled ;
	}

	/**
	 * Liefert die Liste der ausgewählten Objekte diese Meldung.
	 * 
	 * @return Liste der ausgewählten Objekte
	 */
	public List getAusgewaehlteObjekte()
	{
		return ausgewaehlteObjekte ;
	}

	/**
	 * Liefert die Liste der verfügbaren Objekte diese Meldung.
	 * 
	 * @return Liste der verfügbaren Objekte
	 */
	public List getVerfuegbareObjekte()
	{
		return verfuegbareObjekte ;
	}

	/**
	 * Liefert ob die Auswahl der Objekte gestattet ist
	 * 
	 * @return Ob die Auswahl der Objekte gestattet ist
	 */
	public boolean isSelektionEnabled()
	{
		return selektionEnabled ;
	}
}
