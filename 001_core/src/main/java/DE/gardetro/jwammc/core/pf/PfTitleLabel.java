package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.ComponentFactory;

/**
 * Presentation object for a title label.
 * 
 */
public class PfTitleLabel extends PfLabel
{

  /**
   * Constructor.
   */
  public PfTitleLabel()
  {
    // Sets a title label from the factory as delegation object after the PfLabel constructor has
    // run.
    setDelegationObject(ComponentFactory.getInstance().createTitleLabel());
  }

  /** RCS version of the PfTitleLabel. */
  public static final String RCS_REVISION = "$Revision: 200631 $";
}
