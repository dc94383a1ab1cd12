/*
 * Stand-in for the set of focused semantics ids Compose ui's autofill manager keeps (a MutableIntSet:
 * add and remove).
 */
package unnamed;

import java.util.HashSet;

public final class AutofillAction {
    public final HashSet<Integer> ids = new HashSet<>();

    public boolean add(int id) {
        return ids.add(id);
    }

    public boolean remove(int id) {
        return ids.remove(id);
    }
}
