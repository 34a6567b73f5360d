/*
 * A text cell renderer wrapper whose delegate is a JWordWrapCellRenderer.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.ITextCellRenderer;
import DE.gardetro.jwammc.swing.ext.JWordWrapCellRenderer;

public class JWordWrapCellRendererWrapper extends TextCellRendererWrapper implements ITextCellRenderer
{
	public JWordWrapCellRendererWrapper()
	{

		// This replaces the JStyledTableCellRenderer installed by the superclass constructor, so
		// the inherited alignment, color and formatter setters act on this renderer.
		setDelegationObject(new JWordWrapCellRenderer());
	}

	@Override
	protected JWordWrapCellRenderer getDelegationObject()
	{
	
		return (JWordWrapCellRenderer) super.getDelegationObject(); 
	}

	public final static String RCS_REVISION = "$Revision: 296313 $";

}
