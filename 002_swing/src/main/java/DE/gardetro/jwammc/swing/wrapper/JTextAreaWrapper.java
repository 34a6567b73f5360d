/*
 * Adapts a JTextArea to the ITextArea interface and applies the base class's disabled text colour
 * on construction. When rows or columns are set, the minimum size is pinned to the resulting
 * preferred size, so a layout cannot shrink the area below the requested grid.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.ITextArea;

import javax.swing.JTextArea;

public class JTextAreaWrapper extends JTextComponentWrapper implements ITextArea {

    public static final String RCS_REVISION = "$Revision: 234179 $";

    public JTextAreaWrapper() {
        super();

        JTextArea ta = new JTextArea();
        setDelegationObject(ta);
        init();
    }

    public JTextAreaWrapper(String text, int rows, int colums) {
        super();
        setDelegationObject(new JTextArea(text, rows, colums));
        init();
        // The no-argument constructor skips this step, so that area keeps Swing's default minimum
        // size.
        getDelegationObject().setMinimumSize(getDelegationObject().getPreferredSize());
    }

    @Override
    protected JTextArea getDelegationObject() {
        return (JTextArea) super.getDelegationObject();
    }

    public void setColumns(int columns) {
        getDelegationObject().setColumns(columns);
        // Repeated here because the preferred size depends on rows and columns and would otherwise
        // differ from the pinned minimum.
        getDelegationObject().setMinimumSize(getDelegationObject().getPreferredSize());
    }

    public void setRows(int rows) {
        getDelegationObject().setRows(rows);
        getDelegationObject().setMinimumSize(getDelegationObject().getPreferredSize());
    }

    public void setLineWrap(boolean wrap) {
        getDelegationObject().setLineWrap(wrap);
    }

    public void setWrapStyleWord(boolean word) {
        getDelegationObject().setWrapStyleWord(word);
    }

    private void init() {
        // Must run after setDelegationObject, since it writes to the delegate.
        getDelegationObject().setDisabledTextColor(getDisabledTextColor());
    }
}
