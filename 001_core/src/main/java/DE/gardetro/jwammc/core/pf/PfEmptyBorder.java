/*
 * Empty border with the given insets, built by ComponentFactory and handed to PfAbstractBorder,
 * which takes care of the rest.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.ComponentFactory;

import java.awt.Insets;

/**
 * Leerer Rahmen mit den angegebenen Abst&auml;nden.
 */
public class PfEmptyBorder extends PfAbstractBorder
{

	public static final String RCS_REVISION = "$Revision: 200631 $";

	public PfEmptyBorder(Insets insets) {
		super(ComponentFactory.getInstance().createEmptyBorder(insets));
	}
}
