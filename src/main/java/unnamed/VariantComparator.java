/*
 * A Comparator merged from the app's sort orders, chosen by kind. Kind 10 (the split-tunnel app
 * list, BackgroundLoader variant 5) orders AppEntry items by label, ignoring case.
 */
package unnamed;

import java.util.Comparator;

public final class VariantComparator implements Comparator<Object> {
    public final byte kind;

    public VariantComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return String.CASE_INSENSITIVE_ORDER.compare(((AppEntry) a).label, ((AppEntry) b).label);
    }
}
