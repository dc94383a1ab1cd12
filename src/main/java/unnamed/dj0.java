/*
 * Merged bucket of renamed library statics. Here: kotlin-stdlib's use{} close helper
 * (kotlin.io.CloseableKt.closeFinally) called from Java, and Compose's rememberComposableLambda (x).
 */
package unnamed;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class dj0 {
    /** Closes closeable; a failure while closing is added to cause as suppressed. */
    public static void l(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    /** androidx.compose.runtime.internal.rememberComposableLambda (tracked). */
    public static ComposableBlock x(int key, Object block, hp composer) {
        return LambdaUtils.rememberLambda(key, block, composer);
    }
}
