/*
 * Base for cell renderers that holds the delegation object; subclasses set it in their constructor
 * and may narrow the getter's return type.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.ICellRenderer;

public abstract class CellRenderer {


  protected ICellRenderer getDelegationObjekt() {
    return delegationObjekt;
  };

  protected void setDelegationObjekt(ICellRenderer delegationObjekt){
    this.delegationObjekt = delegationObjekt;
  }


  private ICellRenderer delegationObjekt;
  public static final String RCS_REVISION = "$Revision: 200631 $";

};
