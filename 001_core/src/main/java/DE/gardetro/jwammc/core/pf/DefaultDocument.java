package DE.gardetro.jwammc.core.pf;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public final class DefaultDocument 
   extends PlainDocument{

  /** static eindeutige ID der Klasse. */
  private static final long serialVersionUID = 42L;

  private final PfTextComponent textComponent;

  public static final String RCS_REVISION = "$Revision: 494713 $";

  /**
   * This is the only way to create the document. A null parent is rejected here because
   * insertString reads its limits on every insert.
   */
  public static DefaultDocument create(PfTextComponent parentTextComponent){
    if(parentTextComponent == null){
      throw new IllegalArgumentException ("PfTextComponent (parent) must not be NULL!");
    }
    return new DefaultDocument(parentTextComponent);
  }


  /**
   * Privater Konstruktor, um ein objekt nur ueber die create-Methode 
   * erzeugen zu koennen.
   * 
   * @param parentTextComponent Die PfTextComponent, deren maximale
   *   Zeichenzahl und erlaubte Zeichen in
   *   {@link DefaultDocument#insertString(int, String, AttributeSet)}
   *   beachtet werden.
   */
  private DefaultDocument(PfTextComponent parentTextComponent){
    this.textComponent = parentTextComponent;
  }

  /** Standard-Methode, die gerufen wird, wenn Text eingefuegt werden soll. */
  public void insertString(int offs, String str, AttributeSet a)
  throws BadLocationException{

    // if a string is not given, return
    if( (str == null) || (str.length() == 0) ){
      return;
    }

    int maxChars = this.textComponent.getMaxChars();
    // A maxChars of zero or less means no limit. For example, with maxChars 10 and 8 characters
    // present, only the first 2 inserted characters are kept.
    if(maxChars > 0){
      int free = maxChars - this.textComponent.getText().length();
      if(free <= 0){
        return;
      }
      if(free < str.length()){
        str = str.substring(0, free);
      }
    }
    String allowedChars = this.textComponent.getAllowedChars();
    // A null allowedChars lets every character through, while an empty string removes all of them.
    // Filtering runs after truncation, so the result can be shorter than the free space.
    if(allowedChars != null){
      StringBuffer newStr = new StringBuffer();
      for(int i = 0; i < str.length(); i++){
        char c = str.charAt(i);
        if(allowedChars.indexOf(c) >= 0){
          newStr.append(c);
        }
      }
      str = newStr.toString();
    }

    // The character replacement runs last and keeps the length unchanged, so the limit still
    // holds. The text may be empty at this point.
    super.insertString(offs, CharacterConverter.convert1252ExtrasTo8859(str), a);
  }
}
