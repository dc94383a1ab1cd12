/*
 * A draw node that hands all drawing to its painter function; painter must be set before draw
 * runs.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class PainterNode extends NodeBase implements DrawNode {
    public Function1 painter;

    @Override
    public final void draw(NodeDrawScope drawScope) {
        this.painter.invoke(drawScope);
    }
}
