/*
 * Decides whether a Boolean cell value matches a filter text. The filter text must fully match,
 * ignoring case, one of the regular expressions listed in the configuration entry for that Boolean
 * value. The entry is read again on every call.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.allg.Konfig;
import DE.gardetro.allg.KonfigFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class BooleanMatcher implements Matcher {

  private final Konfig konfig;
  public static final String RCS_REVISION = "$Revision: 332688 $";

  public BooleanMatcher (){
    konfig = KonfigFactory.getKonfig(BooleanMatcher.class.getName ());
  }

  public BooleanMatcher (Konfig konfig){
    this.konfig = konfig;
  }


  /**
   * An empty or null filter accepts everything, and an empty or null checked object matches
   * nothing; otherwise checkedObject must be a Boolean for the cast below.
   */
  public boolean matches(Object checkedObject, Object givenFilterValue) {
    if ((givenFilterValue == null) || (givenFilterValue.toString() == null) || (givenFilterValue.toString().length() == 0))
      return true;

    if ((checkedObject == null) || (checkedObject.toString() == null) || (checkedObject.toString().length() == 0))
      return false;

    // The configuration key is "matchingWords." plus the value. For example, true reads
    // matchingWords.true, and if that holds "y.*", the filter "YES" matches.
    for (String word : getPatterns(((Boolean)checkedObject).booleanValue())){
      if (Pattern.compile(word.toString(),
             Pattern.CASE_INSENSITIVE).
            matcher(givenFilterValue.toString()).
            matches()){
        return true;
      }
    }
    return false;
  }

  private List<String> getPatterns(boolean whichValue){
    String matchingWords = konfig.getParam ("matchingWords." + whichValue);
    // Entries are split at commas or semicolons, trimmed, and empty ones dropped, so "a, ,b;"
    // gives [a, b].
    String[] raw_words = matchingWords.split ("[,;]");

    List <String>result = new ArrayList <String>();
    for (String word : raw_words){
      if (word == null)
        continue;

      String trimmedWord = word.trim();
      if (!trimmedWord.isEmpty()){
        result.add(trimmedWord);
      }
    }
    return result;
  }
}
