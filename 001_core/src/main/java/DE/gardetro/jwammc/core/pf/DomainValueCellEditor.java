/*
 * Table cell editor for domain values. It keeps the DomainValue.Factory it was built with and uses
 * it both for a DomainValueConverter in the factory-made IDomainValueCellEditor and for the filter
 * component it generates. The converter can be replaced through setFactory or
 * setDomainValueFactory, and both refuse once a special converter was given. The value and command
 * methods throw UnsupportedOperationException.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.gui.interfaces.FilterComponent;
import DE.gardetro.jwam.gui.interfaces.Filterable;
import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.IConverter;
import DE.gardetro.jwammc.core.interfaces.IDomainValueCellEditor;

import de.jwam.lang.contract.Contract;
import de.jwam.lang.domainvalue.DomainValue;
import de.jwamx.technology.iafpf.command.cmdObject;
import de.jwamx.technology.iafpf.interaction.ifGenericDomainValueFillIn;

public class DomainValueCellEditor
   extends CellEditor
   implements 
      Filterable,
      ifGenericDomainValueFillIn{

   public DomainValueCellEditor(DomainValue.Factory factory){
     // The factory is not checked for null here; hasFactory reports whether one was given.
     this.factory = factory;
     setDelegationObject (
         ComponentFactory.getInstance().createDomainValueCellEditor(
             new DomainValueConverter(factory)));
   }

   /** 
    * @deprecated Mit einem CellEditor, der mit einem speziellen
    * Converter erzeugt wurde, werden setDomainValueFactory und
    * setFactory nicht unterstuetzt.
    */
   @Deprecated
   public DomainValueCellEditor(
       DomainValue.Factory factory, 
       IConverter <? extends DomainValue, String>converter){
     // The converter is required; the factory is still stored for factory() and the filter
     // component, but it is not used for conversion.
     Contract.requireNotNull(converter, "converter");

     this.factory = factory;

     // Marks the editor so that both factory setters refuse to replace the given converter.
     withSpecialConverter =true;

     setDelegationObject (
         ComponentFactory.getInstance().createDomainValueCellEditor(converter));
   }

  
  public FilterComponent generateFilterComponent() {
    // Each call creates a new filter component from the stored factory; DomainValueFilterComponent
    // rejects a null factory through Contract.
    return new DomainValueFilterComponent(factory);
  }

  /**
   * @deprecated entspricht {@link #setFactory(DomainValue.Factory)}.
   */
  @Deprecated
  public void setDomainValueFactory(DomainValue.Factory factory) {
    if (withSpecialConverter)
      throw new UnsupportedOperationException("Dieser CellEditor wurde mit einem speziellen Converter erzeugt.");
    // Replaces only the converter. The factory field is final, so factory() and
    // generateFilterComponent keep using the factory given at construction.
    getDelegationObject ().setConverter(new DomainValueConverter(factory));
  }

  public void setFactory(DomainValue.Factory factory) {
    if (withSpecialConverter)
      throw new UnsupportedOperationException("Dieser CellEditor wurde mit einem speziellen Converter erzeugt.");
    // Same behaviour as setDomainValueFactory.
    getDelegationObject ().setConverter(new DomainValueConverter(factory));
  }

  public  DomainValue.Factory factory(){
    return factory;
  }
 
  public  boolean hasFactory(){
    return factory != null;
  }
  
  public boolean canHandle (DomainValue domainValue){
    throw new UnsupportedOperationException();
  }

  public void clear() {
    throw new UnsupportedOperationException();
    
  }

  public DomainValue domainValue() {
    throw new UnsupportedOperationException();
  }

  public void setDomainValue (DomainValue domainValue) {
    throw new UnsupportedOperationException();
    
  }

  public void attachValueChangeCommand (cmdObject cmd) {
    throw new UnsupportedOperationException();
    
  }

  public void attachValueChangeCompletedCommand (cmdObject cmd) {
    throw new UnsupportedOperationException();
    
  }

  public void detachValueChangeCommand () {
    throw new UnsupportedOperationException();
     
  }

  public void detachValueChangeCompletedCommand () {
    throw new UnsupportedOperationException();
  }

  public String getFillInName() {
    throw new UnsupportedOperationException();
  }

  public void setFillInName (String name) {
    throw new UnsupportedOperationException();
  }

  protected IDomainValueCellEditor getDelegationObject () {
    return (IDomainValueCellEditor) super.getDelegationObject();
  }

  /** Die beim Erzeugen uebergebene Factory, auch fuer die Filterkomponente verwendet. */
  private final DomainValue.Factory factory;
  /**
   * Set only by the deprecated constructor that takes an explicit converter.
   */
  private boolean withSpecialConverter = false;
  public static final String RCS_REVISION = "$Revision: 446158 $";

}
