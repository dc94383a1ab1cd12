/*
 * Restart block of AppServices.drawDrawable (kind 21, the only kind built): recomposing the scope
 * calls drawDrawable again with the captured drawable and changed flags.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeRestartBlock implements Function2<Object, Object, Object> {
    public final int kind;
    public final int changed;
    public final AppServices owner;
    public final Object value;

    public ComposeRestartBlock(int kind, int changed, AppServices owner, Object value) {
        this.kind = kind;
        this.changed = changed;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        owner.drawDrawable((Drawable) value, (hp) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
