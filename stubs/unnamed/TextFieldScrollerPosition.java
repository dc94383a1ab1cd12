/*
 * Stand-in for androidx.compose.foundation.text.TextFieldScrollerPosition as its saver reads it:
 * a, the scroll offset (a snapshot float state; g is its value), and f, the orientation's state.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class TextFieldScrollerPosition {
    public final Offset a = new Offset();
    public final MutableState<Orientation> f = SnapshotStateKt.mutableStateOf(Orientation.Vertical, SnapshotStateKt.structuralEqualityPolicy());

    /** The scroll offset. */
    public static final class Offset {
        public float value;

        public float g() {
            return value;
        }
    }
}
