/*
 * Shows message and confirmation dialogs through static helpers. Each helper builds a fresh
 * instance, whose constructor asks the ComponentFactory singleton for an IOptionPane and stores it
 * as the delegate; the dialog call is then forwarded to that delegate.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.IOptionPane;

/**
 * Klasse JOptionPane der Swingimplementierung.
 *
 */
public class PfOptionPane {

  private IOptionPane delegationObject;

  public PfOptionPane(){
    setDelegationObject(ComponentFactory.getInstance().createOptionPane());
  }  
    
  public static void showMessageDialog(Object message, String title, int messageType){
    // The instance lives only for this one call, so no delegate is shared between dialogs.
    new PfOptionPane().getDelegationObject().showMessageDialog(message, title, messageType);
  }

  public static int showConfirmDialog(Object message, String title, int optionType){
    // The fourth argument is always 3. The option the user chose is returned.
    return new PfOptionPane().getDelegationObject().showConfirmDialog(message, title, optionType, 3);
  }
  
  /**
   * Returns the delegate stored by the constructor; subclasses can swap it through the setter.
   */
  protected IOptionPane getDelegationObject(){
    return delegationObject;
    }
  
  protected void setDelegationObject(IOptionPane optionPane){
    delegationObject = optionPane;
  } 
        
  /** CVS-Informationen */
  public static final String RCS_REVISION = "$Revision: 200822 $";
   
}
