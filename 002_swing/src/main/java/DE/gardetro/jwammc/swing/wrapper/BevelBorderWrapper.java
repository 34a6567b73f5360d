/*
 * Wraps a Swing BevelBorder built from the given bevel type; the override narrows the stored
 * border back to BevelBorder by a cast.
 */
package DE.gardetro.jwammc.swing.wrapper;

import javax.swing.border.BevelBorder;

//FIXME JavaDoc
public class BevelBorderWrapper extends AbstractBorderWrapper
{

	public BevelBorderWrapper(int bevelType)
	{
		super(new BevelBorder(bevelType));
	}

	@Override
	protected BevelBorder getDelegationObject()
	{
		return (BevelBorder) super.getDelegationObject();
	}


	/**
	 * Revisionsnummer.
	 */
	public static final String RCS_REVISION = "$Revision: 200631 $";

}
