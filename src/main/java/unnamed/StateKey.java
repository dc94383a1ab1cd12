/*
 * Renamed androidx.compose.runtime.internal.ComposableLambdaImpl under the name some files use:
 * a ComposableBlock whose one-parameter call is named apply.
 */
package unnamed;

public class StateKey extends ComposableBlock {
    public StateKey(int key, boolean tracked, Object block) {
        super(key, tracked, block);
    }

    /** invoke(param, composer, changed) */
    public final Object apply(Object param, Object composer, int changed) {
        return invoke(param, composer, changed);
    }
}
