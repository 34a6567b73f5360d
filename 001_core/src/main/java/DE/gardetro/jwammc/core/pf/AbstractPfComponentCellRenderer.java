/*
 * The constructor registers this object as callback with a factory-made IPfComponentCellRenderer.
 * That renderer asks the final wrapper for cell content, and the wrapper calls the subclass method
 * and unwraps the resulting PfComponent into its delegation object.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.CellRendererCallback;
import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.IComponent;
import DE.gardetro.jwammc.core.interfaces.IPfComponentCellRenderer;

/**
 * Basis fuer CellRenderer, die eine PfComponent liefern.
 * 
 * Die von AbstractPfComponentCellRenderer abgeleitete Klasse muss die
 * Methode getTableCellRendererComponent implementieren. Diese Klasse
 * liefert daraus im Wrapper das Delegationsobjekt der PfComponent.
 */

public abstract class AbstractPfComponentCellRenderer 
   extends CellRenderer
   implements CellRendererCallback{

  /**
   * Holds the renderer created in the constructor. The getter below overrides the one in
   * CellRenderer, so calls made through that type also return this field.
   */
  private IPfComponentCellRenderer delegationObjekt;
  public static final String RCS_REVISION = "$Revision: 279082 $";
  

  public AbstractPfComponentCellRenderer (){
    setDelegationObjekt (ComponentFactory.getInstance ().createPfComponentCellRenderer(this));
  }
  
  public abstract PfComponent getTableCellRendererComponent(
      Object value, 
      boolean isSelected, 
      boolean hasFocus,
      int row, 
      int column);

  public final IComponent getTableCellRendererComponentWrapper(Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    // A null PfComponent from the subclass throws NullPointerException here.
    return getTableCellRendererComponent(value, isSelected, hasFocus, row, column).getDelegationObject();
  }

  protected IPfComponentCellRenderer getDelegationObjekt() {
    return delegationObjekt;
  }

  protected void setDelegationObjekt (IPfComponentCellRenderer delegationObjekt){
    this.delegationObjekt = delegationObjekt;
  }

}
