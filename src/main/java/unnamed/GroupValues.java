/*
 * The group-values list of kotlin-stdlib's match result (kotlin.text.MatcherMatchResult): one
 * string per group of the match, "" for a group that did not take part.
 */
package unnamed;

import java.util.AbstractList;
import java.util.regex.MatchResult;

public final class GroupValues extends AbstractList<String> {
    private final MatchResult matchResult;

    public GroupValues(MatchResult matchResult) {
        this.matchResult = matchResult;
    }

    @Override
    public int size() {
        return matchResult.groupCount() + 1;
    }

    @Override
    public String get(int index) {
        String group = matchResult.group(index);
        return group != null ? group : "";
    }
}
