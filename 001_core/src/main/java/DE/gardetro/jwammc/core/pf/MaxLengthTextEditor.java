/*
 * Edits table cells as text in one PfTextField that is reused for every cell. The field's
 * character limit and value-change command are set through this editor and apply to every cell it
 * edits.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.gui.interaction.IfCommandedCellEditor;

import de.jwamx.technology.iafpf.command.cmdObject;

public class MaxLengthTextEditor extends
        AbstractPfComponentCellEditor implements IfCommandedCellEditor {

    private final PfTextField textField;

    public static final String RCS_REVISION = "$Revision: 288658 $";

    public MaxLengthTextEditor() {
        super();
        textField = new PfTextField();
    }

    public PfComponent getTableCellEditorComponent(Object value,
            boolean isSelected, int row, int column) {
        // Values are shown through toString, and null stays null.
        textField.setValue(value == null ? null : value.toString());
        return (PfComponent) textField;
    }

    public void setCellEditorValue(Object value) {
        if (textField != null) {
            // The value must be a String or null, because the cast fails for any other type.
            textField.setValue((String) value);
        }
    }

    public String getCellEditorValue() {
        return textField != null ? textField.value() : "";
    }

    /**
     * The limit stays on the shared field, so it holds for every cell edited afterwards.
     */
    public void setMaxChars(int maxChars) {
    	textField.setMaxChars(maxChars);
    }

    public void attachValueChangeCommand(cmdObject valueChangeCommand) {
    	textField.attachValueChangeCommand(valueChangeCommand);
    }
}
