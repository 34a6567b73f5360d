/*
 * Shows one taskbar entry as a panel holding a wrapped PfIcon and a PfCloseIcon side by side in a
 * single GridBagLayout row. Activation commands, the activator name, popup menu entries, text and
 * image are all forwarded to the wrapped PfIcon given at construction. foreground and background
 * only restyle the panel itself, and callers repaint afterwards. The constructor stores the icon
 * first and then lays out both parts.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.gui.interaction.IfPopupEnabled;
import DE.gardetro.jwammc.core.interfaces.IPanel;

import de.jwamx.technology.iafpf.command.cmdActivate;
import de.jwamx.technology.iafpf.command.cmdObject;
import de.jwamx.technology.iafpf.interaction.ifActivator;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;

/**
  * Presentation object for a taskbar icon.
  * 
  */
public class PfTaskbarIcon 
  extends PfPanel
  implements ifActivator, IfPopupEnabled
{

  public PfTaskbarIcon(PfIcon icon)
  {
    super(new GridBagLayout());
    
    // Must come before jbInit, which adds the stored icon; closeIcon is already set here because
    // field initializers run after super() and before this body.
    setIcon(icon);

    // A layout failure is only printed, so the object is still returned, possibly without its
    // children.
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public void attachActivateCommand (cmdActivate cmd)
  {
    getIcon().attachActivateCommand(cmd);
  }
  
  public void attachActivateCommand (cmdObject cmd)
  {
    getIcon().attachActivateCommand(cmd);
  }
  
  public void detachActivateCommand()
  {
    getIcon().detachActivateCommand();
  }
  
  public String getActivatorName()
  {
    return getIcon().getActivatorName();
  }
  
  public void setActivatorName(String name)
  {
    getIcon().setActivatorName(name);
  }
  
  /**
   * White marks the active entry and background() uses a pale yellow; both set the same one-pixel
   * gray line border, so only the background differs between the two states.
   */
  public void foreground()
  {
    setBackground(Color.WHITE);
    setBorder(new PfLineBorder(new Color(0xCC, 0xCC, 0xCC), 1));
  }
  
  public void background()
  {
    setBackground(new Color(0xFF, 0xFF,0xCC));
    setBorder(new PfLineBorder(new Color(0xCC, 0xCC, 0xCC), 1));
  }
  
  public ifActivator addPopupMenuItem(String iafName)
  {
    return getIcon().addPopupMenuItem(iafName);
  }
  
  public void addPopupMenuSeparator()
  {
    getIcon().addPopupMenuSeparator();
  }

  protected IPanel getDelegationObject()
  {
    return (IPanel) super.getDelegationObject();
  }

  /**
   * Puts the icon in column 0 and the close icon in column 1 of row 0, both left-anchored,
   * unstretched and with 5-pixel insets on every side.
   */
  private void jbInit() 
    throws Exception
  {
    GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
    GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.gridwidth = 1;
    gridBagConstraints1.gridheight = 1;
    gridBagConstraints1.weightx = 0.0D;
    gridBagConstraints1.weighty = 0.0D;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.NONE;
    gridBagConstraints1.insets = new java.awt.Insets (5, 5, 5, 5);
    gridBagConstraints1.ipadx = 0;
    gridBagConstraints1.ipady = 0;

    gridBagConstraints2.gridx = 1;
    gridBagConstraints2.gridy = 0;
    gridBagConstraints2.gridwidth = 1;
    gridBagConstraints2.gridheight = 1;
    gridBagConstraints2.weightx = 0.0D;
    gridBagConstraints2.weighty = 0.0D;
    gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints2.fill = java.awt.GridBagConstraints.NONE;
    gridBagConstraints2.insets = new java.awt.Insets (5, 5, 5, 5);
    gridBagConstraints2.ipadx = 0;
    gridBagConstraints2.ipady = 0;

    add(icon, gridBagConstraints1);
    add(closeIcon, gridBagConstraints2);
  }

  public void setText(final String iafName)
  {
    getIcon().setText(iafName);
  }

  public void setIcon(final URL imageURL)
  {
    getIcon().setIcon(imageURL);
  }

  public PfIcon getIcon()
  {
    return icon;
  }

  /**
   * Only replaces the field; after construction the component that jbInit added stays in the
   * panel, while forwarding calls go to the new icon.
   */
  public void setIcon(PfIcon icon)
  {
    this.icon = icon;
  }
  
  public PfCloseIcon getCloseIcon()
  {
    return closeIcon;
  }

  private PfIcon icon;
  private PfCloseIcon closeIcon = new PfCloseIcon();

  /** RCS version of the PfTaskbarIcon. */
  public static final String RCS_REVISION = "$Revision: 279082 $";
}
