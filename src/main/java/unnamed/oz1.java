/*
 * Merged bucket of renamed library statics. Here: material3's Button (a) over the UI stand-in in
 * stubs/, and two unidentified composables (j, e).
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class oz1 {
    /** An unidentified parameterless composable (restarted by OpcodeFunction 11); emits nothing. */
    public static void j(int changed, hp composer) {
    }

    /** An unidentified parameterless composable (restarted by OpcodeFunction's default); emits nothing. */
    public static void e(int changed, hp composer) {
    }

    /**
     * material3 Button over the UI stand-in: a Button node whose modifier is clickable with
     * onClick; content is called as (Scope.INSTANCE, composer, changed). Defaults mask: 2
     * modifier, 4 enabled (true).
     */
    public static void a(Function0 onClick, Modifier modifier, boolean enabled, nk1 shape, ui colors, ButtonElevation elevation, dg border, r21 contentPadding,
            Function3 content, hp composer, int changed, int defaults) {
        ComposeContext context = ComposeContext.of(composer);
        UiModifier resolvedModifier = (defaults & 2) != 0 || modifier == null ? EmptyUiModifier.INSTANCE : (UiModifier) modifier;
        boolean resolvedEnabled = (defaults & 4) != 0 || enabled;
        UiModifier buttonModifier = resolvedModifier.then(new ClickableElement(null, null, true, resolvedEnabled, null, null, onClick::invoke));
        LayoutTreeNode.emit(context, MeasurePolicy.BUTTON, buttonModifier, () -> content.invoke(Scope.INSTANCE, context, 6));
    }
}
