/*
 * Merged bucket of renamed library statics. Here: Compose's rememberComposableLambda (x) and a
 * runtime-saveable Saver (E).
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class dj0 {
    /**
     * The runtime-saveable Saver of dw1 (a saver is its save function here, see zf1): it saves
     * dw1.a, as OpcodeFunction 1 does.
     */
    public static final Function2 E = (scope, value) -> ((dw1) value).a;

    /** androidx.compose.runtime.internal.rememberComposableLambda (tracked). */
    public static ComposableBlock x(int key, Object block, hp composer) {
        return LambdaUtils.rememberLambda(key, block, composer);
    }
}
