package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.ComponentFactory;

/**
 * Presentation object for a titled border.
 * 
 */
public class PfTitledBorder extends PfAbstractBorder
{

  public PfTitledBorder(final String title)
  {
    // The title only goes to the factory, which builds the wrapped border.
    super(ComponentFactory.getInstance().createTitledBorder(title));
  }

  /** RCS version of the PfTitledBorder. */
  public static final String RCS_REVISION = "$Revision: 200631 $";

}
