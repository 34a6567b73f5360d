/*
 * Wraps a Swing EmptyBorder whose widths come from the given insets; the getter override narrows
 * the stored border back to EmptyBorder.
 */
package DE.gardetro.jwammc.swing.wrapper;

import java.awt.Insets;

import javax.swing.border.EmptyBorder;

//FIXME JavaDoc
public class EmptyBorderWrapper extends AbstractBorderWrapper
{

	public EmptyBorderWrapper(Insets insets)
	{
		super(new EmptyBorder(insets));
	}

	@Override
	protected EmptyBorder getDelegationObject()
	{
		return (EmptyBorder) super.getDelegationObject();
	}

	/**
	 * Revisionsnummer.
	 */
	public static final String RCS_REVISION = "$Revision: 200631 $";

}
