/*
 * Wraps a Swing EtchedBorder built from the given etch type and highlight and shadow colors; the
 * getter override narrows the stored border back to EtchedBorder.
 */
package DE.gardetro.jwammc.swing.wrapper;

import java.awt.Color;

import javax.swing.border.EtchedBorder;

//FIXME JavaDoc
public class EtchedBorderWrapper extends AbstractBorderWrapper
{

	public EtchedBorderWrapper(int etchType, Color highlight, Color shadow)
	{
		super(new EtchedBorder(etchType, highlight, shadow));
	}

	@Override
	protected EtchedBorder getDelegationObject()
	{
		return (EtchedBorder) super.getDelegationObject();
	}

	/**
	 * Revisionsnummer.
	 */
	public static final String RCS_REVISION = "$Revision: 200631 $";

}
