/*
 * Stand-in for androidx.compose.foundation.selection.SelectableElement (Modifier.selectable), kept
 * as data; onClick is the action the host performs for a click.
 */
package unnamed;

import java.util.Objects;
import kotlin.jvm.functions.Function0;

/**
 * Only holds its arguments as data in this stub; no click or selection handling happens, unlike
 * the library element, which creates a node that handles clicks.
 */
public final class SelectableElement implements UiModifier {
    public final boolean enabled;
    public final MutableInteractionSourceImpl interactionSource;
    public final Indication indication;
    public final boolean selected;
    public final Function0 onClick;

    public SelectableElement(boolean enabled, MutableInteractionSourceImpl interactionSource, Indication indication, boolean selected, Function0 onClick) {
        this.enabled = enabled;
        this.interactionSource = interactionSource;
        this.indication = indication;
        this.selected = selected;
        this.onClick = onClick;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SelectableElement)) {
            return false;
        }
        SelectableElement o = (SelectableElement) other;
        return enabled == o.enabled && selected == o.selected && Objects.equals(interactionSource, o.interactionSource)
                && Objects.equals(indication, o.indication) && Objects.equals(onClick, o.onClick);
    }

    @Override
    public int hashCode() {
        return Objects.hash(enabled, interactionSource, indication, selected, onClick);
    }
}
