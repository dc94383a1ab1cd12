/*
 * Stand-in for an unidentified flow piece that LaunchBlock case 17 collects in a scope into a
 * CollectTarget; it holds no values here, so collect returns at once.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public class FlowBuilder {
    /** foundation's Insets.toInsetsValues (an R8-merged static under this name). */
    public static InsetsValue toInsetsValue(android.graphics.Insets insets) {
        return new InsetsValue(insets.left, insets.top, insets.right, insets.bottom);
    }

    public void collect(CoroutineScope scope, CollectTarget target) {
    }
}
