/*
 * Stand-in for androidx.compose.material3.Switch: emits a Switch
 * node whose modifier ends with a ToggleableElement (checked, enabled, onCheckedChange). Defaults
 * mask 8 makes it enabled.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class Switch {
    public static void a(boolean checked, Function1 onCheckedChange, Modifier modifier, boolean enabled, Object colors, hp composer, int changed, int defaults) {
        ComposeContext context = ComposeContext.of(composer);
        boolean resolvedEnabled = (defaults & 8) != 0 || enabled;
        UiModifier resolvedModifier = (defaults & 4) != 0 || modifier == null ? EmptyUiModifier.INSTANCE : (UiModifier) modifier;
        LayoutTreeNode.emit(context, MeasurePolicy.SWITCH, resolvedModifier.then(new ToggleableElement(checked, resolvedEnabled, onCheckedChange)), null);
    }
}
