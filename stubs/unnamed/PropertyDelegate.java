/*
 * Stand-in for an unidentified Compose composable taking a value and a content lambda (bind),
 * called by ComposeLambda kind 1. Nothing calls it; it emits nothing.
 */
package unnamed;

public final class PropertyDelegate {
    public static void bind(Object value, StateKey content, ComposeContext composer, int changed) {
    }
}
