/*
 * The two switch items of the app's trusted Wi-Fi settings list (ListenerFunction's default
 * case), an item content lambda (item scope, composer, changed): kind 1 is shown while trusted
 * Wi-Fi is on, kind 0 always. What each one is titled does not survive in the list's code, so
 * both are a plain row holding a Switch over value (checked when it holds TRUE; toggling writes
 * the new Boolean). shared, the state both kinds are given, is kept but not read here.
 */
package unnamed;

import kotlin.Unit;

public final class ToggleItemContent implements g80 {
    public final MutableValue value;
    public final MutableValue shared;
    public final byte kind;

    public ToggleItemContent(MutableValue value, MutableValue shared, byte kind) {
        this.value = value;
        this.shared = shared;
        this.kind = kind;
    }

    @Override
    public final Object c(Object scope, Object composer, Object changed) {
        ComposeContext c = ComposeContext.of(composer);
        int flags = (Integer) changed;
        if (c.shouldExecute(flags & 1, (flags & 17) != 16)) {
            boolean checked = Boolean.TRUE.equals(value.getValue());
            RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(LayoutUtils.startArrangement, UiConstants.centerVertically, c, 48);
            UiModifier rowModifier = LayoutUtils.paddingSymmetric(SizeModifiers.fillMaxWidth, 16.0F, 8.0F);
            LayoutTreeNode.emit(c, rowPolicy, rowModifier, () -> vr1.a(checked, v -> {
                value.setValue(v);
                return Unit.INSTANCE;
            }, null, false, null, c, 0, 12));
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
