/*
 * An immutable pair of a merged history list and the index of the current entry. It is checked at
 * construction so that only consistent states exist, and equality and hashing cover both fields.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

import kotlin.ranges.IntRange;

/**
 * Represents the merged history and the current position within that history.
 */
public final class NavigationEventHistory {
    public final List mergedHistory;
    public final int currentIndex;

    /**
     * Creates an empty history.
     */
    public NavigationEventHistory() {
        // An index of -1 is accepted only together with an empty list, so the list must be empty for
        // this constructor not to throw.
        this(-1, CollectionsKt.emptyList());
    }

    /**
     * @param currentIndex  the current index in the merged history, or -1 if it is empty.
     * @param mergedHistory the merged history.
     */
    public NavigationEventHistory(int currentIndex, List mergedHistory) {
        this.mergedHistory = mergedHistory;
        this.currentIndex = currentIndex;

        // The check is skipped only for the empty state, an empty list with index -1. Otherwise
        // the list must be non-empty and the index must lie in [0, size). For example, three
        // entries accept 0 to 2, while index 3, index -1, or an empty list with index 0 all throw.
        if (!mergedHistory.isEmpty() || currentIndex != -1) {
            boolean valid = !mergedHistory.isEmpty() &&
                    currentIndex >= 0 &&
                    currentIndex < mergedHistory.size();

            if (!valid) {
                throw new IllegalArgumentException(
                        "Invalid 'NavigationEventHistory' state: " +
                                " 'currentIndex' must be within the bounds of 'mergedHistory' (or -1 if empty). " +
                                "Received: currentIndex = '" + currentIndex +
                                "', bounds = '" + new IntRange(0, mergedHistory.size() - 1) + "'."
                );
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        NavigationEventHistory that = (NavigationEventHistory) obj;
        if (currentIndex != that.currentIndex) return false;
        return SubscriptionComposablesKt.areEqual(mergedHistory, that.mergedHistory);
    }

    @Override
    public int hashCode() {
        int result = currentIndex;
        result = 31 * result + mergedHistory.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "NavigationEventHistory(currentIndex=" + currentIndex + ", mergedHistory=" + mergedHistory + ")";
    }
}
