/*
 * Stand-in for androidx.compose.ui.internal's throwIllegalStateException.
 */
package unnamed;

public final class NodeErrors {
    public static void reportIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
