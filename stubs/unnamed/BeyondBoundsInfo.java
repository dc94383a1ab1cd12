/*
 * Stand-in for androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsInfo: the intervals of
 * items laid out beyond the visible bounds.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class BeyondBoundsInfo {
    public final List<Object> intervals = new ArrayList<>();
}
