/*
 * Stand-in for androidx.compose.ui.draw's Modifier.drawBehind, kept as data: the draw block is
 * appended to the modifier as an element.
 */
package unnamed;

import java.util.Objects;

public final class BorderUtils {
    public static UiModifier drawBehind(UiModifier modifier, Object onDraw) {
        return modifier.then(new DrawBehindElement(onDraw));
    }

    /** Stand-in for DrawBehindElement: the draw block. */
    public static final class DrawBehindElement implements UiModifier {
        public final Object onDraw;

        public DrawBehindElement(Object onDraw) {
            this.onDraw = onDraw;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof DrawBehindElement && Objects.equals(((DrawBehindElement) other).onDraw, onDraw);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(onDraw);
        }

        @Override
        public String toString() {
            return "drawBehind(" + onDraw + ")";
        }
    }
}
