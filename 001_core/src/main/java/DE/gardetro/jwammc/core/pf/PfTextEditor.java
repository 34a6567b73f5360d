package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.ITextEditor;

import de.jwamx.technology.iafpf.interaction.ifFillInText;

import javax.swing.event.DocumentListener;

/**
  * Presentation object for a text editor.
  * 
  */
public class PfTextEditor 
  extends PfTextComponent
  implements ifFillInText, DocumentListener
{

  /**
    * Constructor.
    */
  public PfTextEditor()
  {
    // A null document keeps the editor's own document. createDefaultDocument is not called on this
    // path.
    super(
      ComponentFactory.getInstance().createTextEditor(),
      null);
  }

  /**
    * @see DE.gardetro.jwammc.core.pf.PfTextComponent#getDelegationObject()
    */
  protected ITextEditor getDelegationObject()
  {
    return (ITextEditor) super.getDelegationObject();
  }

  /**
    * This getText implementation trims the text to prevent content to be
    * interpreted as changed even though there were only blanks added to the
    * model.
    * 
    * @see DE.gardetro.jwammc.core.pf.PfTextComponent#getText()
    */
  public String getText()
  {
    // Null passes through unchanged. The trimmed text is also what value() returns and what focus
    // loss compares against oldText.
    return getDelegationObject().getText() == null ? null : 
      getDelegationObject().getText().trim();
  }
  
  /** @see DE.gardetro.jwammc.core.pf.PfTextComponent#setText(java.lang.String) */
  public void setText(final String text)
  {
    setQuiet(true);
    // Detaching the listener stops synchronizeFieldChangeCommand during the set, which the quiet
    // flag alone does not do. The listener is added back afterwards whether or not it was
    // registered before.
    removeDocumentListener();
    getDelegationObject().setText(text);
    if (!isEditable() || !getDelegationObject().isEnabled())
      setCaretPosition(0);
    addDocumentListener();
    setQuiet(false);
  }
  
  /**
    * @see DE.gardetro.jwammc.core.pf.PfTextComponent#clear()
    */
  public void clear()
  {
    // Passes null to the editor, unlike the base class, which passes "".
    setText(null);
  }
  
  /** @see de.jwamx.technology.iafpf.interaction.ifFillInText#value() */
  public String value() 
  {
    // Returns the trimmed text as is; empty text is not mapped to null as in the base class.
    return getText();
  }

  /** RCS version of the PfTextEditor. */
  public static final String RCS_REVISION = "$Revision: 494713 $";
}
