/*
 * Stand-in for androidx.compose.ui.node.NodeCoordinator: its layout node, the coordinator it wraps,
 * measured size, position, measure result and the measure/place/draw steps; nothing is measured,
 * placed or drawn beyond storing values.
 */
package unnamed;

public abstract class LayoutCoordinator extends PlaceableNode implements PlaceableElement {
    public final LayoutTreeNode layoutNode;
    public LayoutCoordinator wrapped;
    public long measuredSize;
    public long position;
    public long measurementConstraints;
    public boolean skipChildPlacement;
    public float zIndex;
    public ValueCallback layerBlock;
    private LayoutResult measureResult;

    public LayoutCoordinator(LayoutTreeNode layoutNode) {
        this.layoutNode = layoutNode;
    }

    public abstract void ensureLayoutDelegate();

    public abstract LayoutDelegate getLayoutDelegate();

    /** The tail Modifier.Node of this coordinator. */
    public abstract TreeNode getLayoutNode();

    public abstract int minIntrinsicWidth(int height);

    public abstract int maxIntrinsicWidth(int height);

    public abstract int minIntrinsicHeight(int width);

    public abstract int maxIntrinsicHeight(int width);

    public abstract PlaceableElement measure(long constraints);

    /** performDraw. */
    public abstract void draw(DrawCanvas canvas, DrawLayer layer);

    public abstract void placeAt(long position, float zIndex, ValueCallback layerBlock);

    public abstract int calculateAlignmentLine(AlignmentKey alignmentLine);

    public final void setMeasurementConstraints(long constraints) {
        this.measurementConstraints = constraints;
    }

    public final void setMeasureResult(LayoutResult result) {
        this.measureResult = result;
        this.width = result.getWidth();
        this.height = result.getHeight();
        // Width goes in the high 32 bits and height in the low; unlike NodeCoordinator, no layer
        // update or invalidation follows a size change.
        this.measuredSize = ((long) width << 32) | (height & 0xffffffffL);
    }

    public final LayoutResult getMeasureResult() {
        return measureResult;
    }

    /**
     * Empty, so unlike NodeCoordinator no layout-aware modifier node hears of the remeasure.
     */
    public void onMeasured() {
    }

    public final void placeSelf(long position, float zIndex, ValueCallback layerBlock) {
        this.position = position;
        this.zIndex = zIndex;
        this.layerBlock = layerBlock;
    }

    public void onPlaced() {
    }

    public final void drawContent(DrawCanvas canvas, DrawLayer layer) {
        draw(canvas, layer);
    }
}
