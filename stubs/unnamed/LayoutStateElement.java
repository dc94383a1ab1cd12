/*
 * Stand-in for a Compose foundation lazy-layout modifier element (item provider, state,
 * orientation, enabled), kept as data.
 */
package unnamed;

public final class LayoutStateElement implements UiModifier {
    public final LayoutItemProvider itemProvider;
    public final LayoutStateHolder state;
    public final OrientationSpec orientation;
    public final boolean enabled;

    public LayoutStateElement(LayoutItemProvider itemProvider, LayoutStateHolder state, OrientationSpec orientation, boolean enabled) {
        this.itemProvider = itemProvider;
        this.state = state;
        this.orientation = orientation;
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof LayoutStateElement)) {
            return false;
        }
        LayoutStateElement o = (LayoutStateElement) other;
        return java.util.Objects.equals(itemProvider, o.itemProvider) && java.util.Objects.equals(state, o.state) && java.util.Objects.equals(orientation, o.orientation) && java.util.Objects.equals(enabled, o.enabled);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(itemProvider, state, orientation, enabled);
    }

    @Override
    public String toString() {
        return "LayoutStateElement(" + itemProvider + ", " + state + ", " + orientation + ", " + enabled + ")";
    }
}
