/*
 * Stand-in for androidx.compose.ui.graphics.ColorProducer: the colour read when asked, here from a
 * function (a property reference to a State of ColorValue).
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LazyColor {
    public final Function0<?> color;

    public LazyColor(Function0<?> color) {
        this.color = color;
    }

    /** The packed colour. */
    public long invoke() {
        return ((ColorValue) color.invoke()).packed;
    }
}
