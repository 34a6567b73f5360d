/*
 * Text area built on the delegate from ComponentFactory, with line and word wrapping switched on
 * by both constructors. It also drops the base class's select-all on focus and supplies
 * DefaultDocument as its document.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.ITextArea;

import javax.swing.text.Document;

/**
  * Presentation object for a text area.
  * 
  */
public class PfTextArea
  extends PfTextComponent
{

  /**
    * Constructor.
    */
  public PfTextArea()
  {
    super(ComponentFactory.getInstance().createTextArea());
    setLineWrap(true);
  }

  public PfTextArea(final String text,
    final int rows,
    final int columns)
  {
    super(ComponentFactory.getInstance().createTextArea(text, 
        rows, columns));
    setLineWrap(true);
  }

  public void setColumns(final int columns)
  {
    getDelegationObject().setColumns(columns);
  }

  public void setRows(final int rows)
  {
    getDelegationObject().setRows(rows);
  }

  public void setLineWrap(final boolean wrap)
  {
    // The word wrap style follows the line-wrap flag, so true wraps at word boundaries and false
    // turns both off.
    getDelegationObject().setLineWrap(wrap);
    getDelegationObject().setWrapStyleWord(wrap);
  }
  
  /**
    * @deprecated Use {@link #setLineWrap(boolean)} instead, which also
    * sets the word wrap style.
    */
  @Deprecated
  public void setWrapStyleWord(final boolean word)
  {
    getDelegationObject().setWrapStyleWord(word);
  }

  /**
    * @see DE.gardetro.jwammc.core.pf.PfTextComponent#setMaxChars(int)
    */
  public void setMaxChars(int chars)
  {
    // Only widens the inherited setter to public; the value is stored in the base class and is not
    // passed to the delegate here.
    super.setMaxChars(chars);
  }

  /**
    * @see DE.gardetro.jwammc.core.pf.PfTextComponent#focusIsGained()
    */
  protected void focusIsGained()
  {
  }

  /**
    * @see DE.gardetro.jwammc.core.pf.PfTextComponent#createDefaultDocument()
    */
  protected Document createDefaultDocument()
  {
    // Called from the PfTextComponent constructor before this class's constructor body runs, so it
    // can rely on nothing set up here.
    return DefaultDocument.create(this);
  }

  /**
    * @see DE.gardetro.jwammc.core.pf.PfTextComponent#getDelegationObject()
    */
  protected ITextArea getDelegationObject()
  {
    return (ITextArea) super.getDelegationObject();
  }

  private static final long serialVersionUID = 42L;

  /** RCS version of the PfTextArea. */
  public static final String RCS_REVISION = "$Revision: 509014 $";

}
