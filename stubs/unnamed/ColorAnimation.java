/*
 * Stand-in for androidx.compose.animation.animateColorAsState: no animation runs, the state holds
 * the target colour at once.
 */
package unnamed;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

public final class ColorAnimation {
    public static State<ColorValue> animate(long targetColor, Object animationSpec, ComposeContext composer) {
        return SnapshotStateKt.rememberUpdatedState(new ColorValue(targetColor), composer, 0);
    }
}
