/*
 * Stand-in for an unidentified single-content Compose composable (show), restarted by
 * ActionFunction mode 3. Nothing calls it; it emits nothing.
 */
package unnamed;

public final class ThemedContent {
    public static void show(ComposableBlock content, ComposeContext composer, int changed) {
    }
}
