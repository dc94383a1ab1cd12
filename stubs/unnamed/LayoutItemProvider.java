/*
 * Stand-in for androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider (opaque here).
 */
package unnamed;

public interface LayoutItemProvider {
}
