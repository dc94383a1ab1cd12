/*
 * Stand-in for androidx.compose.foundation.selection.ToggleableElement (Modifier.toggleable, as a
 * Switch uses it), kept as data; the host toggles by calling onValueChange with !value.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Keeps and compares only value, enabled and onValueChange; the Compose element also holds an
 * interaction source, indication and role.
 */
public final class ToggleableElement implements UiModifier {
    public final boolean value;
    public final boolean enabled;
    public final Function1 onValueChange;

    public ToggleableElement(boolean value, boolean enabled, Function1 onValueChange) {
        this.value = value;
        this.enabled = enabled;
        this.onValueChange = onValueChange;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ToggleableElement)) {
            return false;
        }
        ToggleableElement o = (ToggleableElement) other;
        return java.util.Objects.equals(value, o.value) && java.util.Objects.equals(enabled, o.enabled) && java.util.Objects.equals(onValueChange, o.onValueChange);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(value, enabled, onValueChange);
    }

    @Override
    public String toString() {
        return "ToggleableElement(" + value + ", " + enabled + ", " + onValueChange + ")";
    }
}
