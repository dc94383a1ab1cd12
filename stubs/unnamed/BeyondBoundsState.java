/*
 * Stand-in for androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsState.
 */
package unnamed;

/**
 * Has no remeasure(), unlike the library's.
 */
public interface BeyondBoundsState {
    int itemCount();

    boolean hasVisibleItems();

    int firstPlacedIndex();

    int lastPlacedIndex();

    int pageSize();
}
