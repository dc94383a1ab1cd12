/*
 * Holds the outcome of measuring one line of lazily laid-out items and forwards the LayoutResult
 * calls (size, alignment lines, rulers, placement) to the wrapped layoutResult. applyScroll
 * handles a small scroll by shifting the existing items in place and returning a new instance with
 * updated offsets. It returns null whenever that is not possible, so the caller must measure
 * again. packedSize folds width and height into one long. The short constructor builds an empty
 * result with no items, horizontal orientation and no first or current item, and applyScroll
 * always returns null for it.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.CoroutineScope;

public final class MeasuredLazyLine implements LayoutResult {
    public final List items;
    public final int itemSize;
    public final int itemSpacing;
    public final int contentPadding;
    public final Orientation orientation;
    public final int viewportStart;
    public final int viewportEnd;
    public final int beyondBoundsCount;
    /**
     * May be null, as in the short constructor; applyScroll then gives up and returns null.
     */
    public final MeasuredItem firstItem;
    public final MeasuredItem currentItem;
    /**
     * Position of currentItem as a fraction of itemSize plus itemSpacing; applyScroll only
     * produces values strictly between -0.5 and 0.5.
     */
    public final float currentOffsetFraction;
    /**
     * applyScroll keeps this in the range from 0 up to but not including itemSize plus
     * itemSpacing.
     */
    public final int firstItemOffset;
    /**
     * Becomes true after any applyScroll with a positive delta and is never cleared there.
     */
    public final boolean canScrollForward;
    public final AppServices services;
    public final LayoutResult layoutResult;
    /**
     * When true, applyScroll always returns null.
     */
    public final boolean remeasureNeeded;
    /**
     * These and extraItemsAfter are shifted by applyScroll together with items, so items outside
     * the line move in step.
     */
    public final List extraItemsBefore;
    public final List extraItemsAfter;
    public final CoroutineScope launchScope;
    public final LayoutDensity density;
    public final long childConstraints;

    public MeasuredLazyLine(List items, int itemSize, int itemSpacing, int contentPadding, Orientation orientation, int viewportStart, int viewportEnd, int beyondBoundsCount, MeasuredItem firstItem, MeasuredItem currentItem, float currentOffsetFraction, int firstItemOffset, boolean canScrollForward, AppServices services, LayoutResult layoutResult, boolean remeasureNeeded, List extraItemsBefore, List extraItemsAfter, CoroutineScope launchScope, LayoutDensity density, long childConstraints) {
        this.items = items;
        this.itemSize = itemSize;
        this.itemSpacing = itemSpacing;
        this.contentPadding = contentPadding;
        this.orientation = orientation;
        this.viewportStart = viewportStart;
        this.viewportEnd = viewportEnd;
        this.beyondBoundsCount = beyondBoundsCount;
        this.firstItem = firstItem;
        this.currentItem = currentItem;
        this.currentOffsetFraction = currentOffsetFraction;
        this.firstItemOffset = firstItemOffset;
        this.canScrollForward = canScrollForward;
        this.services = services;
        this.layoutResult = layoutResult;
        this.remeasureNeeded = remeasureNeeded;
        this.extraItemsBefore = extraItemsBefore;
        this.extraItemsAfter = extraItemsAfter;
        this.launchScope = launchScope;
        this.density = density;
        this.childConstraints = childConstraints;
    }

    @Override // unnamed.LayoutResult
    public final Map getAlignmentLines() {
        return this.layoutResult.getAlignmentLines();
    }

    @Override // unnamed.LayoutResult
    public final void placeChildren() {
        this.layoutResult.placeChildren();
    }

    @Override // unnamed.LayoutResult
    public final int getHeight() {
        return this.layoutResult.getHeight();
    }

    @Override // unnamed.LayoutResult
    public final UnaryFunction getRulers() {
        return this.layoutResult.getRulers();
    }

    @Override // unnamed.LayoutResult
    public final int getWidth() {
        return this.layoutResult.getWidth();
    }

    // Shifts the laid-out items by the scroll delta without remeasuring; returns null when a remeasure is required.
    public final MeasuredLazyLine applyScroll(int delta) {
        // Distance from the start of one item to the start of the next.
        int sizeWithSpacing = this.itemSize + this.itemSpacing;
        if (this.remeasureNeeded || this.items.isEmpty() || this.firstItem == null) {
            return null;
        }
        // Example: itemSize 100 and itemSpacing 20 give 120; an offset of 50 with delta 30 gives
        // 20 and is accepted; delta 60 gives -10 and delta -80 gives 130, and both return null.
        int newFirstItemOffset = this.firstItemOffset - delta;
        if (newFirstItemOffset < 0 || newFirstItemOffset >= sizeWithSpacing) {
            return null;
        }
        // The zero check avoids dividing by zero. Example: delta 30 over 120 is 0.25, so a
        // fraction of 0.1 becomes -0.15, which is still within range.
        float deltaFraction = sizeWithSpacing != 0 ? (float) delta / sizeWithSpacing : 0.0f;
        float newOffsetFraction = this.currentOffsetFraction - deltaFraction;
        if (this.currentItem == null || newOffsetFraction >= 0.5f || newOffsetFraction <= -0.5f) {
            return null;
        }
        MeasuredItem first = (MeasuredItem) CollectionsKt.first(this.items);
        MeasuredItem last = (MeasuredItem) CollectionsKt.last(this.items);
        int end = this.viewportEnd;
        int start = this.viewportStart;
        // The scroll size must be strictly smaller than the margin at both viewport edges: the gap
        // from first and last item to start and end when scrolling forward, and the remaining item
        // extent past them when scrolling back. Otherwise the visible set would change and a full
        // measure is needed.
        if (delta < 0 ? Math.min(first.offset + sizeWithSpacing - start, last.offset + sizeWithSpacing - end) <= (-delta) : Math.min(start - first.offset, end - last.offset) <= delta) {
            return null;
        }
        // Offsets are changed inside the shared MeasuredItem objects, and the same lists go into
        // the new instance, so this instance sees the moved items as well.
        List itemList = this.items;
        int size = itemList.size();
        for (int index = 0; index < size; index++) {
            ((MeasuredItem) itemList.get(index)).applyScrollDelta(delta);
        }
        List beforeList = this.extraItemsBefore;
        int beforeSize = beforeList.size();
        for (int index = 0; index < beforeSize; index++) {
            ((MeasuredItem) beforeList.get(index)).applyScrollDelta(delta);
        }
        List afterList = this.extraItemsAfter;
        int afterSize = afterList.size();
        for (int index = 0; index < afterSize; index++) {
            ((MeasuredItem) afterList.get(index)).applyScrollDelta(delta);
        }
        // Only the offset fraction, the first item offset and canScrollForward differ from this
        // instance.
        return new MeasuredLazyLine(this.items, this.itemSize, this.itemSpacing, this.contentPadding, this.orientation, this.viewportStart, this.viewportEnd, this.beyondBoundsCount, this.firstItem, this.currentItem, newOffsetFraction, newFirstItemOffset, this.canScrollForward || delta > 0, this.services, this.layoutResult, this.remeasureNeeded, this.extraItemsBefore, this.extraItemsAfter, this.launchScope, this.density, this.childConstraints);
    }

    // Width in the high 32 bits, height in the low 32 bits.
    public final long packedSize() {
        LayoutResult result = this.layoutResult;
        // Masking the height keeps a negative value from sign-extending into the width bits.
        return ((long) result.getWidth() << 32) | (result.getHeight() & 4294967295L);
    }

    /**
     * Empty starting state: no items, null first and current item, zero offsets, and
     * remeasureNeeded false.
     */
    public MeasuredLazyLine(int itemSize, int itemSpacing, int contentPadding, int viewportStart, int viewportEnd, int beyondBoundsCount, AppServices services, LayoutResult layoutResult, CoroutineScope launchScope, LayoutDensity density, long childConstraints) {
        this(ImmutableEmptyList.INSTANCE, itemSize, itemSpacing, contentPadding, Orientation.Horizontal, viewportStart, viewportEnd, beyondBoundsCount, null, null, 0.0f, 0, false, services, layoutResult, false, ImmutableEmptyList.INSTANCE, ImmutableEmptyList.INSTANCE, launchScope, density, childConstraints);
    }
}
