package DE.gardetro.jwammc.swing.ext;

import javax.swing.Action;
import javax.swing.text.TextAction;
import javax.swing.text.html.HTMLEditorKit;

/**
 * HTMLEditorKit, dessen Actions zusaetzlich die <code>InsertBRAction</code> (Zeilenumbruch
 * <code>&lt;BR&gt;</code>) unter dem Namen "InsertBR" enthalten.
 **/
class HTMLEditorKitWithInsertBR
    extends HTMLEditorKit
{
    public static final String RCS_REVISION = "$Revision$";

    private static final long serialVersionUID = 1L;

    /**
     * Liefert alle Actions des HTMLEditorKit und die InsertBRAction.
     **/
    @Override
    public Action[] getActions() {
        // A new name, so no inherited action (e.g. "insert-break" for Enter) is replaced.
        return TextAction.augmentList(super.getActions(), new Action[] {new InsertBRAction("InsertBR")});
    }
}
