package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.ComponentFactory;

/**
 * Ein einzelner Radiobutton. In Oberfl?chenbeschreibungen immer zusammen mit
 * mehreren anderen RadioButtons in einer {@link PfRadioGroup} verwendet.
 *
 */
public class PfRadioButton extends PfToggleButton {

  public PfRadioButton() {
    super(ComponentFactory.getInstance().createRadioButton());
  }

  public PfRadioButton(String ifName) {
    // Builds the factory button first, then sets the interaction name.
    this();
    setIfName(ifName);
  }

  /** CVS-Informationen */
  public static final String RCS_REVISION = "$Revision: 200631 $";     
}
