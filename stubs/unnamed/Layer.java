/*
 * Stand-in for androidx.compose.ui.draw.CacheDrawModifierNode (CacheDrawModifierNodeImpl): its
 * cache draw scope and the block that builds the cache, kept as data; nothing is drawn.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class Layer extends TreeNode {
    public final LayerParams params;
    public final Function1 block;

    public Layer(LayerParams params, Function1 block) {
        this.params = params;
        this.block = block;
    }
}
