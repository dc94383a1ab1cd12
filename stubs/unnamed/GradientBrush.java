/*
 * Stand-in for androidx.compose.ui.graphics.LinearGradient (Brush.linearGradient), kept as data:
 * the ColorValue stops and the packed start and end offsets.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class GradientBrush {
    public final List colors;
    public final long start;
    public final long end;

    public GradientBrush(List colors, long start, long end) {
        this.colors = colors;
        this.start = start;
        this.end = end;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof GradientBrush)) {
            return false;
        }
        GradientBrush o = (GradientBrush) other;
        return Objects.equals(colors, o.colors) && start == o.start && end == o.end;
    }

    @Override
    public int hashCode() {
        return Objects.hash(colors, start, end);
    }

    /**
     * Only the colours are shown here, unlike Compose's LinearGradient, whose text also gives
     * stops, start, end and tile mode.
     */
    @Override
    public String toString() {
        return "LinearGradient(" + colors + ")";
    }
}
