/*
 * Cell renderer whose delegation object is a button renderer obtained from ComponentFactory at
 * construction; it adds no behaviour of its own.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.ComponentFactory;

public class ButtonCellRenderer 
   extends CellRenderer{

  public static final String RCS_REVISION = "$Revision: 200822 $";

  public ButtonCellRenderer(){
    setDelegationObjekt (ComponentFactory.getInstance ().createButtonCellRenderer());
  }

}
