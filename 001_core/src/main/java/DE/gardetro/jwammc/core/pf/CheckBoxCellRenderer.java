/*
 * Cell renderer backed by a factory-made ICheckBoxCellRenderer; setIcon forwards the icon URL to
 * it, and the getter narrows the inherited delegation object to that type.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.ICheckBoxCellRenderer;

import java.net.URL;

public class CheckBoxCellRenderer
   extends CellRenderer{

  public static final String RCS_REVISION = "$Revision: 200822 $";

  public CheckBoxCellRenderer (){
    setDelegationObjekt (ComponentFactory.getInstance ().createCheckBoxCellRenderer());
  }

  public void setIcon (URL defaultIcon){
    getDelegationObjekt ().setIcon(defaultIcon);
  }

  protected ICheckBoxCellRenderer getDelegationObjekt() {
    return (ICheckBoxCellRenderer) super.getDelegationObjekt();
  }

}
