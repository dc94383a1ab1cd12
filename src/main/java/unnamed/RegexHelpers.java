/*
 * kotlin-stdlib's Matcher.findNext (kotlin.text, private in the library, so written here).
 */
package unnamed;

import java.util.regex.Matcher;

public final class RegexHelpers {
    /** The next match at or after from, or null when there is none. */
    public static MatchResultImpl find(Matcher matcher, int from, CharSequence input) {
        if (!matcher.find(from)) {
            return null;
        }
        return new MatchResultImpl(matcher, input);
    }
}
