/*
 * Exposes a toggle button's selected state as a boolean fill-in value through an IToggleButton
 * delegate. An item listener on the delegate is the one source of change notification: it runs the
 * single value-change command unless quiet and reports the change to field-change listeners, using
 * the previous value kept in oldValue. The listener is added when a command or a field-change
 * listener is attached, and detaching removes it only if no field-change listener was ever added.
 * setValue raises the quiet flag and updates oldValue, so programmatic changes run no command.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.gui.interfaces.FieldChangeListener;
import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.IToggleButton;

import de.jwam.lang.domainvalue.DomainValue;
import de.jwam.lang.domainvalue.dvBoolean;
import de.jwamx.technology.iafpf.command.cmdBooleanChange;
import de.jwamx.technology.iafpf.command.cmdObject;
import de.jwamx.technology.iafpf.interaction.ifFillInBoolean;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
  * Presentation object for a toggle button.
  * 
  */
public class PfToggleButton
  extends PfAbstractButton
  implements ifFillInBoolean, ItemListener
{

  public PfToggleButton()
  {
    super(ComponentFactory.getInstance().createToggleButton());
  }

  public PfToggleButton(String ifName)
  {
    this();
    // Sets the interface name after the no-argument constructor has created the delegate.
    setIfName(ifName);
  }

  protected PfToggleButton(IToggleButton toggle)
  {
    super(toggle);
  }

  public void attachBooleanChangeCommand(cmdBooleanChange cmd)
  {
    // Boolean-change commands use the same slot as value-change commands, so attaching one
    // replaces the other.
    attachValueChangeCommand(cmd);
  }
  
  public void detachBooleanChangeCommand()
  {
    detachValueChangeCommand();
  }
  
  /**
    * @see de.jwamx.technology.iafpf.interaction.ifFillInBoolean#setValue(boolean)
    */
  public void setValue(final boolean value)
  {
    // Item events raised while quiet skip the command but still reach the field-change sync in
    // itemStateChanged.
    setQuiet(true);
    getDelegationObject().setSelected(value);
    oldValue = value;
    setQuiet(false);
  }

  /**
    * @see de.jwamx.technology.iafpf.interaction.ifFillInBoolean#value()
    */
  public boolean value()
  {
    return getDelegationObject().isSelected();
  }
  
  public boolean canHandle(DomainValue value)
  {
    throw new UnsupportedOperationException();
  }
  
  public void clear()
  {
    setValue(false);
  }
  
  public DomainValue domainValue()
  {
    return dvBoolean.Factory.valueOf(value());
  }
  
  public void setDomainValue(DomainValue value)
  {
    // A null value clears the selection; any non-null value must be a dvBoolean or the cast fails.
    setValue(
      value == null ? false : ((dvBoolean) value).value());
  }
  
  public void attachValueChangeCommand(cmdObject cmd)
  {
    valueChangeCommand = cmd;
    addItemListener();
  }
  
  public void attachValueChangeCompletedCommand(cmdObject cmd)
  {
    // Completed and ongoing changes are not told apart: both land in valueChangeCommand, and a
    // later attach of either replaces the earlier command.
    attachValueChangeCommand(cmd);
  }
  
  public void detachValueChangeCommand()
  {
    valueChangeCommand = null;
    // The item listener stays while field-change listeners depend on it.
    if (!fieldChangeListenerAdded)
    {
      removeItemListener();
    }
  }
  
  public void detachValueChangeCompletedCommand()
  {
    detachValueChangeCommand();
  }
  
  public String getFillInName()
  {
    throw new UnsupportedOperationException();
  }
  
  public void setFillInName(String name)
  {
    throw new UnsupportedOperationException();
  }
  
  /** @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent) */
  public void itemStateChanged(ItemEvent e)
  {
    if (valueChangeCommand != null && !isQuiet())
    {
      valueChangeCommand.setCommander(this);
      valueChangeCommand.run();
    }
    
    // oldValue is null until setValue or a first item event has set it, so the first report after
    // construction passes null as the old value.
    synchronizeFieldChangeCommand(
      oldValue, 
      Boolean.valueOf(value()), 
      null);
    oldValue = value();
  }

  protected void addItemListener()
  {
    if (!itemListenerAdded)
    {
      getDelegationObject().addItemListener(this);
      itemListenerAdded = true;
    }
  }
  
  /**
   * Field changes are reported from itemStateChanged, so a field-change listener needs the item
   * listener as well.
   */
  protected void doAddFieldChangeListener(FieldChangeListener listener)
  {
    fieldChangeListenerAdded = true;
    addItemListener();
  }

  protected void removeItemListener()
  {
    if (itemListenerAdded)
    {
      getDelegationObject().removeItemListener(this);
      itemListenerAdded = false;
    }
  }
  
  /**
    * @see DE.gardetro.jwammc.core.pf.PfAbstractButton#synchronizeFieldChangeListenerOnActionPerformed()
    */
  protected boolean synchronizeFieldChangeListenerOnActionPerformed()
  {
    // Returning false leaves field-change reporting to itemStateChanged.
    return false;
  }
  
  /**
    * @see DE.gardetro.jwammc.core.pf.PfAbstractButton#getDelegationObject()
    */
  protected IToggleButton getDelegationObject()
  {
    return (IToggleButton) super.getDelegationObject();
  }
  
  private boolean itemListenerAdded = false;
  private boolean fieldChangeListenerAdded = false;
  private Object oldValue;
  private cmdObject valueChangeCommand;

  /** RCS version of the PfToggleButton. */
  public static final String RCS_REVISION = "$Revision: 279082 $";
}
