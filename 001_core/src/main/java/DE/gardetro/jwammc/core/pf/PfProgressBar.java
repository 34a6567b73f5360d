/*
 * Forwards progress bar settings to an IProgressBar delegate that the ComponentFactory singleton
 * creates in the constructor. Each setter passes its argument to the delegate unchanged, so limits
 * and text are handled there.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.gui.interaction.IfProgressBar;
import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.IProgressBar;

import javax.swing.SwingConstants;

/**
 * Implementiert eine Klasse JProgressBar der Swingimplementierung.
 *
 */
public class PfProgressBar extends PfComponent implements IfProgressBar {
  
  /**
   * Without an argument the bar is horizontal, via SwingConstants.HORIZONTAL.
   */
  public PfProgressBar() {
    setDelegationObject(ComponentFactory.getInstance().createProgressBar(SwingConstants.HORIZONTAL));
  }

  /**
   * The orientation is passed to the factory unchecked.
   */
  public PfProgressBar(int orientation) {
    setDelegationObject(ComponentFactory.getInstance().createProgressBar(orientation));    
  }

  
  public void setCurrentValue(int value) {
    getDelegationObject().setCurrentValue(value);
  }

  
  public void setMaxValue(int maximum) {
    getDelegationObject().setMaxValue(maximum);
  }
  
  public void setText(String text) {
    getDelegationObject().setText(text);
  }
  
  public void setStringPainted(boolean bool) {
    getDelegationObject().setStringPainted(bool);
  }
  
  /**
   * Narrows the base class's delegate by a cast, which holds because both constructors store the
   * factory's progress bar; a delegate of another type set later would make this throw
   * ClassCastException.
   */
  protected IProgressBar getDelegationObject() {
    return (IProgressBar) super.getDelegationObject();
  }
  
  /** CVS-Informationen */
  public static final String RCS_REVISION = "$Revision: 279082 $";

}
