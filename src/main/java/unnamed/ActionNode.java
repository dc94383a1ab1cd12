/*
 * Node that sets up a drawing layer when it is built and draws by handing the draw scope to its
 * renderer. It never allows dragging and never reports itself as opaque.
 */
package unnamed;

public final class ActionNode extends BaseNode implements Sized {

    public NodeState state;
    public float size;
    public Style style;
    public Renderer renderer;
    public final Layer layer;

    public ActionNode(float size, Style style, Renderer renderer) {
        super();

        this.size = size;
        this.style = style;
        this.renderer = renderer;
        // The layer callback refers back to this node with kind 6; the layer is attached before it
        // is stored in the final field.
        LayerCallback frame = new LayerCallback(this, (byte)6);

        LayerParams params = new LayerParams();
        Layer layer = new Layer(params, frame);

        this.attachLayer(layer);

        this.layer = layer;
    }

    // canDrag
    @Override
    public final boolean canDrag() {
        return false;
    }

    // isOpaque
    @Override
    public final boolean isOpaque() {
        return false;
    }

    // onDraw
    @Override
    public final void onDraw(DrawScope drawScope) {
        // All drawing goes to RenderUtils with the current renderer, so replacing the renderer
        // field changes what the next draw produces.
        RenderUtils.render(drawScope, this.renderer);
    }
}
