/*
 * Stand-in for androidx.compose.foundation.ClickableElement (Modifier.clickable), kept as data;
 * onClick is the action the host performs for a click.
 */
package unnamed;

/**
 * Unlike the Compose ClickableElement, which creates and updates a modifier node that handles
 * pointer, key and semantics input, this stub only holds its arguments and compares them in
 * equals.
 */
public final class ClickableElement implements UiModifier {
    public final InteractionSource interactionSource;
    public final IndicationSpec indication;
    public final boolean useLocalIndication;
    public final boolean enabled;
    public final String onClickLabel;
    public final RoleSpec role;
    public final Action onClick;

    public ClickableElement(InteractionSource interactionSource, IndicationSpec indication, boolean useLocalIndication, boolean enabled, String onClickLabel, RoleSpec role, Action onClick) {
        this.interactionSource = interactionSource;
        this.indication = indication;
        this.useLocalIndication = useLocalIndication;
        this.enabled = enabled;
        this.onClickLabel = onClickLabel;
        this.role = role;
        this.onClick = onClick;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ClickableElement)) {
            return false;
        }
        ClickableElement o = (ClickableElement) other;
        return java.util.Objects.equals(interactionSource, o.interactionSource) && java.util.Objects.equals(indication, o.indication) && java.util.Objects.equals(useLocalIndication, o.useLocalIndication) && java.util.Objects.equals(enabled, o.enabled) && java.util.Objects.equals(onClickLabel, o.onClickLabel) && java.util.Objects.equals(role, o.role) && java.util.Objects.equals(onClick, o.onClick);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(interactionSource, indication, useLocalIndication, enabled, onClickLabel, role, onClick);
    }

    @Override
    public String toString() {
        return "ClickableElement(" + interactionSource + ", " + indication + ", " + useLocalIndication + ", " + enabled + ", " + onClickLabel + ", " + role + ", " + onClick + ")";
    }
}
