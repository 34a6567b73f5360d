package DE.gardetro.jwammc.swing.wrapper;

import java.awt.Color;

import javax.swing.border.LineBorder;

public class LineBorderWrapper extends AbstractBorderWrapper
{
	/**
	 * Constructs a <code>LineBorder</code> with the specified color and thickness.
	 * 
	 * @param color
	 *                the color of the border
	 * @param thickness
	 *                the thickness of the border
	 */
	public LineBorderWrapper(Color color, int thickness)
	{
		// Thickness is in pixels; LineBorder draws it inside the component's bounds.
		super(new LineBorder(color, thickness));
	}

	/**
	 * @return the LineBorder instance we are delegating the calls to
	 */
	@Override
	protected LineBorder getDelegationObject()
	{
		// The cast holds only while the superclass keeps the LineBorder passed in the constructor.
		return (LineBorder) super.getDelegationObject();
	}

	/**
	 * Constant holding the current RCS revision.
	 */	
	public static final String RCS_REVISION = "$Revision: 200631 $";

}
