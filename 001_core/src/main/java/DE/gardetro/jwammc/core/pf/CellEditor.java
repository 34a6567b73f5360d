/*
 * Base for table cell editors. It holds the delegation object that subclasses set in their
 * constructors, plus an interaction name and an enabled flag.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.ICellEditor;

import de.jwamx.technology.iafpf.interaction.ifInterface;

public abstract class 
CellEditor 
implements ifInterface{

  /**
   * Returns the stored name whatever ifType is given; by default it is the empty string.
   */
  public String ifName(Class ifType){
    return ifName;
  };

  public void setIfName(String ifName){
    this.ifName = ifName;
  }

  public boolean isEnabled(){
    return enabled;
  };

  public void setEnabled(boolean enabled){
    this.enabled = enabled;
  }

  protected ICellEditor getDelegationObject() {
    return delegationObject;
  };

  protected void setDelegationObject(ICellEditor delegationObject){
    this.delegationObject = delegationObject;
  }


  private ICellEditor delegationObject;
  private String ifName = "";
  boolean enabled = true;

  public static final String RCS_REVISION = "$Revision: 290603 $";

};
