/*
 * Stand-in for an unidentified Compose composable taking a flag and a content lambda (show),
 * restarted by ComposeFunction. Nothing calls it; it emits nothing.
 */
package unnamed;

public final class ConditionalContent {
    public static void show(boolean flag, ComposableBlock content, ComposeContext composer, int changed) {
    }
}
