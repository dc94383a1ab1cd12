/*
 * Stand-in for androidx.compose.ui.semantics.SemanticsConfiguration: its property map (props, a
 * ScatterMap with get and contains) and getOrNull.
 */
package unnamed;

import java.util.HashMap;

public final class SemanticsSnapshot {
    public final Props props = new Props();

    /** SemanticsConfigurationKt.getOrNull(config, key). */
    public Object getOrNull(Object key) {
        return props.get(key);
    }

    public static final class Props extends HashMap<Object, Object> {
        public boolean contains(Object key) {
            return containsKey(key);
        }
    }
}
