/*
 * Renamed androidx.compose.runtime.internal.ComposableLambdaImpl under the name ComposeFunction
 * uses: a ComposableBlock.
 */
package unnamed;

public class ContentBlock extends ComposableBlock {
    public ContentBlock(int key, boolean tracked, Object block) {
        super(key, tracked, block);
    }
}
