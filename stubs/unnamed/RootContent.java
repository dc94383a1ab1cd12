/*
 * Stand-in for an unidentified single-content Compose composable (show), restarted by
 * ActionFunction mode 0. Nothing calls it; it emits nothing.
 */
package unnamed;

public final class RootContent {
    public static void show(ComposableBlock content, ComposeContext composer, int changed) {
    }
}
