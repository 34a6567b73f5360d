package DE.gardetro.jwammc.core.meldung;

import DE.gardetro.util.meldung.Meldung;

import java.util.List;

/**
 * Der Prozessor für das Dialog 'Einfache Auswahl'.
 */
public class SingleSelectionProzessor extends EingabeProzessor
{
	/** Die innere Klasse/Interface-Revision. */
	public static final String RCS_REVISION = "$Revision: 279082 $" ;

	/**
	 * Erzeugt einen Dialog mit der übergebenen Meldung.
	 * 
	 * @param meldung Die Meldung, die mittels des Dialogs ausgegeben wird
	 */
	public SingleSelectionProzessor(SingleSelectionMeldung meldung)
	{
		super(meldung) ;
	}

	@Override
	public void createDialog(Object parentComponent)
	{
		setDialog(new SingleSelectionDialog(this, parentComponent)) ;

	}

	@Override
	public void actionPerformed(String actionCommand)
	{
		Object result = null ;
		if (actionCommand != null)
		{
			// The selected object is reported only for a command equal to the first entry of
			// Meldung.OK. Every other command, and null, reports null.
			if (actionCommand.equals(Meldung.OK[0]))
			{
				result = getDialog().getAusgewaehltesObjekt() ;
			}
		}

		// Disposal happens after the selection is read and before the Reaktion runs.
		disposeDialog() ;
		if (getReaktion() != null)
		{
			getReaktion().ausfuehren(result) ;
		}

	}

	/**
	 * Liefert die verfügbaren Objekte.
	 * 
	 * @return Die Liste der verfügbaren Objekte
	 */
	public List<Object> getVerfuegbareObjekte()
	{
		return getMeldung().getVerfuegbareObjekte() ;
	}

	@Override
	public SingleSelectionMeldung getMeldung()
	{
		return(SingleSelectionMeldung)super.getMeldung() ;
	}

	@Override
	protected SingleSelectionDialog getDialog()
	{
		return(SingleSelectionDialog)super.getDialog() ;
	}
}
