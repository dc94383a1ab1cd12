/*
 * Renamed androidx.compose.runtime.internal.ComposableLambdaImpl under the name ActionFunction
 * uses: a ComposableBlock.
 */
package unnamed;

public class ContentLambda extends ComposableBlock {
    public ContentLambda(int key, boolean tracked, Object block) {
        super(key, tracked, block);
    }
}
