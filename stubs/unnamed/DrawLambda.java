/*
 * Stand-in for material3's text-field container draw block (drawBehind: the shape's outline
 * filled with the colour), kept as data.
 */
package unnamed;

public final class DrawLambda {
    public final ShapeValue shape;
    public final LazyColor color;

    public DrawLambda(ShapeValue shape, LazyColor color, byte kind) {
        this.shape = shape;
        this.color = color;
    }

    @Override
    public String toString() {
        return "fill(" + shape + ", " + new ColorValue(color.invoke()) + ")";
    }
}
