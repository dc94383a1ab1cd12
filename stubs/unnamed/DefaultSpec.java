/*
 * Stand-in for androidx.core.view.WindowInsetsAnimationCompat.BoundsCompat (the lower and upper
 * bounds of an inset animation), under the name InsetsAnimationCallback uses; kept as data.
 */
package unnamed;

import android.graphics.Insets;

public final class DefaultSpec {
    public final Insets lowerBound;
    public final Insets upperBound;

    public DefaultSpec(Insets lowerBound, Insets upperBound) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }
}
