/*
 * Stand-in for androidx.compose.foundation.MagnifierElement (Modifier.magnifier): the source-centre
 * function, the size-changed callback and the style, kept as data.
 */
package unnamed;

public final class CombinedElement implements UiModifier {
    public final FlowHandler sourceCenter;
    public final Object onSizeChanged;
    public final ElementInfo style;

    public CombinedElement(FlowHandler sourceCenter, Object onSizeChanged, ElementInfo style) {
        this.sourceCenter = sourceCenter;
        this.onSizeChanged = onSizeChanged;
        this.style = style;
    }
}
