/*
 * Stand-in for kotlinx.collections.immutable's TrieNode (internal to the Compose runtime) as
 * ReadOnlyArrayIterator reads it: the EMPTY node (e) and its buffer (d).
 */
package unnamed;

public final class TrieNode {
    public static final TrieNode e = new TrieNode(new Object[0]);
    public final Object[] d;

    public TrieNode(Object[] buffer) {
        this.d = buffer;
    }
}
