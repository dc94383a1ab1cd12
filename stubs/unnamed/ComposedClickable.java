/*
 * Stand-in for androidx.compose.foundation's composed clickable (Modifier.composed { clickable
 * ... }), kept as data; ModifierUtils.materialize turns it into a ClickableElement.
 */
package unnamed;

public final class ComposedClickable implements UiModifier {
    public final IndicationSpec indication;
    public final boolean enabled;
    public final RoleSpec role;
    public final Action onClick;

    public ComposedClickable(IndicationSpec indication, boolean enabled, RoleSpec role, Action onClick) {
        this.indication = indication;
        this.enabled = enabled;
        this.role = role;
        this.onClick = onClick;
    }

    /**
     * Two instances with equal fields are equal here, unlike Compose's composed modifier, which
     * compares by identity.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ComposedClickable)) {
            return false;
        }
        ComposedClickable o = (ComposedClickable) other;
        return java.util.Objects.equals(indication, o.indication) && java.util.Objects.equals(enabled, o.enabled) && java.util.Objects.equals(role, o.role) && java.util.Objects.equals(onClick, o.onClick);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(indication, enabled, role, onClick);
    }

    @Override
    public String toString() {
        return "ComposedClickable(" + indication + ", " + enabled + ", " + role + ", " + onClick + ")";
    }
}
