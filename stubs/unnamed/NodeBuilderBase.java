/*
 * Stand-in for kotlinx.collections.immutable's PersistentHashMapBaseIterator (internal to the
 * Compose runtime) as ArrayNodeBuilder extends it: the root node and the path of node iterators,
 * kept as data; nothing iterates.
 */
package unnamed;

public abstract class NodeBuilderBase {
    public final Object node;
    public final Object[] path;

    public NodeBuilderBase(Object node, Object[] path) {
        this.node = node;
        this.path = path;
    }
}
