/*
 * Renamed androidx.compose.ui.platform.LocalContext: the Android Context of the composition,
 * provided by the host view (ComposeHostView).
 */
package unnamed;

public final class AndroidLocals {
    public static final CompositionLocalKey LOCAL_CONTEXT = CompositionLocalKey.staticOf(() -> {
        throw new IllegalStateException("CompositionLocal LocalContext not present");
    });
}
