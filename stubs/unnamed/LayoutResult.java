/*
 * Stand-in for androidx.compose.ui.layout.MeasureResult: the measured size, alignment lines,
 * rulers and the placement of the children.
 */
package unnamed;

import java.util.Map;

public interface LayoutResult {
    int getWidth();

    int getHeight();

    Map getAlignmentLines();

    /** The rulers block (RulerScope.() -> Unit), or null. */
    UnaryFunction getRulers();

    void placeChildren();
}
