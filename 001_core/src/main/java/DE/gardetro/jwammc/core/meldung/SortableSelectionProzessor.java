/*
 * Controls the dialog for choosing and ordering HatPosition objects. It builds a
 * SortableSelectionDialog, which reads the available list, the preselected list and the formatter
 * back through this processor's getters. On a button press, actionPerformed closes the dialog and
 * passes the chosen list, or null, to the registered reaction.
 */
package DE.gardetro.jwammc.core.meldung;

import DE.gardetro.jwam.gui.interfaces.HatPosition;
import DE.gardetro.util.gui.Object2StringFormatter;
import DE.gardetro.util.meldung.Meldung;

import java.util.List;

/**
 * Der Prozessor für das Dialog 'Elemente sortieren'.
 */
public class SortableSelectionProzessor extends MeldungProzessor
{
	/**
	 * Die innere Klasse/Interface-Revision.
	 */
	public static final String RCS_REVISION = "$Revision: 331304 $" ;

	/**
	 * May be null; the dialog passes it unchanged to its panel.
	 */
	private final Object2StringFormatter formatter ;

	/**
	 * 
	 * Standardkonstruktor
	 * 
	 * @param meldung
	 *          Die der Prozessor bearbeitet.
	 */
	public SortableSelectionProzessor(SortableSelectionMeldung meldung)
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
	public SortableSelectionProzessor(SortableSelectionMeldung meldung, Object2StringFormatter formatter)
	{
		super(meldung) ;
		this.formatter = formatter ;
	}

	@Override
	public void createDialog(Object parentComponent)
	{
		setDialog(new SortableSelectionDialog(this, parentComponent)) ;
	}

	@Override
	public void actionPerformed(String actionCommand)
	{
		// Stays null for a null command or any command other than the first OK_ABBRECHEN option,
		// so cancelling reports null.
		Object result = null ;
		if (actionCommand != null)
		{
			if (actionCommand.equals(Meldung.OK_ABBRECHEN[0]))
			{
				result = getDialog().getAusgewaehlteObjekte() ;
			}
		}
		// The selection is read before disposal, and the reaction runs only after the dialog is
		// closed.
		disposeDialog() ;
		if (getReaktion() != null)
		{
			getReaktion().ausfuehren(result) ;
		}
	}

	@Override
	public SortableSelectionMeldung getMeldung()
	{
		return(SortableSelectionMeldung)super.getMeldung() ;
	}

	@Override
	protected SortableSelectionDialog getDialog()
	{
		return(SortableSelectionDialog)super.getDialog() ;
	}

	public Object2StringFormatter getFormatter()
	{
		return formatter ;
	}

	public List<HatPosition> getAusgewaehlteObjekte()
	{
		return getMeldung().getAusgewaehlteObjekte() ;
	}

	public List<HatPosition> getVerfuegbareObjekte()
	{
		return getMeldung().getVerfuegbareObjekte() ;
	}

}
