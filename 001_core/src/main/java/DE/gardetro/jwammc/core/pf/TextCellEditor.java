package DE.gardetro.jwammc.core.pf;

/**
 * Dieser <code>CellEditor</code> dient zum Bearbeiten eines Wertes in einer Tabelle.
 *
 */
public class TextCellEditor extends AbstractPfComponentCellEditor {
    /** 
     * Konstruktor.
     */
    public TextCellEditor() {
        // NICHTS
    }


    /**
     * Liefert das Editier-Ui-Objekt für die Zelle.
     * @param value Wert, der in der Zelle enthalten war.
     * @return Editier-UI-Objekt für die Zelle.
     */
    @Override
    public PfComponent getTableCellEditorComponent(Object value, boolean isSelected, int row, int column) {
        // A null value stays null instead of the text "null". Every other value is shown through
        // toString().
        textField.setValue(value == null ? null : value.toString());
        return textField;
    }


    /**
     * Liefert den Wert aus dem Editor, um ihn ins Modell einzutragen.
     * @return Wert aus dem Editor.
     */
    @Override
    public Object getCellEditorValue() {
        // One text field serves every cell, so its value is valid only for the cell currently
        // being edited.
        return textField.value();
    }


    /**
     * Textfeld.
     */
    PfTextField textField = new PfTextField();


    /**
     * Revision-Konstante.
     */
    public static final String RCS_REVISION = "$Revision: 494713 $";
}
