/*
 * Wraps a JPanel laid out with CardLayout and shows a card by name; show casts the panel's layout
 * back to CardLayout, so the layout must remain a CardLayout.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.ICardPanel;

import java.awt.CardLayout;

import javax.swing.JPanel;

public class JCardPanelWrapper extends JComponentWrapper implements ICardPanel {
  public static final String RCS_REVISION = "$Revision: 200822 $";

  public JCardPanelWrapper() {
    setDelegationObject(new JPanel(new CardLayout()));
  }

  public void show(String cardName) {
    ((CardLayout)getDelegationObject().getLayout()).show(getDelegationObject(), cardName);    
  }

  protected JPanel getDelegationObject() {
    return (JPanel)super.getDelegationObject();
  }
}
