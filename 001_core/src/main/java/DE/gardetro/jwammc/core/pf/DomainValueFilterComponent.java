/*
 * Filter panel holding one PfDomainValueField for the given factory; accept compares each
 * candidate with the value entered in that field.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.gui.interfaces.FilterComponent;

import de.jwam.lang.contract.Contract;
import de.jwam.lang.domainvalue.DomainValue;

import java.awt.Dimension;
import java.awt.FlowLayout;

public class DomainValueFilterComponent
extends PfPanel
implements FilterComponent{

  public DomainValueFilterComponent(DomainValue.Factory factory){
    super (new FlowLayout(FlowLayout.LEFT, 0,0));

    Contract.requireNotNull(factory, "factory");
    this.component = new PfDomainValueField(factory);
    add(this.component);
    setVisible(true);
  }

  /**
   * A missing or undefined field value, or one whose text is empty, accepts everything. Otherwise
   * only values with compareTo equal to 0 pass, and null never does; value must be a DomainValue
   * or null.
   */
  public boolean accept(Object value){
    boolean accept = false;

    DomainValue componentValue = component.domainValue ();
    DomainValue compareValue = (DomainValue)value;

    if (componentValue != null && 
        componentValue.isDefined() &&
        !hasValidEmptyString(componentValue)){

      if (compareValue == null)
        accept = false;
      else
        accept = componentValue.compareTo(compareValue) == 0;
    }else{
      accept = true;
    }
    return accept;
  }

  public void setSize(Dimension dimension){
    // The dimension is applied as actual, minimum and preferred size of the inner field, not of
    // the panel.
    component.setSize(dimension);
    component.setMinimumSize(dimension);
    component.setPreferredSize(dimension);
  }

  public void clearText(){
    component.setText (null);
  }

  public boolean isVisible(){
    return isVisible;
  }

  /**
   * Only records the flag that isVisible returns; the panel's own visibility is not changed here.
   */
  public void setVisible(boolean isVisible){
    this.isVisible = isVisible;
  }

  private boolean hasValidEmptyString(DomainValue componentValue)
  {
    return componentValue.isDefined()
      && componentValue.toString().equals("");
  }

  private transient PfDomainValueField component;
  private boolean isVisible = true;
  public static final String RCS_REVISION = "$Revision: 279082 $";
}
