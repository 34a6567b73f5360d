package DE.gardetro.jwammc.core.pf;

/**
 * Der {@link DefaultMatcher} delegiert die Pruefung an einen
 * {@link GlobMatcher}.
 */

public class DefaultMatcher
implements Matcher{

  /**
   * Diese Implementierung wird verwendet, um die Uebereinstimm-
   * ungs-Pruefung zwischen check und filter durchzufuehren.
   */
  public boolean matches(Object checkedObject, Object pattern){
    // All checks go to realMatcher. That field is package-private and not final, so code in this
    // package can replace it.
    return this.realMatcher.matches(checkedObject, pattern);
  }

  /** Der eigentliche Matcher. */
  Matcher realMatcher = new GlobMatcher();
  public static final String RCS_REVISION = "$Revision: 279082 $";

}
