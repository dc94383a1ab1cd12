/*
 * Captures every argument of one oz1.a call so that the call can be replayed later as a
 * two-argument function given only a composer.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableCallWrapper implements Function2<Object, Object, Object> {
    public final Function0 modifier;
    public final int changed;
    public final ui shape;
    public final ButtonElevation border;
    public final boolean enabled;
    public final nk1 colors;
    public final Function3 content;
    public final dg padding;
    public final r21 interactionSource;
    public final Modifier text;
    public final short flags;

    public ComposableCallWrapper(Function0 modifier, Modifier text, boolean enabled, nk1 colors, ui shape, ButtonElevation border, dg padding, r21 interactionSource, Function3 content, int changed, int flags) {
        this.modifier = modifier;
        this.text = text;
        this.enabled = enabled;
        this.colors = colors;
        this.shape = shape;
        this.border = border;
        this.padding = padding;
        this.interactionSource = interactionSource;
        this.content = content;
        this.changed = changed;
        // Stored as a short, so only the low 16 bits survive; for example, 0x10001 becomes 1.
        this.flags = (short) flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        Unit unit = Unit.INSTANCE;
        // Sets the low bit of the saved changed mask before updateChangedFlags and leaves the other
        // bits alone, so 6 becomes 7.
        oz1.a(this.modifier, this.text, this.enabled, this.colors, this.shape, this.border, this.padding, this.interactionSource, this.content, (hp) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
        return unit;
    }
}
