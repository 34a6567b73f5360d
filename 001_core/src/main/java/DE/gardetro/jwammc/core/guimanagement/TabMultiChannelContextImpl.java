/*
 * Works as the same forwarding wrapper as MultiChannelContextImpl, but its delegate comes from
 * ComponentFactory.getTabContext instead of getContext, handed in through the protected super
 * constructor. The three-argument form passes the subcontext name and the parent context on to
 * that factory.
 */
package DE.gardetro.jwammc.core.guimanagement;

import DE.gardetro.jwam.gui.ExtendedIAFContext;
import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.pf.PfComponent;

/**
 * Anpassung des Contextes auf einen Tab-Kontext der ComponentFactory.
 */
public class TabMultiChannelContextImpl extends MultiChannelContextImpl

{

	public static final String RCS_REVISION = "$Revision: 200822 $";

	public TabMultiChannelContextImpl(PfComponent root)
    {
		super(ComponentFactory.getInstance().getTabContext(root));
	}

	public TabMultiChannelContextImpl(PfComponent root, String subcontextName, ExtendedIAFContext parentContext)
    {
		super(ComponentFactory.getInstance().getTabContext(root, subcontextName, parentContext));
	}
}
