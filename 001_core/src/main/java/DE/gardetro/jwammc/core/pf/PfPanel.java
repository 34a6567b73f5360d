/*
 * Wraps a panel that the ComponentFactory singleton creates as the delegate of the PfContainer
 * base, either with the factory's default layout or with a given layout manager.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.ComponentFactory;

import java.awt.LayoutManager;

/**
 * Klasse JPanel der Swingimplementierung.
 *
 */
public class PfPanel extends PfContainer {

  public PfPanel(){
    setDelegationObject(ComponentFactory.getInstance().createPanel());
  }

  public PfPanel(LayoutManager layout){
    setDelegationObject(ComponentFactory.getInstance().createPanel(layout));
  }

  /** CVS-Informationen */
  public static final String RCS_REVISION = "$Revision: 425940 $";
    
}
