/*
 * A draw node that paints the content and then an overlay based on the focused and pressed flags.
 * When it is attached, it launches an ActionCoroutine in the node's coroutine scope.
 */
package unnamed;

public final class HighlightNode extends NodeBase implements DrawNode {
    public boolean focused;
    public boolean pressed;
    public final ServiceEndpoint scope;
    public final long strokeWidth;

    public HighlightNode(ServiceEndpoint scope, long j) {
        this.scope = scope;
        this.strokeWidth = j;
    }

    @Override
    public final void onAttach() {
        SubscriptionComposablesKt.launch(getCoroutineScope(), null, (s, c) -> new ActionCoroutine(13, new HoverPressIndicator(this.scope)).invoke((kotlin.coroutines.Continuation) c), 3);
    }

    @Override
    public final void draw(NodeDrawScope drawScope) {
        CanvasScope canvas = drawScope.canvasScope;
        // The content is drawn first, so the overlays that follow sit on top of it.
        drawScope.drawContent();
        if (this.focused) {
            // When focused, the node fills the area with the strokeWidth value at alpha 0.38 if
            // pressed, otherwise at 0.24, then draws an outline. The early return skips the
            // separate pressed-only overlay.
            CanvasScope.drawRect(drawScope, Colors.withAlpha(this.pressed ? 0.38f : 0.24f, this.strokeWidth), 0L, 0L, null, 126);
            float width = drawScope.toPx(3.0f);
            float half = width / 2.0f;
            // Offsets and sizes are two floats packed into one long.
            long topLeft = (long) Float.floatToRawIntBits(half) << 32 | Float.floatToRawIntBits(half) & 0xffffffffL;
            // The outline is inset by half the stroke on each side so the whole stroke stays
            // inside the canvas; a stroke 6 px wide on a 100×40 canvas has its top-left at (3, 3)
            // and its size at 94×34.
            float outlineWidth = Float.intBitsToFloat((int) (canvas.getSize() >> 32)) - width;
            float outlineHeight = Float.intBitsToFloat((int) (canvas.getSize() & 0xffffffffL)) - width;
            long outlineSize = (long) Float.floatToRawIntBits(outlineWidth) << 32 | Float.floatToRawIntBits(outlineHeight) & 0xffffffffL;
            StrokeStyle stroke = new StrokeStyle(width, 0.0f, 0, 0, 30);
            CanvasScope.drawRect(drawScope, this.strokeWidth, topLeft, outlineSize, stroke, 104);
            return;
        }
        // Only a node that is pressed and not focused gets the faint 0.12-alpha overlay.
        if (this.pressed) {
            CanvasScope.drawRect(drawScope, Colors.withAlpha(0.12f, Colors.OVERLAY_BASE), 0L, 0L, null, 126);
        }
    }

    @Override
    public final void onReset() {}
}
