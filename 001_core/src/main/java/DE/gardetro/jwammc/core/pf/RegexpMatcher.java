/*
 * Treats the term as a case-insensitive regular expression that must match at the start of the
 * value's text.
 */
package DE.gardetro.jwammc.core.pf;

import java.util.regex.Pattern;

public class RegexpMatcher implements Matcher {
	
	public boolean matches(Object toMatch, Object term) {
		// A null term matches everything and a null value nothing; term "ab" matches "Abc" but not
		// "cab". A bad pattern throws PatternSyntaxException.
		if (term == null || term.toString() == null) {
			return true;
		}
		if (toMatch == null || toMatch.toString() == null)
			return false;
		final Pattern pattern = Pattern.compile(term.toString(), Pattern.CASE_INSENSITIVE);
		java.util.regex.Matcher mat = pattern.matcher(toMatch.toString());
		if (mat.lookingAt()) {
			return true;
		}
		return false;
	}

    public static final String RCS_REVISION = "$Revision: 279082 $";
}
