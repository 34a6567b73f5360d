/*
 * Validator for multi-selection field text that accepts any input, null included, because isValid
 * returns true without reading the text.
 */
package DE.gardetro.jwam.gui.interaction;

import DE.gardetro.jwam.gui.interfaces.MultiSelectionFieldValidator;

/**
 * Validator, der jeden Text akzeptiert.
 */
public class NullMultiSelectionFieldValidator implements MultiSelectionFieldValidator {
    public static final String RCS_REVISION = "$Revision$";

    public boolean isValid(String text) {
        return true;
    }
}
