/*
 * Stand-in for androidx.arch.core SafeIterableMap.SupportRemove: told of each entry the map
 * unlinks.
 */
package unnamed;

public abstract class IteratorHolder {
    public abstract void supportRemove(Node entry);
}
