/*
 * Border wrapper around a TitledBorder made from the given title. getDelegationObject narrows the
 * result by a cast that holds because the constructor always supplies a TitledBorder.
 */
package DE.gardetro.jwammc.swing.wrapper;

import javax.swing.border.TitledBorder;

public class TitledBorderWrapper extends AbstractBorderWrapper
{
	public TitledBorderWrapper(String title)
	{
		super(new TitledBorder(title));
	}
	protected TitledBorder getDelegationObject()
	{
		return (TitledBorder) super.getDelegationObject();
	}
	public final static String RCS_REVISION = "$Revision: 200631 $";
}
