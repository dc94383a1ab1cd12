/*
 * kotlin-stdlib's match result over a java.util.regex.Matcher (kotlin.text.MatcherMatchResult,
 * private in the library, so written here); only the group values are used.
 */
package unnamed;

import java.util.List;
import java.util.regex.Matcher;

public final class MatchResultImpl {
    private final Matcher matcher;
    private final CharSequence input;
    private List<String> groupValues;

    public MatchResultImpl(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }

    /** Group 0 is the whole match; a group that took part in no match reads as "". */
    public List<String> getGroupValues() {
        if (groupValues == null) {
            groupValues = new GroupValues(matcher);
        }
        return groupValues;
    }
}
