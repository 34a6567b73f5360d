/*
 * Holds taskbar entries as PfTaskbarIcon children in a left-aligned FlowLayout with no gaps, and
 * finds them by comparing each icon's ifName with an iafID. Every lookup rescans the current
 * children, so the panel's component list is the only record of which entries exist.
 * foregroundIcon keeps at most one entry highlighted by first resetting all of them.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.gui.interaction.IfTaskbarIconContainer;
import DE.gardetro.jwammc.core.interfaces.IPanel;

import de.jwamx.technology.iafpf.interaction.ifInterface;

import java.awt.FlowLayout;
import java.awt.Point;
import java.net.URL;
import java.util.Collection;
import java.util.LinkedList;

/**
  * Presentation object for a taskbar panel.
  * 
  */
public class PfTaskbarPanel
  extends PfPanel
  implements IfTaskbarIconContainer 
{
  public PfTaskbarPanel()
  {
    super(new FlowLayout(
        FlowLayout.LEFT, 0, 0));

    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  public void setBackgroundImage(URL imageURL)
  {
    // XXX: impl
  }

  /**
   * Builds a fresh entry around a new PfIcon with iafID as its interface name, which getIcon later
   * matches; validate and repaint make the flow layout place it after the existing entries
   * straight away.
   */
  public ifInterface addNewIcon(final String iafID,
    final String iafName,
    final Point position, 
    final URL imageURL)
  {
    final PfTaskbarIcon icon = new PfTaskbarIcon(new PfIcon());
    icon.setText(iafName);
    icon.setIcon(imageURL);
    icon.setIfName(iafID);
    add(icon);

    validate();
    repaint();

    return icon;
  }

  /**
    * @see DE.gardetro.jwam.gui.interaction.IfTaskbarIconContainer#getCloseIf(java.lang.String)
    */
  public ifInterface getCloseIf(String iafID)
  {
    return getIcon(iafID).getCloseIcon();
  }

  /**
   * An unknown iafID is ignored; otherwise the layout is redone so the later entries close the
   * gap.
   */
  public void removeIcon(String iafID)
  {
    PfTaskbarIcon icon = getIcon(iafID); 
    if (icon != null) 
    {
      remove(icon);
      validate();
      repaint();
    }
  }

  public void updateIcon(String iafID,
    String newName,
    URL newImageURL)
  {
    // Compares the current text and image with the new ones and repaints only if at least one was
    // replaced.
    PfTaskbarIcon icon = getIcon(iafID); 
    if (icon != null) 
    {
      boolean changed = false;
      if (!icon.getIcon().getText().equals(newName)) 
      {
        icon.getIcon().setText(newName);
        changed = true;
      }
      if (!icon.getIcon().getIcon().equals(newImageURL)) 
      {
        icon.getIcon().setIcon(newImageURL);
        changed = true;
      }

      if (changed) 
        icon.repaint();
    }
  }

  /**
   * Resets every entry to the background style first, then highlights the match; an unknown iafID
   * leaves all entries in background style.
   */
  public void foregroundIcon(String iafID)
  {
    for (PfTaskbarIcon icon : getIcons())
    {
      icon.background();
      icon.repaint();
    }

    PfTaskbarIcon icon = getIcon(iafID);
    if (icon != null)
    {
      icon.foreground();
      icon.repaint();
    }
  }

  private void jbInit()
    throws Exception
  {
    int gridx = 0;
    for (PfTaskbarIcon icon : getIcons())
    {
      add(icon);
      gridx++;
    }
  }

  /**
   * Linear scan returning the first child whose interface name equals iafID, or null when none
   * does.
   */
  private PfTaskbarIcon getIcon(String iafID)
  {
    for (PfTaskbarIcon icon : getIcons())
    {
      if (icon.ifName(icon.getClass()).equals(iafID))
      {
        return icon;
      }
    }
    return null;
  }

  /**
   * Copies the PfTaskbarIcon children into a new array, skipping other components, so callers can
   * add or remove children while looping over it.
   */
  private PfTaskbarIcon[] getIcons()
  {
    Collection<PfTaskbarIcon> result = new LinkedList<PfTaskbarIcon>();
    for (PfComponent c : getComponents())
    {
      if (c instanceof PfTaskbarIcon)
      {
        result.add(((PfTaskbarIcon) c));
      }
    }
    return result.toArray(new PfTaskbarIcon[0]);
  }

  /**
    * @see DE.gardetro.jwammc.core.pf.PfComponent#getDelegationObject()
    */
  protected IPanel getDelegationObject()
  {
    return (IPanel) super.getDelegationObject();
  }

  /** RCS version of the PfTaskbarPanel. */
  public static final String RCS_REVISION = "$Revision: 279082 $";
}
