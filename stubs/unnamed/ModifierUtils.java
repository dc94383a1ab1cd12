/*
 * Stand-in for androidx.compose.ui / foundation modifier helpers, kept as data: materialize
 * (Composer.materialize: composed elements become what they compose to), background with a colour
 * or a brush, composed, and animation-core's Float converter (floatConverter).
 */
package unnamed;

import java.util.Objects;

public final class ModifierUtils {
    /** Float.VectorConverter (opaque here). */
    public static final Object floatConverter = new Object();

    /** The modifier with each ComposedClickable replaced by the ClickableElement it composes. */
    public static UiModifier materialize(ComposeContext composer, UiModifier modifier) {
        if (modifier.find(ComposedClickable.class) == null) {
            return modifier;
        }
        return (UiModifier) modifier.foldIn(EmptyUiModifier.INSTANCE, (acc, element) -> {
            UiModifier next = element;
            if (element instanceof ComposedClickable) {
                ComposedClickable composed = (ComposedClickable) element;
                next = new ClickableElement(null, composed.indication, false, composed.enabled, null, composed.role, composed.onClick);
            }
            return ((UiModifier) acc).then(next);
        });
    }

    /** Modifier.background(color, shape) */
    public static UiModifier background(UiModifier modifier, long color, ShapeValue shape) {
        return modifier.then(new BackgroundElement(color, null, shape));
    }

    /** Modifier.background(brush) with the rectangle shape. */
    public static UiModifier backgroundBrush(UiModifier modifier, GradientBrush brush) {
        return modifier.then(new BackgroundElement(0L, brush, Shapes.RECTANGLE));
    }

    /** Modifier.composed { ... } */
    public static UiModifier composed(UiModifier modifier, ComposedClickable factory) {
        return modifier.then(factory);
    }

    /** Stand-in for BackgroundElement: a colour or a brush, and a shape. */
    public static final class BackgroundElement implements UiModifier {
        public final long color;
        public final GradientBrush brush;
        public final ShapeValue shape;

        public BackgroundElement(long color, GradientBrush brush, ShapeValue shape) {
            this.color = color;
            this.brush = brush;
            this.shape = shape;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof BackgroundElement)) {
                return false;
            }
            BackgroundElement o = (BackgroundElement) other;
            return color == o.color && Objects.equals(brush, o.brush) && Objects.equals(shape, o.shape);
        }

        @Override
        public int hashCode() {
            return Objects.hash(color, brush, shape);
        }

        @Override
        public String toString() {
            return "background(" + (brush != null ? brush : new ColorValue(color)) + ")";
        }
    }
}
