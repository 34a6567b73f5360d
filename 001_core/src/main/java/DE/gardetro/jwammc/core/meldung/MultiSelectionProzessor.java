package DE.gardetro.jwammc.core.meldung;

import DE.gardetro.util.gui.Object2StringFormatter;
import DE.gardetro.util.meldung.Meldung;

import java.util.List;

/**
 * Der Prozessor für das Dialog 'Elemente auswählen'.
 */
public class MultiSelectionProzessor extends MeldungProzessor
{
	/**
	 * Die innere Klasse/Interface-Revision.
	 */
	public static final String					RCS_REVISION	= "$Revision: 302913 $" ;
	/**
	 * May be null. The dialog passes it on to the panel unchanged.
	 */
	private final Object2StringFormatter	formatter ;

	/**
	 * 
	 * Standardkonstruktor
	 * 
	 * @param meldung
	 *          Die der Prozessor bearbeitet.
	 */
	public MultiSelectionProzessor(MultiSelectionMeldung meldung)
	{
		this(meldung, null) ;
	}

	/**
	 * Konstruktor.
	 * 
	 * @param meldung
	 *          Die der Prozessor bearbeitet.
	 * @param formatter
	 *          Besitzt der Aufrufer keinen Formatter, so kann er null uebergeben.
	 */
	public MultiSelectionProzessor(MultiSelectionMeldung meldung, Object2StringFormatter formatter)
	{
		super(meldung) ;
		this.formatter = formatter ;
	}

	@Override
	public void createDialog(Object parentComponent)
	{
		// A new dialog is created for every call, bound to this Prozessor.
		setDialog(new MultiSelectionDialog(this, parentComponent)) ;

	}

	/**
	 * A list is reported only for a command equal to the first entry of OK_ABBRECHEN. Cancel, any
	 * other command and null report null.
	 */
	@Override
	public void actionPerformed(String actionCommand)
	{
		Object result = null ;
		if (actionCommand != null)
		{
			if (actionCommand.equals(Meldung.OK_ABBRECHEN[0]))
			{
				// The selection is read from the dialog before it is disposed.
				result = getDialog().getAusgewaehlteObjekte() ;
			}
		}
		disposeDialog() ;
		// Without a Reaktion the result is dropped after the dialog closes.
		if (getReaktion() != null)
		{
			getReaktion().ausfuehren(result) ;
		}

	}

	public List getAusgewaehlteObjekte()
	{
		return getMeldung().getAusgewaehlteObjekte() ;
	}

	public List getVerfuegbareObjekte()
	{
		return getMeldung().getVerfuegbareObjekte() ;
	}

	@Override
	public MultiSelectionMeldung getMeldung()
	{
		return(MultiSelectionMeldung)super.getMeldung() ;
	}

	@Override
	protected MultiSelectionDialog getDialog()
	{
		return(MultiSelectionDialog)super.getDialog() ;
	}

	/**
	 * Liefert den Formatter, welcher mit dem Konstruktor uebergeben wurde.
	 * 
	 * @return Der Formatter fuer die Objekte, kann <code>null</code> sein.
	 */
	protected Object2StringFormatter getFormatter()
	{
		return formatter ;
	}
}
