/*
 * Stand-in for androidx.compose.foundation's GlowEdgeEffectCompat (the edge effect before Android
 * 12): an EdgeEffect that keeps the delta pulled the opposite way (offset) and releases once it
 * passes maxOffset (4 dp).
 */
package unnamed;

import android.content.Context;
import android.widget.EdgeEffect;

public final class StretchEdgeEffect extends EdgeEffect {
    public float offset;
    public final float maxOffset;

    public StretchEdgeEffect(Context context) {
        super(context);
        maxOffset = 4.0f * context.getResources().getDisplayMetrics().density;
    }
}
