/*
 * Builds a dialog body holding one text field, prefilled with the EingabeProzessor's default
 * input, and exposes the text currently typed into it.
 */
package DE.gardetro.jwammc.core.meldung;

import DE.gardetro.jwammc.core.pf.PfPanel;
import DE.gardetro.jwammc.core.pf.PfTextField;

import java.awt.GridLayout;

/**
 * Eingabedialog
 */

public class EingabeDialog extends MeldungDialog {
    /**
     * Konstruktor.
     * 
     * @param prozessor Prozessor
     * @param parentComponent getSource() von ActionEvent. Darf null sein.
     */

    public EingabeDialog(EingabeProzessor prozessor, Object parentComponent) {
        super(prozessor, parentComponent);
    }

    /**
     * Gibt den Eingabetext zurück.
     * 
     * @return Eingabetext;
     */

    public String getEingabeText() {
        // Reads the field at call time. The field is assigned only in createZusatzPanel, so that
        // method must have run first.
        return eingabeTextField.getText();
    }

    /**
     * Limits input to 255 characters, shown in 20 columns. The single-cell GridLayout stretches
     * the field across the whole panel.
     */
    protected PfPanel createZusatzPanel() {
        eingabeTextField = new PfTextField();
        eingabeTextField.setColumns(20);
        eingabeTextField.setMaxChars(255);
        eingabeTextField.setText(getProzessor().getDefaultEingabe());

        PfPanel panel = new PfPanel(new GridLayout(1, 1));
        panel.add(eingabeTextField);
        return panel;
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////
    // Implementierungsdetails: Attribute
    // ////////////////////////////////////////////////////////////////////////////////////////////

    /** Eingabefeld */
    private PfTextField eingabeTextField;

    public static final String RCS_REVISION = "$Revision: 512176 $";

    // ////////////////////////////////////////////////////////////////////////////////////////////
    // Lesezugriffe
    // ////////////////////////////////////////////////////////////////////////////////////////////

    public EingabeProzessor getProzessor() {
        return (EingabeProzessor) super.getProzessor();
    }

}
