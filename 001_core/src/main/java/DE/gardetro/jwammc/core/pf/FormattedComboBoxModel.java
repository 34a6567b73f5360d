package DE.gardetro.jwammc.core.pf;

import DE.gardetro.util.gui.Object2StringFormatter;

import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

/**
 * Auswahlliste mit Verwendung von {@link Object2StringFormatter}.
 * 
 */
public class FormattedComboBoxModel extends DefaultComboBoxModel {

    /**
     * Marker entry for "no selection". The display list holds only its text "<ohne>".
     */
    public static final Object EINTRAG_OHNE =
            new Object() {
                @Override
                public String toString() {
                    return "<ohne>";
                }
            };
    
    /**
     * Runs parallel to the displayed strings: items[i] is the element whose formatted text sits at
     * combo index i.
     */
    private Object[] items;
    private final Object2StringFormatter formatter;

    public static final String RCS_REVISION = "$Revision: 203618 $";

    /**
     * @param formatter mit {@link Object2StringFormatter#format(Object)}
     *            werden die Elemente dargestellt
     * @param itemList mit {@link #getParsedItem()} werden die Elemente
     *            zurueckgeliefert.
     */
    public FormattedComboBoxModel(final Object2StringFormatter formatter,
            final List itemList) {
        // The static helper receives the formatter as an argument because the field is not yet
        // assigned while the superclass constructor runs.
        super(convertToStringArray(formatter, itemList));
        setItems(itemList.toArray());
        this.formatter = formatter;
    }

    protected FormattedComboBoxModel(FormattedComboBoxModel model) {
        super(convertToStringArray(model.getFormatter(), model.getItems()));
        // Shares the source model's items array instead of copying it.
        setItems(model.getItems());
        this.formatter = model.getFormatter();
    }
    
    public int getIndexOfItem(Object element) {
        // The lookup goes through the formatted text. Elements that format to equal text resolve
        // to the first of them.
        return getIndexOf(formatter.format(element).toString());
    }

    /**
     * Liefert das Element, das der selektierten Zeile zugrundeliegt.
     * 
     * Wird die selektierte Zeile nicht gefunden, wird die Selektion selbst
     * zurueckgeliefert.
     * 
     * @return das selektierte Element
     */
    public Object getParsedItem() {
        int index = getIndexOf(getSelectedItem());
        // With no matching display entry, the selection itself is returned, for example null.
        // The empty entry gives null.
        if (index == -1) {
            return getSelectedItem();
        }
        return items[index] == EINTRAG_OHNE ? null : items[index];
    }

    public Object getParsedItemAt(int index) {
        return (index >= 0) && (index < items.length) ? items[index] : null;
    }

    /**
     * Entfernt den ersten Eintrag aus der Selektionsliste, wenn diese den
     * String "&lt;ohne&gt;" enthaelt
     */
    public void disableEmptySelection() {
        int emptyIndex = getIndexOf(EINTRAG_OHNE.toString());
        if (emptyIndex != -1) {
            // Drops items[0]. This relies on the empty entry being first, where
            // enableEmptySelection puts it.
            final Object[] neueItems = Arrays.copyOfRange(getItems(), 1, getItems().length);
            setItems(neueItems);
            removeElement(EINTRAG_OHNE.toString());
        }
    }

    /**
     * Haengt den String "&lt;ohne&gt;" am Beginn der Liste an.
     */
    public void enableEmptySelection() {
        if (getIndexOf(EINTRAG_OHNE.toString()) == -1) {
            final Object[] itemsOld = getItems(); 
            final Object[] itemsNew = new Object[itemsOld.length + 1];  
            // Example: items [A, B] become [EINTRAG_OHNE, A, B] and the display becomes ["<ohne>",
            // a, b], so both lists stay index-aligned.
            itemsNew[0] = EINTRAG_OHNE;
            for (int i=1; i<itemsNew.length; i++) {
                itemsNew[i] = itemsOld[i-1];
            }
            setItems(itemsNew);
            // Only the text is inserted, so getIndexOf finds it again through equals.
            insertElementAt(EINTRAG_OHNE.toString(), 0);
        }
    }

    /**
     * @return true, wenn der String "&lt;ohne&gt;" in der Liste vorkommt
     */
    public boolean isEmptySeletionEnabled() {
    	return getIndexOf(EINTRAG_OHNE.toString()) > -1;
    }

    /**
     * Liefert null, wenn {@link #EINTRAG_OHNE} selektiert ist
     */
    @Override
    public Object getSelectedItem() {
    	return super.getSelectedItem() == EINTRAG_OHNE ? null : super.getSelectedItem();
    }
    
    private static String[] convertToStringArray(
            Object2StringFormatter formatter, List items) {
        String[] result = new String[items.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = formatter.format(items.get(i)).toString();
        }
        return result;
    }

    private static String[] convertToStringArray(
            Object2StringFormatter formatter, Object[] items) {
        String[] result = new String[items.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = formatter.format(items[i]).toString();
        }
        return result;
    }

    protected Object[] getItems() {
        return items;
    }

    protected void setItems(Object[] itemList) {
        this.items = itemList;
    }

    protected Object2StringFormatter getFormatter() {
        return formatter;
    }

}
