/*
 * Stand-in for a Compose modifier the obfuscated files build from a shape and a factor (most
 * likely a scale with a clip shape; unsure), kept as data.
 */
package unnamed;

import java.util.Objects;

public final class dd0 {
    public static Modifier L(Modifier modifier, Shape shape, float factor) {
        return ((UiModifier) modifier).then(new ShapeScaleElement(shape, factor));
    }

    /** The shape and factor. */
    public static final class ShapeScaleElement implements UiModifier {
        public final Shape shape;
        public final float factor;

        public ShapeScaleElement(Shape shape, float factor) {
            this.shape = shape;
            this.factor = factor;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof ShapeScaleElement && Objects.equals(((ShapeScaleElement) other).shape, shape) && ((ShapeScaleElement) other).factor == factor;
        }

        @Override
        public int hashCode() {
            return Objects.hash(shape, factor);
        }
    }
}
