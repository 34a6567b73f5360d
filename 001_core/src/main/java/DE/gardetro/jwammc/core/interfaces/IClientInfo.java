/*
 * Exposes the client screen size; ComponentFactory.getClientInfo returns one.
 */
package DE.gardetro.jwammc.core.interfaces;

import java.awt.Dimension;

public interface IClientInfo
{

    public static final String RCS_REVISION = "$Revision: 200631 $"; //$NON-NLS-1$

    public Dimension getScreenSize();

}
