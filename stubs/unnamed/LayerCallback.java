/*
 * Stand-in for the R8-merged Compose lambda class ActionNode hands its cache draw node (kind 6:
 * the border node's onBuildCache block). The owner and kind are kept as data; the block builds
 * nothing and returns null, as nothing is drawn.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class LayerCallback implements Function1<Object, Object> {
    public final Object owner;
    public final byte kind;

    public LayerCallback(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object cacheDrawScope) {
        return null;
    }
}
