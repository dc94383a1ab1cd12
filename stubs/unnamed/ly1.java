/*
 * Stand-in for kotlinx.collections.immutable's TrieNode (internal to the Compose runtime) as
 * ReadOnlyArrayIterator reads it: the EMPTY node (e) and its buffer (d).
 */
package unnamed;

public final class ly1 {
    public static final ly1 e = new ly1(new Object[0]);
    public final Object[] d;

    public ly1(Object[] buffer) {
        this.d = buffer;
    }
}
