/*
 * Stand-in for androidx.compose.foundation.lazy.LazyListScope: a lazy list's content adds items
 * (a key, a content type and a composable item content).
 */
package unnamed;

public interface ItemListScope {
    void item(Object key, Object contentType, ComposableBlock content);

    /** LazyListScope.item with defaults: mask 1 leaves the key null, 2 the content type. */
    static void item(ItemListScope scope, Object key, ComposableBlock content, int defaults) {
        scope.item((defaults & 1) != 0 ? null : key, null, content);
    }
}
