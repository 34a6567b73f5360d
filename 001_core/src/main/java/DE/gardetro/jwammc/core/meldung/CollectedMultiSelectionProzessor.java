/*
 * Drives the multi-selection dialog: it creates a CollectedMultiSelectionDialog and forwards fuzzy
 * and range searches to the CollectedMultiSelectionSearch. The results are kept as the Meldung's
 * available objects. When a button is pressed, it collects the chosen objects on OK, disposes the
 * dialog and then hands the result to the reaction.
 */
package DE.gardetro.jwammc.core.meldung;

import DE.gardetro.jwam.gui.interfaces.CollectedMultiSelectionSearch;
import DE.gardetro.util.gui.Object2StringFormatter;
import DE.gardetro.util.meldung.Meldung;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Prozessor für Meldungen
 */

public class CollectedMultiSelectionProzessor extends MeldungProzessor 
{
    public CollectedMultiSelectionProzessor(CollectedMultiSelectionMeldung meldung, CollectedMultiSelectionSearch sucher) {
        // Passes a null formatter on to the dialog's multi-selection panel.
        this(meldung, sucher, null);
    }
    
    public CollectedMultiSelectionProzessor(CollectedMultiSelectionMeldung meldung, CollectedMultiSelectionSearch sucher, Object2StringFormatter formatter) {
        super(meldung);
        this.sucher = sucher;
        this.formatter = formatter;
    }

    public void createDialog(Object parentComponent) {
        setDialog(new CollectedMultiSelectionDialog(this, parentComponent));
    }

    public void actionPerformed(String actionCommand) {
        Object result = null;
        
        // Only the first OK_ABBRECHEN entry counts as OK; any other command, including null, hands
        // null to the reaction. The selection is read before disposeDialog runs.
        if ((actionCommand != null)
                && (actionCommand.equals(Meldung.OK_ABBRECHEN[0]))) {
            result = getDialog().getAusgewaehlteObjekte();
        }

        disposeDialog();
        
        if (getReaktion() != null) {
            getReaktion().ausfuehren(result);
        }
    }

    protected Collection<Object> sucheUnscharf(String value) 
    {
        return sucher.getSearchResultMatch(value);
    }

    protected Collection<Object> sucheVonBis(String start, String end) 
    {
        return sucher.getSearchResultInterval(start, end);
    }

    public CollectedMultiSelectionMeldung getMeldung() {
        return (CollectedMultiSelectionMeldung) super.getMeldung();
    }

    protected CollectedMultiSelectionDialog getDialog() {
        return (CollectedMultiSelectionDialog) super.getDialog();
    }
    
    protected Object2StringFormatter getFormatter()
    {
        return formatter;
    }

    /**
     * Removes duplicates through a HashSet, so [a, b, a] becomes two objects, in no fixed order.
     */
    public List<Object> getAusgewaehlteObjekte()
    {
        final Set<Object> ausg = new HashSet<Object>();
        for(Object o: getMeldung().getAusgewaehlteObjekte())
            ausg.add(o);
        return new ArrayList<Object>(ausg);
    }

    public List<Object> getVerfuegbareObjekte() {
        return getMeldung().getVerfuegbareObjekte();
    }

    /**
     * Copies the search result into a new ArrayList before storing it in the Meldung.
     */
    public void setVerfuegbareObjekte(Collection<Object> verf) {
        getMeldung().setVerfuegbareObjekte(new ArrayList<Object>(verf));
    }
    
    private CollectedMultiSelectionSearch sucher;
    private Object2StringFormatter formatter = null;
    
    public static final String RCS_REVISION = "$Revision: 505408 $";

}
