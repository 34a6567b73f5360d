/*
 * Wraps a factory-made IButtonGroup; adding a PfAbstractButton passes that button's own delegation
 * object to the group, so grouping acts on the delegated components.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.IButtonGroup;

public class ButtonGroup {

  private IButtonGroup delegationObject = ComponentFactory.getInstance().createButtonGroup();
  public static final String RCS_REVISION = "$Revision: 200631 $";

  public void add(PfAbstractButton b){
    getDelegationObject().add(b.getDelegationObject());
  }

  protected IButtonGroup getDelegationObject() {
    return delegationObject;
  };
}
