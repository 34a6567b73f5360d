/*
 * Etched border whose etch type, highlight colour and shadow colour are passed unchanged to
 * ComponentFactory, and the result is handed to PfAbstractBorder.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.ComponentFactory;

import java.awt.Color;

/**
 * Ge&auml;tzter Rahmen.
 */
public class PfEtchedBorder extends PfAbstractBorder
{

	public static final String RCS_REVISION = "$Revision: 200822 $";

	public PfEtchedBorder(int etchType, Color highlight, Color shadow) {
		super(ComponentFactory.getInstance().createEtchedBorder(etchType, highlight, shadow));
	}
}
