package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.IPasswordField;

/**
 * Klasse JPasswordField der Swingimplementierung.
 *
 */
public class PfPasswordField extends PfTextField {

  public PfPasswordField(){
    // Hands PfTextField a factory-made password field together with an empty string.
    super(ComponentFactory.getInstance().createPasswordField(), ""); 
  }

  /**
   * Liefert das Passwort, das dieses Eingabefeld enthält.
   *
   * @return Das Passwort.
   */
  public String getPassword() {
    return getDelegationObject().getPassword();
  }

  /**
   * Empfängt in dieser Funktion das eingegebene Passwort als String.
   *
   * @return Das eingegebene Passwort.
   */
  public String value() {
    // Generic value reads therefore return the password text.
    return getPassword();
  }

  protected IPasswordField getDelegationObject() {
    // The cast holds because the constructor installs a password field. Any other delegate set
    // later would cause a ClassCastException here.
    return (IPasswordField) super.getDelegationObject();
  }
   
  /** CVS-Informationen */
  public static final String RCS_REVISION = "$Revision: 279082 $";      
    
}
