/*
 * Stand-in for androidx.compose.foundation.layout's size modifiers (fillMaxWidth, size, width),
 * kept as data.
 */
package unnamed;

import java.util.Objects;

/**
 * Only records sizes as data; nothing is measured, unlike the library SizeElement, which also
 * holds minimum and maximum bounds and whether incoming constraints are enforced.
 */
public final class SizeModifiers {
    /** Modifier.fillMaxWidth() */
    public static final FillElement fillMaxWidth = new FillElement(1, 1f);

    /** Modifier.size(size) */
    public static UiModifier size(UiModifier modifier, float size) {
        return modifier.then(new SizeElement(size, size));
    }

    /** Modifier.width(width) */
    public static UiModifier width(UiModifier modifier, float width) {
        return modifier.then(new SizeElement(width, Float.NaN));
    }

    /** Stand-in for SizeElement: width and height in dp (NaN when not set). */
    public static final class SizeElement implements UiModifier {
        public final float width;
        public final float height;

        public SizeElement(float width, float height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof SizeElement && Objects.equals(((SizeElement) other).width, width) && Objects.equals(((SizeElement) other).height, height);
        }

        @Override
        public int hashCode() {
            return Objects.hash(width, height);
        }

        @Override
        public String toString() {
            return "size(" + width + ", " + height + ")";
        }
    }
}
