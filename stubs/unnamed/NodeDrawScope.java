/*
 * Stand-in for androidx.compose.ui.graphics.drawscope.ContentDrawScope (LayoutNodeDrawScope): its
 * canvas draw scope, drawContent and dp-to-px; nothing is drawn.
 */
package unnamed;

public class NodeDrawScope {
    public final CanvasScope canvasScope;
    public final float density;

    public NodeDrawScope(CanvasScope canvasScope, float density) {
        this.canvasScope = canvasScope;
        this.density = density;
    }

    public void drawContent() {
    }

    public float toPx(float dp) {
        return dp * density;
    }
}
