/*
 * Text input whose delegate's action events run an attached activate command, with this field set
 * as commander. Only the cmdObject overload of attachActivateCommand is supported; the cmdActivate
 * overload and the activator-name accessors throw. The maximum character count is stored in the
 * base class and also applied to the delegate.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.ITextComponent;
import DE.gardetro.jwammc.core.interfaces.ITextField;

import de.jwam.lang.contract.Contract;
import de.jwamx.technology.iafpf.command.cmdActivate;
import de.jwamx.technology.iafpf.command.cmdObject;
import de.jwamx.technology.iafpf.interaction.ifActivator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.text.Document;

/**
  * Presentation object for a text field.
  * 
  */
public class PfTextField
  extends PfTextComponent
  implements ifActivator, ActionListener
{

  /**
    * Constructor.
    */
  public PfTextField()
  {
    // An empty interface name is used when none is supplied.
    this(""); 
  }

  public PfTextField(final String ifName)
  {
    this(ComponentFactory.getInstance().createTextField(), ifName);
  }

  public PfTextField(final Document doc)
  {
    // Uses the given document instead of DefaultDocument and sets no interface name.
    super(ComponentFactory.getInstance().createTextField(), doc);
  }

  protected PfTextField(final ITextComponent delegationObject, 
    String ifName)
  {
    // The base constructor installs the DefaultDocument from createDefaultDocument before the
    // interface name is set.
    super(delegationObject);
    setIfName(ifName);
  }
  
  /**
    * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
    */
  public void actionPerformed(ActionEvent e)
  {
    activate();
  }
  
  public int getColumns()
  {
    return getDelegationObject().getColumns();
  }
  
  public void setColumns(int columns)
  {
    getDelegationObject().setColumns(columns);
  }
  
  public void setHorizontalAlignment(int alignment)
  {
    getDelegationObject().setHorizontalAlignment(alignment);
  }

  /**
    * Sets the maximum allowed characters in this text field.
    */
  public void setMaxChars(int chars)
  {
    super.setMaxChars(chars);
    getDelegationObject().setMaxChars(chars);
  }

  /**
    * Sets the allowed characters for this text field. Currently the
    * string is only stored not yet applied.
    */
  public void setAllowedChars(String chars)
  {
    super.setAllowedChars(chars);
  }
  
  /** @see de.jwamx.technology.iafpf.interaction.ifActivator#attachActivateCommand(de.jwamx.technology.iafpf.command.cmdActivate) */
  public void attachActivateCommand(cmdActivate cmd)
  {
    throw new UnsupportedOperationException();
  }
  
  /** @see de.jwamx.technology.iafpf.interaction.ifActivator#attachActivateCommand(de.jwamx.technology.iafpf.command.cmdObject) */
  public void attachActivateCommand(cmdObject cmd)
  {
    Contract.requireNotNull(cmd, this, "cmd");
    
    // The action listener is added only with the first command; a later attach just swaps the
    // command, so each action event still runs a single command.
    if (actionCommand == null)
      getDelegationObject().addActionListener(this);
    
    actionCommand = cmd;
  }

  /** @see de.jwamx.technology.iafpf.interaction.ifActivator#detachActivateCommand() */
  public void detachActivateCommand()
  {
    // Removes the listener even if none was attached; clearing the command lets a later attach
    // register it again.
    getDelegationObject().removeActionListener(this);
    actionCommand = null;
  }
  
  public String getActivatorName()
  {
    throw new UnsupportedOperationException();
  }
  
  public void setActivatorName(String name)
  {
    throw new UnsupportedOperationException();
  }
  
  protected void activate()
  {
    // With no command attached, an action event does nothing.
    if (actionCommand != null)
    {
      actionCommand.setCommander(this);
      actionCommand.run();
    }
  }

  /**
    * @see DE.gardetro.jwammc.core.pf.PfTextComponent#createDefaultDocument()
    */
  protected Document createDefaultDocument()
  {
    // Runs during base construction, so DefaultDocument receives an object whose own constructor
    // body has not run yet.
    return DefaultDocument.create(this);
  }

  /**
    * @see DE.gardetro.jwammc.core.pf.PfTextComponent#getDelegationObject()
    */
  protected ITextField getDelegationObject()
  {
    return (ITextField) super.getDelegationObject();
  }

  private cmdObject actionCommand;

  /**
   * Character sets of the ASCII digits and of the ASCII letters in both cases, in the plain string
   * form setAllowedChars takes.
   */
  public final static String NUMBERS_ONLY = "0123456789";
  public final static String LETTERS_ONLY = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
  private static final long serialVersionUID = 42L;

  /** RCS version of the PfTextField. */
  public static final String RCS_REVISION = "$Revision: 354713 $";
}
