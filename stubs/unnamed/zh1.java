/*
 * Stand-in for androidx.compose.foundation.selection.SelectableElement (Modifier.selectable), kept
 * as data; onClick is the action the host performs for a click.
 */
package unnamed;

import java.util.Objects;
import kotlin.jvm.functions.Function0;

public final class zh1 implements UiModifier {
    public final boolean enabled;
    public final xu0 interactionSource;
    public final vd1 indication;
    public final boolean selected;
    public final Function0 onClick;

    public zh1(boolean enabled, xu0 interactionSource, vd1 indication, boolean selected, Function0 onClick) {
        this.enabled = enabled;
        this.interactionSource = interactionSource;
        this.indication = indication;
        this.selected = selected;
        this.onClick = onClick;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof zh1)) {
            return false;
        }
        zh1 o = (zh1) other;
        return enabled == o.enabled && selected == o.selected && Objects.equals(interactionSource, o.interactionSource)
                && Objects.equals(indication, o.indication) && Objects.equals(onClick, o.onClick);
    }

    @Override
    public int hashCode() {
        return Objects.hash(enabled, interactionSource, indication, selected, onClick);
    }
}
