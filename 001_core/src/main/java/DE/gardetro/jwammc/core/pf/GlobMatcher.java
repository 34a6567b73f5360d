package DE.gardetro.jwammc.core.pf;

import java.util.regex.Pattern;

/**
 * Matcher mit Platzhaltern: <code>*</code> steht fuer beliebig viele Zeichen,
 * <code>?</code> fuer genau ein Zeichen. Der Vergleich erfolgt ohne Beachtung
 * der Gross-/Kleinschreibung am Anfang des Textes, "ab" passt also zu "ABC",
 * nicht aber zu "cab" ("*ab" passt zu beiden).
 */
public class GlobMatcher implements Matcher {

  public static final String RCS_REVISION = "$Revision$";

  /**
   * Ein leeres Muster (null oder "") passt zu allem. Ein Wert null wird wie ein
   * leerer Text behandelt.
   */
  public boolean matches(Object value, Object pattern) {
    if (pattern == null || pattern.toString() == null || pattern.toString().length() == 0) {
      return true;
    }
    final String text = (value == null || value.toString() == null) ? "" : value.toString();
    return Pattern.compile(toRegexp(pattern.toString()), Pattern.CASE_INSENSITIVE | Pattern.DOTALL)
        .matcher(text).lookingAt();
  }

  /** Uebersetzt das Muster in einen regulaeren Ausdruck; alle anderen Zeichen gelten woertlich. */
  private String toRegexp(String glob) {
    StringBuilder regexp = new StringBuilder();
    StringBuilder literal = new StringBuilder();
    for (char c : glob.toCharArray()) {
      if (c == '*' || c == '?') {
        if (literal.length() > 0) {
          regexp.append(Pattern.quote(literal.toString()));
          literal.setLength(0);
        }
        regexp.append(c == '*' ? ".*" : ".");
      } else {
        literal.append(c);
      }
    }
    if (literal.length() > 0) {
      regexp.append(Pattern.quote(literal.toString()));
    }
    return regexp.toString();
  }
}
