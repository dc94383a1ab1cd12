/*
 * Renamed androidx.compose.runtime.internal.ComposableLambdaImpl in the type a screen's root
 * content has (MainScreenContent.root), as ComposeHostView.setContent takes it.
 */
package unnamed;

public class ScreenLambda extends ComposableBlock {
    public ScreenLambda(int key, boolean tracked, Object block) {
        super(key, tracked, block);
    }
}
