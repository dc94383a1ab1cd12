/*
 * Layout coordinator that puts a MeasureModifier in front of the coordinator it wraps. Measuring,
 * intrinsic sizes and child placement are handed to the modifier along with the wrapped
 * coordinator, and drawing goes straight to the wrapped content. When an owner-side delegate
 * applies, alignment lines come from a ModifierLayoutDelegate. When the owner shows layout bounds,
 * a debug outline is drawn wherever this node's bounds differ from the wrapped node's.
 */
package unnamed;

public final class ModifierLayoutNode extends LayoutCoordinator {
    public static final DebugPaint DEBUG_PAINT;
    public MeasureModifier measureNode;
    public ModifierLayoutDelegate layoutDelegate;

    static {
        DebugPaint createDefaultPaint = ComposeUi.createDefaultPaint();
        int i = Colors.stable;
        createDefaultPaint.setColor(Colors.highlight);
        createDefaultPaint.setStrokeWidth(1.0f);
        createDefaultPaint.setStyle(1);
        DEBUG_PAINT = createDefaultPaint;
    }

    public ModifierLayoutNode(LayoutTreeNode layoutTreeNode, MeasureModifier measureModifier) {
        super(layoutTreeNode);
        this.measureNode = measureModifier;
        // The delegate is created up front only when the tree node has a delegateOwner. Otherwise
        // ensureLayoutDelegate creates it on demand.
        this.layoutDelegate = layoutTreeNode.delegateOwner != null ? new ModifierLayoutDelegate(this) : null;
        // A modifier node with kind flag 512 is rejected at construction.
        if ((((TreeNode) measureModifier).node.kindSet & 512) != 0) {
            Errors.fail();
            throw null;
        }
    }

    @Override
    public final void ensureLayoutDelegate() {
        if (this.layoutDelegate == null) {
            this.layoutDelegate = new ModifierLayoutDelegate(this);
        }
    }

    @Override
    public final LayoutDelegate getLayoutDelegate() {
        return this.layoutDelegate;
    }

    @Override
    public final TreeNode getLayoutNode() {
        return ((TreeNode) this.measureNode).node;
    }

    @Override
    public final int maxIntrinsicWidth(int i) {
        MeasureModifier modifier = this.measureNode;
        LayoutCoordinator wrapped = this.wrapped;
        // The getClass call makes a missing wrapped coordinator fail here with a
        // NullPointerException before the modifier is called. The other intrinsic and measure
        // methods repeat this check.
        wrapped.getClass();
        return modifier.maxIntrinsicWidth(this, wrapped, i);
    }

    @Override
    public final int minIntrinsicWidth(int i) {
        MeasureModifier modifier = this.measureNode;
        LayoutCoordinator wrapped = this.wrapped;
        wrapped.getClass();
        return modifier.minIntrinsicWidth(this, wrapped, i);
    }

    @Override
    public final int maxIntrinsicHeight(int i) {
        MeasureModifier modifier = this.measureNode;
        LayoutCoordinator wrapped = this.wrapped;
        wrapped.getClass();
        return modifier.maxIntrinsicHeight(this, wrapped, i);
    }

    @Override
    public final PlaceableElement measure(long j) {
        // Constraints are recorded before the modifier measures, and onMeasured runs only after
        // the result is stored.
        setMeasurementConstraints(j);
        MeasureModifier modifier = this.measureNode;
        LayoutCoordinator wrapped = this.wrapped;
        wrapped.getClass();
        setMeasureResult(modifier.measure(this, wrapped, j));
        onMeasured();
        return this;
    }

    @Override
    public final int minIntrinsicHeight(int i) {
        MeasureModifier modifier = this.measureNode;
        LayoutCoordinator wrapped = this.wrapped;
        wrapped.getClass();
        return modifier.minIntrinsicHeight(this, wrapped, i);
    }

    @Override
    public final void draw(DrawCanvas canvas, DrawLayer layer) {
        LayoutCoordinator wrapped = this.wrapped;
        wrapped.getClass();
        wrapped.drawContent(canvas, layer);
        if (OwnerLookup.requireOwner(this.layoutNode).getShowLayoutBounds()) {
            LayoutCoordinator wrapped2 = this.wrapped;
            // No outline is drawn when the wrapped node has the same size and sits at offset zero,
            // because its own bounds already show. The rectangle is inset by half a pixel, so a
            // 100x40 node is outlined from (0.5, 0.5) to (99.5, 39.5).
            if (wrapped2 == null || (IntSizes.equal(this.measuredSize, wrapped2.measuredSize) && IntOffsets.equal(wrapped2.position, 0L))) {
                return;
            }
            long j = this.measuredSize;
            canvas.drawRect(0.5f, 0.5f, (int) (j >> 32) - 0.5f, (int) (j & 4294967295L) - 0.5f, DEBUG_PAINT);
        }
    }

    @Override
    public final void placeAt(long j, float f, ValueCallback callback) {
        placeSelf(j, f, callback);
        // During placeChildren the wrapped node sees this node's propagatedFlag, and it is reset
        // to false right afterwards, so the value never outlives this placement pass.
        if (!this.skipChildPlacement) {
            onPlaced();
            PlaceableNode placeable = this.wrapped;
            placeable.getClass();
            placeable.propagatedFlag = this.propagatedFlag;
            getMeasureResult().placeChildren();
            placeable.propagatedFlag = false;
        }
    }

    @Override
    public final int calculateAlignmentLine(AlignmentKey alignmentKey) {
        // With a delegate, the line comes only from its map, and an absent key gives
        // Integer.MIN_VALUE rather than falling back to HeaderMaps.
        LayoutDelegate delegate = this.layoutDelegate;
        if (delegate != null) {
            AlignmentLineMap lines = delegate.alignmentLines;
            int index = lines.indexOf(alignmentKey);
            if (index >= 0) {
                return lines.values[index];
            }
            return Integer.MIN_VALUE;
        }
        return HeaderMaps.alignmentLine(this, alignmentKey);
    }

    public final void updateMeasureNode(MeasureModifier measureModifier) {
        // A different modifier that carries flag 512 goes to Errors.fail and is not stored. An
        // equal modifier is always accepted.
        if (!measureModifier.equals(this.measureNode) && (((TreeNode) measureModifier).node.kindSet & 512) != 0) {
            Errors.fail();
            return;
        }
        this.measureNode = measureModifier;
    }
}
