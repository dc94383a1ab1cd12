/*
 * Stand-in for androidx.compose.foundation.layout's Modifier.defaultMinSize(minWidth, minHeight)
 * under the name ComposeLambda uses, kept as data.
 */
package unnamed;

import java.util.Objects;

/**
 * Only records the minimum width and height in dp; nothing is measured here, unlike
 * defaultMinSize, which enforces these minimums while measuring.
 */
public final class PaddingUtils {
    public static UiModifier padding(UiModifier modifier, float minWidth, float minHeight) {
        return modifier.then(new MinSizeElement(minWidth, minHeight));
    }

    /** Stand-in for UnspecifiedConstraintsElement: the minimum width and height in dp. */
    public static final class MinSizeElement implements UiModifier {
        public final float minWidth;
        public final float minHeight;

        public MinSizeElement(float minWidth, float minHeight) {
            this.minWidth = minWidth;
            this.minHeight = minHeight;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof MinSizeElement && ((MinSizeElement) other).minWidth == minWidth && ((MinSizeElement) other).minHeight == minHeight;
        }

        @Override
        public int hashCode() {
            return Objects.hash(minWidth, minHeight);
        }

        @Override
        public String toString() {
            return "defaultMinSize(" + minWidth + ", " + minHeight + ")";
        }
    }
}
