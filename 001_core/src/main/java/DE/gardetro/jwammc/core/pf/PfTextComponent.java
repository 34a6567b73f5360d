/*
 * Adapts an ITextComponent delegate to the ifFillInText contract, reading and writing the text
 * through it. The constructor installs a document, either passed in or from createDefaultDocument,
 * and always registers a focus adapter; a document listener is registered only while a
 * value-change command is attached. Document events run the value-change command on each edit, and
 * focus loss runs the completed command when the text differs from oldText. setText raises the
 * quiet flag and updates oldText, so programmatic changes run neither command.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.ITextComponent;

import de.jwam.lang.contract.Contract;
import de.jwam.lang.domainvalue.DomainValue;
import de.jwam.lang.domainvalue.dvString;
import de.jwamx.technology.iafpf.command.cmdObject;
import de.jwamx.technology.iafpf.command.cmdTextChange;
import de.jwamx.technology.iafpf.interaction.ifFillInText;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

/**
  * Base class for text component based presentation objects.
  * 
  */
public abstract class PfTextComponent 
  extends PfComponent
  implements ifFillInText, DocumentListener
{

  /**
    * Constructor.
    */
  protected PfTextComponent(ITextComponent delegationObject) 
  {
    // createDefaultDocument is overridable and is called during construction, so subclass
    // overrides run before their own fields are initialized; the base version returns null, which
    // keeps the delegate's document.
    initTextComponent(delegationObject, createDefaultDocument());
  }
  
  protected PfTextComponent(ITextComponent delegationObject, 
    Document document) 
  {
    initTextComponent(delegationObject, document);
  }

  public void setCaretPosition(int position)
  {
    getDelegationObject().setCaretPosition(position);
  }

  public String getText()
  {
    return getDelegationObject().getText();
  }

	public void setText(String text)
	{
    // Quiet mode stops the document events raised by this call from running the value-change
    // command.
    setQuiet(true);
		getDelegationObject().setText(text);
    // A read-only or disabled component shows its text from the start.
    if (!isEditable() || !getDelegationObject().isEnabled())
      setCaretPosition(0);
    // Recording the new text as the baseline means the next focus loss compares against it and
    // does not report this programmatic change.
    oldText = text;
    setQuiet(false);
	}

  public void setEditable(boolean editable)
  {
    getDelegationObject().setEditable(editable);
  }

  public boolean isEditable()
  {
    return getDelegationObject().isEditable();
  }

  public void attachTextChangeCommand(cmdTextChange cmd)
  {
    throw new UnsupportedOperationException();
  }

  public void attachTextChangeCompletedCommand(cmdTextChange cmd)
  {
    throw new UnsupportedOperationException();
  }

  public void detachTextChangeCommand()
  {
    throw new UnsupportedOperationException();
  }

  public void detachTextChangeCompletedCommand()
  {
    throw new UnsupportedOperationException();
  }
  
  public void setValue(String value)
  {
    setText(value);
  }
  
  public String value()
  {
    // Empty text reads as null; for example "" gives null and "abc" gives "abc".
    return getDelegationObject().getText().length() == 0 ? null : 
      getDelegationObject().getText();
  }
  
  public boolean canHandle(DomainValue value)
  {
    Contract.requireNotNull(value, "value");
    return value instanceof dvString;
  }
  
  public void clear()
  {
    setText("");
  }
  
  public DomainValue domainValue()
  {
    return dvString.Factory.valueOf(getText());
  }
  
  public void setDomainValue(DomainValue value)
  {
    Contract.requireNotNull(value, "value");
    // Only dvString values pass, so the cast below holds for callers that meet the contract.
    Contract.require(canHandle(value), this, "can handle value");
    
    setText(((dvString)value).value());
	}
  
  public void attachValueChangeCommand(cmdObject cmd)
  {
    Contract.requireNotNull(cmd, "cmd");
    
    valueChangeCommand = cmd;
    // The flag makes repeated attaches register the listener once; the completed command needs no
    // listener of its own because the focus adapter is registered at construction.
    addDocumentListener();
  }
  
  public void attachValueChangeCompletedCommand(cmdObject cmd)
  {
    Contract.requireNotNull(cmd, "cmd");
    
    valueChangeCompletedCommand = cmd;
  }
  
  public void detachValueChangeCommand()
  {
    valueChangeCommand = null;
    removeDocumentListener();  
  }
  
  public void detachValueChangeCompletedCommand()
  {
    valueChangeCompletedCommand = null;
  }
  
  public String getFillInName()
  {
    throw new UnsupportedOperationException();
  }
  
  public void setFillInName(String name)
  {
    throw new UnsupportedOperationException();
	}
  
  /**
    * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
    */
  public void insertUpdate(DocumentEvent e)
  {
    synchronizeValueChangeCommand();
  }
  
  /**
    * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
    */
  public void removeUpdate(DocumentEvent e)
  {
    synchronizeValueChangeCommand();
  }
  
  /**
    * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
    */
  public void changedUpdate(DocumentEvent e)
  {
    synchronizeValueChangeCommand();
  }

  protected Document createDefaultDocument()
  {
    return null;
  }

  protected void addDocumentListener()
  {
    // The flag ensures this object is added to the delegate at most once.
    if (!documentListenerAdded)
    {
      getDelegationObject().addDocumentListener(this);
      documentListenerAdded = true;
    }
  }

  protected void removeDocumentListener()
  {
    if (documentListenerAdded)
    {
      getDelegationObject().removeDocumentListener(this);
      
      documentListenerAdded = false;
    }
  }
  
  protected void addFocusListener()
  {
    if (!focusListenerAdded)
    {
      getDelegationObject().addFocusListener(focusAdapter);
      focusListenerAdded = true;
    }
  }

  protected void removeFocusListener()
  {
    if (focusListenerAdded)
    {
      getDelegationObject().removeFocusListener(focusAdapter);
      focusListenerAdded = false;
    }
  }


  /**
    * Called from the private focus adapter when the text component
    * gains focus.
    */
  protected void focusIsGained()
  {
    // Selects the whole text only for an editable component that already has a width, so a
    // component not yet laid out is left alone.
    if (isEditable() && 
      (getSize() != null && getSize().getWidth() > 0))
    {
      getDelegationObject().selectAllText();
    }
  }

  /**
    * Called from the private focus adapter when the text component
    * loses the focus.
    */
  protected void focusWasLost()
  {
    // Null and empty text count as equal here, so a null oldText against "" runs no command.
    String oldVal = (oldText == null) ? "" : oldText;
    String newVal = (getText() == null) ? "" : getText();
    if (valueChangeCompletedCommand != null && !isQuiet()
      && !oldVal.equals(newVal))
    {
      valueChangeCompletedCommand.setCommander(this);
      valueChangeCompletedCommand.run();
    }

    // The field-change sync receives the old baseline, which is then replaced by the current text.
    synchronizeFieldChangeCommand(oldText, getText(), null);
    oldText = getText();

    // Rewrites the text with the domain value's string form when that differs from it; setValue
    // goes through setText, so the rewrite is quiet and becomes the new oldText.
    DomainValue dv = domainValue();
    if (dv != null && dv.isDefined() && !isQuiet() && 
      !oldText.equals(dv.toString()))
    {
      setValue(dv.toString());
    }
  }

  protected void synchronizeValueChangeCommand() 
  {
    // Quiet mode only suppresses the command; the field-change sync below runs for every document
    // event.
    if (valueChangeCommand != null && !isQuiet())
    {
      valueChangeCommand.setCommander(this);
      valueChangeCommand.run();
    }
    synchronizeFieldChangeCommand();
  }


  /**
    * @see DE.gardetro.jwammc.core.pf.PfComponent#getDelegationObject()
    */
  protected ITextComponent getDelegationObject()
  {
    return (ITextComponent) super.getDelegationObject();
  }

  private void initTextComponent(
    ITextComponent delegationObject, 
    Document document)
  {
    setDelegationObject(delegationObject);
    // A null document leaves whatever document the delegate already has.
    if (document != null)
      setDocument(document);
    addFocusListener();
  }

  private void setDocument(final Document document) 
  {
    getDelegationObject().setDocument(document);
  }

  protected boolean isDocumentListenerAdded()
  {
    return documentListenerAdded;
  }

  protected boolean isFocusListenerAdded()
  {
    return focusListenerAdded;
  }

  protected void setMaxChars(int chars)
  {
    maxChars = chars;
  }

  protected void setAllowedChars(String chars)
  {
    allowedChars = chars;
  }

  protected int getMaxChars()
  {
    return this.maxChars;
  }

  protected String getAllowedChars()
  {
    return this.allowedChars;
  }

  private cmdObject valueChangeCommand;
  private cmdObject valueChangeCompletedCommand;

  private boolean documentListenerAdded = false;
  private boolean focusListenerAdded = false;

  private String oldText;

  /**
   * Only stored here; subclasses decide whether to apply them, as PfTextField does for maxChars.
   */
  private int maxChars = -1;
  private String allowedChars = null;

  /**
   * Built by a field initializer, which runs before the constructor body, so it exists when
   * initTextComponent registers it.
   */
  private final FocusAdapter focusAdapter = new FocusAdapter()
  {
    public void focusLost(final FocusEvent e)
    {
      focusWasLost();
    }

    public void focusGained(final FocusEvent e)
    {
      focusIsGained();
    }
  };

  private static final long serialVersionUID = 42L;

  /** RCS version of the PfTextComponent. */
  public static final String RCS_REVISION = "$Revision: 354713 $";
}
