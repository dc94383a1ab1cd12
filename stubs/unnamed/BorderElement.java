/*
 * Stand-in for androidx.compose.foundation.BorderModifierNodeElement (Modifier.border), kept as
 * data: width in dp, brush and shape.
 */
package unnamed;

/**
 * Holds only width, brush and shape; unlike the library's element, it has no create or update, so
 * nothing is drawn.
 */
public final class BorderElement implements UiModifier {
    public final float width;
    public final SolidBrush brush;
    public final ShapeValue shape;

    public BorderElement(float width, SolidBrush brush, ShapeValue shape) {
        this.width = width;
        this.brush = brush;
        this.shape = shape;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof BorderElement)) {
            return false;
        }
        BorderElement o = (BorderElement) other;
        return java.util.Objects.equals(width, o.width) && java.util.Objects.equals(brush, o.brush) && java.util.Objects.equals(shape, o.shape);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(width, brush, shape);
    }

    @Override
    public String toString() {
        return "BorderElement(" + width + ", " + brush + ", " + shape + ")";
    }
}
