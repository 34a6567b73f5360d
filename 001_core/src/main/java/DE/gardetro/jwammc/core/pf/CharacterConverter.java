/*
 * Replaces each character of src that appears in extras with the repls entry at the same index and
 * leaves every other character unchanged.
 */
package DE.gardetro.jwammc.core.pf;

/**
 * Dieser Konverter konvertiert die in CP 1252 verwendeten Zeichen 
 * in ISO 8859-1 analoge Zeichen.
 */

public class CharacterConverter {

  public static final String RCS_REVISION = "$Revision: 494713 $";
  public static String convert1252ExtrasTo8859(String src){
    char [] extras = {'\u201a', '\u2019', '\u201e', '\u201c', '\u2013', '\u20ac'}; 
    char [] repls = {'\'', '\'', '"', '"', '-', '\u00a4'}; 
    // src must not be null, and the two arrays must stay equal in length and aligned by index; for
    // example, "a" followed by the fifth extras character becomes "a-".
    char [] cs = src.toCharArray();

    for (int c = 0; c < cs.length; c++){
      for (int i = 0; i < extras.length; i++){
        if (cs[c] == extras[i])
          cs[c] = repls[i];
      }
    }

    return String.valueOf(cs);
  };
}
