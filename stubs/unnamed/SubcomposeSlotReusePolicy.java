/*
 * Stand-in for androidx.compose.ui.layout.SubcomposeSlotReusePolicy: which slots a subcompose
 * layout keeps for reuse (getSlotsToRetain) and whether a slot may take another's content
 * (areCompatible). SlotIdsSet holds the slot ids; nothing is subcomposed here.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface SubcomposeSlotReusePolicy {
    void getSlotsToRetain(SlotIdsSet slotIds);

    boolean areCompatible(Object slotId, Object reusableSlotId);

    /** The ids of the slots that may be kept; the policy removes those it lets go. */
    final class SlotIdsSet {
        public final List<Object> ids = new ArrayList<>();

        public void clear() {
            ids.clear();
        }
    }
}
