/*
 * Text component with a column count that can be set and read, int alignment, action listeners and
 * a maximum character count.
 */
package DE.gardetro.jwammc.core.interfaces;

import java.awt.event.ActionListener;

public interface ITextField extends ITextComponent {

    public final static String RCS_REVISION = "$Revision: 282589 $"; //$NON-NLS-1$

    public void setColumns(int columns);

    public int getColumns();

    public void setHorizontalAlignment(int alignment);

    public void addActionListener(ActionListener listener);

    public void removeActionListener(ActionListener listener);

	/**
	 * Sets maximum number of allowed chars.
	 */
	public void setMaxChars(int maxChars);

}
