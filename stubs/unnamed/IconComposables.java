/*
 * Stand-in for androidx.compose.material3.Icon(ImageVector): emits an Icon node whose modifier
 * ends with an IconElement (the icon, its description and tint; defaults mask: 4 modifier,
 * 8 tint). Nothing is drawn from the paths.
 */
package unnamed;

import java.util.Objects;

public final class IconComposables {
    public static void icon(VectorIcon icon, String contentDescription, UiModifier modifier, long tint, ComposeContext composer, int changed, int defaults) {
        UiModifier resolvedModifier = (defaults & 4) != 0 || modifier == null ? EmptyUiModifier.INSTANCE : modifier;
        long resolvedTint = (defaults & 8) != 0 ? ColorSchemeKeys.colorFor(ColorSchemeKeys.ON_SURFACE, composer) : tint;
        LayoutTreeNode.emit(composer, MeasurePolicy.ICON, resolvedModifier.then(new IconElement(icon, contentDescription, resolvedTint)), null);
    }

    /** The icon of an Icon node. */
    public static final class IconElement implements UiModifier {
        public final VectorIcon icon;
        public final String contentDescription;
        public final long tint;

        public IconElement(VectorIcon icon, String contentDescription, long tint) {
            this.icon = icon;
            this.contentDescription = contentDescription;
            this.tint = tint;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof IconElement)) {
                return false;
            }
            IconElement o = (IconElement) other;
            return icon == o.icon && Objects.equals(contentDescription, o.contentDescription) && tint == o.tint;
        }

        @Override
        public int hashCode() {
            return Objects.hash(System.identityHashCode(icon), contentDescription, tint);
        }

        @Override
        public String toString() {
            return "icon(" + icon.name + ")";
        }
    }
}
