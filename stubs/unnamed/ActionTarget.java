/*
 * Stand-in for androidx.compose.foundation.pager.PagerState as the pager's semantics pass it on
 * (opaque here).
 */
package unnamed;

public interface ActionTarget {
}
