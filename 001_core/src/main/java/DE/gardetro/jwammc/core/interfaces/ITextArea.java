/*
 * Text component sized by columns and rows, with switches for line wrapping and for wrapping at
 * word boundaries.
 */
package DE.gardetro.jwammc.core.interfaces;

public interface ITextArea extends ITextComponent {

    public static final String RCS_REVISION = "$Revision: 200631 $"; //$NON-NLS-1$

    public void setColumns(int columns);

    public void setRows(int rows);

    public void setLineWrap(boolean flag);

    public void setWrapStyleWord(boolean flag);
}
